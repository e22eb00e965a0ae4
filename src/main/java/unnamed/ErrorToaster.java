/*
 * Turns an error code and message pair, as SDK callbacks report them, into a single toast text.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class ErrorToaster {
    /**
     * Shows the error message, or the code when there is no message.
     */
    public static void show(Context context, String errorCode, String errorMsg) {
        ToastUtils.showToast(context, TextUtils.isEmpty(errorMsg) ? errorCode : errorMsg);
    }
}
