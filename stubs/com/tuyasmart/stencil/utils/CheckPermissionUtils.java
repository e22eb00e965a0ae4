/** Stand-in for the host app's runtime permission helper. */
package com.tuyasmart.stencil.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

public class CheckPermissionUtils {
    private final Activity activity;

    public CheckPermissionUtils(Activity activity) {
        this.activity = activity;
    }

    public static boolean a(Activity activity, String permission, int requestCode, String tip) {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        Log.i("CheckPermissionUtils", "requesting " + permission + ": " + tip);
        activity.requestPermissions(new String[]{permission}, requestCode);
        return false;
    }
}
