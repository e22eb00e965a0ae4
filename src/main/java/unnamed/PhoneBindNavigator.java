/*
 * Opens the host app's bind_phone route through Router with no extras.
 */
package unnamed;

import android.app.Activity;

public final class PhoneBindNavigator {
    public static void openBindPhone(Activity activity) {
        Router.open(Router.buildUri(activity, "bind_phone", null));
    }
}
