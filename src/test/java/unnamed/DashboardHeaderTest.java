/*
 * Robolectric tests of the home screen's dashboard header: home name, the temperature and humidity
 * text, the device row count, the header's visibility, and where each tap leads. launch builds a
 * HomeActivity, records its controller for tearDown and idles the main looper so the dashboard
 * loads finish. Cloud state is changed through the home SDK before or during a test, and the home
 * picker opened from the welcome text is driven with pick. Two tests feed the header directly: one
 * hands DashBoardPresenter a hand-built message, the other returns a crop result and waits for the
 * upload.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.CloudStandIn;
import com.tuya.smart.dashboard.activity.DeviceDetailsActivity;
import com.tuya.smart.dashboard.bean.DashBoardTopBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.multimedia.crop.CropActivity;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.statapi.StatServiceStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardHeaderTest {
    /**
     * Every launched home activity, destroyed in tearDown so none outlives its test.
     */
    private final List<ActivityController<HomeActivity>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<HomeActivity> c : controllers) {
            c.pause().stop().destroy();
        }
    }

    private HomeActivity launch() {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        controllers.add(c);
        idle();
        return c.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void moveHome(long homeId, String name, double lon, double lat) {
        // Renames and relocates the home through the SDK; Ok fails the test if the update is
        // rejected.
        TuyaHomeSdk.newHomeInstance(homeId).updateHome(name, lon, lat, "", null, false, new Ok());
    }

    /**
     * Idles first so the picker dialog is showing, clicks the item at index, then idles so the
     * load that choice starts can finish.
     */
    private static void pick(int index) {
        idle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
        idle();
    }

    @Test
    public void headerShowsHomeNameValuesAndRows() {
        HomeActivity a = launch();
        assertEquals("My Home", text(a, R.id.tv_welcome));
        // The header text joins a temperature part and a humidity part and is compared whole,
        // spaces and bar included.
        assertEquals(" Temp 21°C |  Humidity 56%", text(a, R.id.tv_set_home_location));
        // Home 1001 has three dashboard rows.
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rv_deviceinfo_dashboard)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_dashboard).getVisibility());
    }

    @Test
    public void weatherFailureHidesHeaderButKeepsValues() {
        HomeActivity a = launch();
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_dashboard).getVisibility());
        // Moves home 1001 to lon 100, lat -40; reselecting it at picker index 0 reloads the header
        // with the new name, and the test expects the weather request to fail for these
        // coordinates.
        moveHome(1001, "Far Home", 100.0, -40.0);
        a.findViewById(R.id.tv_welcome).performClick();
        pick(0);
        assertEquals("Far Home", text(a, R.id.tv_welcome));
        // The earlier values stay in the text while the header frame is hidden.
        assertEquals(" Temp 21°C |  Humidity 56%", text(a, R.id.tv_set_home_location));
        assertEquals(View.GONE, a.findViewById(R.id.fl_dashboard).getVisibility());
    }

    @Test
    public void headerTapsOpenDetailsPickerAndFamilyList() {
        HomeActivity a = launch();
        a.findViewById(R.id.tv_set_home_location).performClick();
        // The tap is recorded as a start of the details screen, not performed.
        assertEquals(DeviceDetailsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        StatServiceStandIn stat = (StatServiceStandIn) AppServiceLocator.getInstance().getService(StatService.class.getName());
        // The tap also logs this statistics event, read back from the service registered for
        // StatService.
        assertTrue(stat.getEvents().contains("41b7b6fc7ec6a6c4ea486f1e5af55e87"));

        // Storage read permission is granted so the tap goes on to the picker dialog.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        a.findViewById(R.id.ll_weather).performClick();
        pick(0);
        // Started for result with request code 2, the code cropResultUploadsAndBecomesBackground
        // feeds back into onActivityResult.
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(2, crop.requestCode);

        // Accepting the invitation puts home 1002 in the picker as the second entry, so index 1
        // switches to it.
        TuyaHomeSdk.getMemberInstance().processInvitation(1002, true, new Ok());
        a.findViewById(R.id.tv_welcome).performClick();
        pick(1);
        assertEquals("Lake Cottage", text(a, R.id.tv_welcome));
        assertEquals(View.GONE, a.findViewById(R.id.fl_dashboard).getVisibility());
    }

    @Test
    public void locationTapWithoutDashboardOpensSettingsForAdminOnly() {
        // Lon 0, lat 0 counts as no location, so the header shows the prompt text instead of
        // values.
        moveHome(1001, "My Home", 0, 0);
        TuyaHomeSdk.getMemberInstance().processInvitation(1002, true, new Ok());
        HomeActivity a = launch();
        assertEquals(a.getString(R.string.dashboard_not_have_location), text(a, R.id.tv_set_home_location));
        assertEquals("My Home", text(a, R.id.tv_welcome));
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_dashboard).getVisibility());
        // With no location the tap opens the family location settings route instead of the details
        // screen.
        a.findViewById(R.id.tv_set_home_location).performClick();
        Intent route = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        assertEquals("tuyaSmart://family_location_setting", route.getDataString());
        assertEquals("My Home", route.getStringExtra("familyName"));
        assertEquals(1001L, route.getLongExtra("homeId", 0));
        assertTrue(route.getBooleanExtra("is_family_location", false));

        // Index 1 switches to home 1002, where this tap is refused with a dialog and starts
        // nothing.
        a.findViewById(R.id.tv_welcome).performClick();
        pick(1);
        a.findViewById(R.id.tv_set_home_location).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(a.getString(R.string.ty_member_not_operate), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());

        // The user has left the current home, so no bean is cached for it: the settings still open.
        TuyaHomeSdk.getMemberInstance().removeMember(4005, new Ok());
        idle();
        a.findViewById(R.id.tv_set_home_location).performClick();
        route = shadowOf(a).getNextStartedActivity();
        assertEquals(1002L, route.getLongExtra("homeId", 0));
        assertNull(route.getStringExtra("familyName"));
    }

    @Test
    public void onlyTheBackendImagePropertyBecomesTheBackground() {
        HomeActivity a = launch();
        // A separate view and presenter are built so handleMessage can be called directly with a
        // crafted result.
        DashBoardView dash = new DashBoardView(a);
        SimpleDraweeView bg = dash.createView(a.getLayoutInflater(), null, false).findViewById(R.id.iv_day_night);
        idle();
        DashBoardPresenter presenter = new DashBoardPresenter(a, dash);
        // A list with no backendImage entry leaves the background URI unset.
        presenter.handleMessage(topBar("language", "en"));
        assertNull(bg.getImageUri());
        // Only the backendImage value becomes the URI; the language and theme entries do not
        // change it.
        presenter.handleMessage(topBar("language", "en", "backendImage", "http://img.example.com/bg.png", "theme", "dark"));
        assertEquals("http://img.example.com/bg.png", String.valueOf(bg.getImageUri()));
        // Presenter and view are torn down here, since no controller seen by tearDown owns them.
        presenter.onDestroy();
        dash.release();
    }

    /**
     * Builds the what-401 message the presenter handles from code, value pairs; an odd count runs
     * past the array. For example topBar("language", "en") yields one bean with code language and
     * value en.
     */
    private static Message topBar(String... codesAndValues) {
        ArrayList<DashBoardTopBean> list = new ArrayList<>();
        for (int i = 0; i < codesAndValues.length; i += 2) {
            DashBoardTopBean bean = new DashBoardTopBean();
            bean.setCode(codesAndValues[i]);
            bean.setValue(codesAndValues[i + 1]);
            list.add(bean);
        }
        Result result = new Result();
        result.setObj(list);
        // No target handler: the message only ever reaches handleMessage by hand.
        return Message.obtain(null, 401, result);
    }

    @Test
    public void cropResultUploadsAndBecomesBackground() throws Exception {
        HomeActivity a = launch();
        SimpleDraweeView bg = a.findViewById(R.id.iv_day_night);
        assertNull(bg.getImageUri());
        // Before any upload the background is the bg_dashboard_top drawable with no image URI.
        assertEquals(R.drawable.bg_dashboard_top, shadowOf(bg.getDrawable()).getCreatedFromResId());

        byte[] bytes = {1, 2, 3, 4, 5};
        File file = File.createTempFile("crop", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        // Request code 2 matches the crop start, and the file URI points at the five bytes just
        // written.
        a.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Polls up to 250 times at 20 ms, about 5 seconds, idling each round so the upload's
        // result posted to the main looper is handled.
        for (int i = 0; i < 250 && bg.getImageUri() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        String url = String.valueOf(bg.getImageUri());
        // The URL names a local server on any port and file 1, the first upload.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/files/1"));
        // The bytes stored for file 1 must be exactly those written.
        assertArrayEquals(bytes, CloudStandIn.getInstance().getUploadedFile(1));

        // The event sets the image synchronously: no idle comes before the check.
        TuyaSdk.getEventBus().post(new BackgroundChangedEvent("http://img.example.com/bg.png"));
        assertEquals("http://img.example.com/bg.png", bg.getImageUri().toString());
        // An event with an empty string clears the URI and puts the default drawable back.
        TuyaSdk.getEventBus().post(new BackgroundChangedEvent(""));
        assertNull(bg.getImageUri());
        assertEquals(R.drawable.bg_dashboard_top, shadowOf(bg.getDrawable()).getCreatedFromResId());
    }

    /**
     * Callback for SDK calls that must succeed: any error fails the test with its message.
     */
    private static class Ok implements IResultCallback {
        public void onError(String code, String error) {
            fail(error);
        }

        public void onSuccess() {
        }
    }
}
