/*
 * Sets up HomeActivity, drains the main looper so the current home has loaded, and expects the
 * welcome view to read "My Home". The controller is kept in a field so that tearDown can pause,
 * stop and destroy the activity after the test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private ActivityController<HomeActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void launcherShowsCurrentHomeName() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TextView welcome = controller.get().findViewById(R.id.tv_welcome);
        assertEquals("My Home", welcome.getText().toString());
    }
}
