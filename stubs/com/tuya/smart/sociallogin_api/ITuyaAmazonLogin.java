/** Stand-in for the host app's Amazon sign-in API. */
package com.tuya.smart.sociallogin_api;

import android.app.Activity;

public interface ITuyaAmazonLogin {
    void a(Activity activity, ITuyaAlexaSupport support);

    void a(Activity activity, String url, String title);
}
