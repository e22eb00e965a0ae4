/** Stand-in for the host app's family list service API (picking the current home). */
package com.tuya.smart.familylist.api;

import android.app.Activity;

public abstract class AbsFamilyListService {
    public abstract void a(Activity activity, Activity host);
}
