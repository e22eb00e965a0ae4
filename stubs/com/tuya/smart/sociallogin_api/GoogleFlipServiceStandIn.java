/** Stand-in for the host app's Google sign-in service: answers the deep link it was given, or none. */
package com.tuya.smart.sociallogin_api;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.sociallogin_api.bean.GoogleDpLinkBean;

public class GoogleFlipServiceStandIn extends GoogleFlipService {
    private volatile GoogleDpLinkBean link;

    public void setLink(GoogleDpLinkBean link) {
        this.link = link;
    }

    @Override
    public void a(final ITuyaGoogleFlipDpLink callback) {
        final GoogleDpLinkBean answer = link;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer == null) {
                    callback.a();
                } else {
                    callback.a(answer);
                }
            }
        });
    }
}
