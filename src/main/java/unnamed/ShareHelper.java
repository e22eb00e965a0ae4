/*
 * Checks the SDK for a signed-in user. When there is none, callers open the login route instead of
 * sharing.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.home.sdk.TuyaHomeSdk;

/**
 * Sharing a home needs a signed-in account: without one the tap opens the sign-in route instead.
 */
public final class ShareHelper {
    public static boolean shouldIntercept() {
        return TuyaHomeSdk.getUserInstance().getUser() == null;
    }

    public static void intercept(Activity activity) {
        Router.open(Router.buildUri(activity, "login", null));
    }
}
