/*
 * Runs its own Robolectric test from a plain main method through JUnitCore. The test sets up
 * HomeActivity, drains the main looper, and forces a fixed layout on the decor view. It then walks
 * the view tree depth first, adding two spaces of indent per level.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the launcher under Robolectric and prints the text its screen shows, top to bottom.
 * Run with: mvn -q compile exec:java (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LauncherStart.class);
        // Each failure's stack trace is printed before exiting, so the exit code is 0 only when
        // the test passed and 1 otherwise.
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void printHomePage() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drains tasks posted during setup so that asynchronously loaded text is already in the
        // views when they are printed.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Exact specs give every view real bounds whatever the default window size is, so
        // layout-dependent views such as RecyclerView rows exist before the walk.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
        System.out.println("=== Home page ===");
        print(root, "");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE returns before its children are visited, so text inside a
        // GONE or INVISIBLE container is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
