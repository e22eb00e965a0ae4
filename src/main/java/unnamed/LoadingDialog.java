/*
 * Static holder of at most one ProgressDialog. Showing a new one always builds a fresh
 * non-cancelable dialog. dismiss clears the reference whether or not the dialog was still showing.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog of the module: showing a new one closes the previous one.
 */
public final class LoadingDialog {
    private static Dialog dialog;

    public static void show(Context context, int messageId) {
        show(context, context.getString(messageId));
    }

    public static void show(Context context, String message) {
        dismiss();
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Not cancelable, so only a call to dismiss closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        dialog = progressDialog;
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
