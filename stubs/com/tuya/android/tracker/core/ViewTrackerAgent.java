/** Stand-in for the click-tracking agent: it only logs the tracked events. */
package com.tuya.android.tracker.core;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

public final class ViewTrackerAgent {
    private static final String TAG = "ViewTrackerAgent";

    private ViewTrackerAgent() {
    }

    public static void onClick(View view) {
        Log.d(TAG, "click " + view);
    }

    public static void onCheckedChanged(CompoundButton button, boolean checked) {
        Log.d(TAG, "checked " + checked + " " + button);
    }
}
