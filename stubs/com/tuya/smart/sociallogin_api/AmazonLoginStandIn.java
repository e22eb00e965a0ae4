/** Stand-in for the host app's Amazon sign-in: answers "not supported" unless told otherwise, and records login calls. */
package com.tuya.smart.sociallogin_api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AmazonLoginStandIn implements ITuyaAmazonLogin {
    private volatile boolean supported;
    private volatile String lastUrl;
    private volatile String lastTitle;

    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    public String getLastUrl() {
        return lastUrl;
    }

    public String getLastTitle() {
        return lastTitle;
    }

    @Override
    public void a(Activity activity, final ITuyaAlexaSupport support) {
        final boolean answer = supported;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                support.a(answer);
            }
        });
    }

    @Override
    public void a(Activity activity, String url, String title) {
        lastUrl = url;
        lastTitle = title;
        Log.i("AmazonLogin", "login " + url + " " + title);
    }
}
