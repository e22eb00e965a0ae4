/** Stand-in for the host app's Google sign-in service API. */
package com.tuya.smart.sociallogin_api;

public abstract class GoogleFlipService {
    public abstract void a(ITuyaGoogleFlipDpLink callback);
}
