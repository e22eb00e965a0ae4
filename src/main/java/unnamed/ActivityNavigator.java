package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts another activity from the current one, either plainly or for a result, and can switch off
 * the transition.
 */
public final class ActivityNavigator {

    /**
     * A request code above 0 starts the page for a result; without anim the transition is skipped.
     */
    public static void startActivity(Activity activity, Intent intent, int requestCode, boolean anim) {
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        if (!anim) {
            // Both animations are set to 0 right after the start call, which replaces the
            // transition of that start.
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Wraps the target class in an explicit Intent. A requestCode of 0 or below starts it with no
     * result.
     */
    public static void navigate(Activity activity, Class<? extends Activity> target, int requestCode, boolean anim) {
        startActivity(activity, new Intent(activity, target), requestCode, anim);
    }
}
