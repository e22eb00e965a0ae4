/** Stand-in for the host app's sign-in module callback telling whether Alexa is supported. */
package com.tuya.smart.sociallogin_api;

public interface ITuyaAlexaSupport {
    void a(boolean isSupport);
}
