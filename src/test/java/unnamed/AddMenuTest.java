/*
 * Robolectric tests of the add menu reached from the home screen's add button: its five rows, the
 * device row's checks and route, and the member row's invitation flow by app account, SMS or
 * email. Each test starts activities through start, which records their controllers for tearDown
 * and idles the main looper so queued loads finish before anything is asserted. Rows are clicked
 * by child index, and the member row's share-way dialog exposes its list as the dialog's view.
 * Home 1001, named My Home, is current at the start; acceptAndSwitch moves the user into home 1002
 * for the role and permission cases.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.scene.ui.activity.SceneAddActivity;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The tall screen matters: clickRow and the row checks use getChildAt(position), which matches the
 * adapter position only while every row is laid out at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // all five rows on screen
public class AddMenuTest {
    /**
     * Every activity built here, so tearDown can take each through pause, stop and destroy after
     * the test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
    }

    /**
     * Runs every task queued on the paused main looper, so posted callbacks and loads complete
     * before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start, resume and visible before it is recorded
     * and idled.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        idle();
        return c.get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * getChildAt indexes laid-out children only, so position must be on screen; idling afterwards
     * lets the dialog or route the click starts settle.
     */
    private static void clickRow(Activity menu, int position) {
        ((RecyclerView) menu.findViewById(R.id.scene_add_rv)).getChildAt(position).performClick();
        idle();
    }

    /**
     * Row 4 is the member row; the dialog it opens holds the share ways as its content view.
     */
    private static RecyclerView openShareWays(Activity menu) {
        clickRow(menu, 4);
        return (RecyclerView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    /** The signed-in user accepts the pending invitation to a home and makes it the current one. */
    private static void acceptAndSwitch(long homeId) {
        AbsFamilyService family = (AbsFamilyService) AppServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
        // onError fails the test at once, so a rejected call shows up here rather than as a later
        // mismatch.
        family.a(homeId, true, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onSuccess() {
            }
        });
        // Idling first lets the queued result be delivered before switchHome is called.
        idle();
        family.switchHome(homeId);
    }

    @Test
    public void addButtonOpensMenuOfFiveRowsThatClosesOnPageCloseEvent() {
        // The add button's tap is only recorded as the next started intent; nothing is launched.
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.btn_home_add).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SceneAddActivity.class.getName(), started.getComponent().getClassName());

        // The recorded intent is started by hand, as Robolectric records starts without performing
        // them.
        SceneAddActivity menu = start(SceneAddActivity.class, started);
        assertEquals(menu.getString(R.string.hm_add_title), text(menu.getWindow().getDecorView(), R.id.toolbar_title));
        // Each row: icon drawable resource, title string, description string, in display order.
        int[][] rows = {
                {R.drawable.add_smart_home, R.string.hm_device_name, R.string.hm_device_desc},
                {R.drawable.add_summer_time, R.string.hm_scene_name, R.string.hm_scene_desc},
                {R.drawable.add_tool, R.string.hm_automation_name, R.string.hm_automation_desc},
                {R.drawable.add_voice_search, R.string.hm_voice_name, R.string.hm_voice_desc},
                {R.drawable.add_user, R.string.hm_member_name, R.string.hm_member_desc}};
        RecyclerView list = menu.findViewById(R.id.scene_add_rv);
        assertEquals(5, list.getChildCount());
        for (int i = 0; i < rows.length; i++) {
            View row = list.getChildAt(i);
            ImageView icon = row.findViewById(R.id.iv_scene_add_icon);
            // getCreatedFromResId reports the resource the drawable was inflated from, so icons
            // are compared by resource id.
            assertEquals(rows[i][0], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(menu.getString(rows[i][1]), text(row, R.id.tv_scene_add_title));
            assertEquals(menu.getString(rows[i][2]), text(row, R.id.tv_scene_add_desc));
        }

        // No idle before the check: the menu must call finish while the event is being posted.
        TuyaSdk.getEventBus().post(new PageCloseEvent());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void deviceRowOpensAddDeviceRouteForCurrentHome() {
        // With no switch the current home is 1001, so the route carries that id.
        SceneAddActivity menu = start(SceneAddActivity.class, null);
        clickRow(menu, 0);
        Intent route = shadowOf(menu).getNextStartedActivity();
        assertEquals(Uri.parse("tuyaSmart://device_add"), route.getData());
        assertEquals(1001L, route.getLongExtra("homeId", 0));
    }

    @Test
    public void deviceRowShowsDialogAtLimitOrWithoutAdminRights() {
        // Exactly as many devices as the limit allows: adding is blocked.
        TuyaHomeSdk.setDeviceLimit(1001, TuyaHomeSdk.getDataInstance().getHomeDeviceList(1001).size());
        SceneAddActivity menu = start(SceneAddActivity.class, null);
        clickRow(menu, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(menu.getString(R.string.ty_home_device_over_limit), shadowOf(dialog).getMessage().toString());
        assertEquals(menu.getString(R.string.got_it), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.dismiss();

        // A plain member of the current home (well under its limit) may not add devices.
        acceptAndSwitch(1002);
        clickRow(menu, 0);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(menu.getString(R.string.ty_room_none_permission_title), shadowOf(dialog).getTitle().toString());
        assertEquals(menu.getString(R.string.ty_contact_manager), shadowOf(dialog).getMessage().toString());
        // Null means neither click started any activity, since recorded starts are consumed in
        // order and the limit click left none behind.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void memberRowInvitesByAppAccount() {
        // Picked before the members have loaded: the role sent is the default, 1.
        ActivityController<SceneAddActivity> early = Robolectric.buildActivity(SceneAddActivity.class).create();
        controllers.add(early);
        // Called directly, bypassing the dialog, since the early activity shows no menu.
        early.get().onShareWaySelected(MemberInfo.TYPE_APP);
        assertEquals(1, shadowOf(early.get()).getNextStartedActivity().getIntExtra("role", -1));

        SceneAddActivity menu = start(SceneAddActivity.class, null);
        RecyclerView ways = openShareWays(menu);
        // The latest dialog is the share-way dialog opened just above.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(menu.getString(R.string.family_share_invite_title), shadowOf(dialog).getTitle().toString());
        int[] names = {R.string.share_way_app, R.string.share_way_sms, R.string.share_way_email};
        assertEquals(names.length, ways.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(menu.getString(names[i]), text(ways.getChildAt(i), R.id.tv_share_way_name));
        }

        // Index 0 is the app-account way; it starts the add-member route and closes the dialog.
        ways.getChildAt(0).performClick();
        Intent route = shadowOf(menu).getNextStartedActivity();
        assertEquals(Uri.parse("tuyaSmart://add_member"), route.getData());
        assertEquals(1001L, route.getLongExtra("homeId", 0));
        assertEquals("My Home", route.getStringExtra("familyName"));
        // Once members have loaded, the role sent is 2 rather than the default 1.
        assertEquals(2, route.getIntExtra("role", -1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void otherShareWaySendsInvitationCodeAndRoleIsTheUsersOwn() {
        SceneAddActivity menu = start(SceneAddActivity.class, null);
        // Index 1 is SMS; unlike the app way it needs an idle before its intent appears.
        openShareWays(menu).getChildAt(1).performClick();
        idle();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        Intent sms = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        String text = sms.getStringExtra("sms_body");
        // The code is everything after the last space, so this works only while the message ends
        // with the code; the next check rebuilds the whole message from the format with the home
        // name and that code.
        String code = text.substring(text.lastIndexOf(' ') + 1);
        assertEquals(menu.getString(R.string.family_share_invite_message, "My Home", code), text);
        // Index 2 is email, and its text must equal the SMS body, so both shares yield the same
        // code.
        openShareWays(menu).getChildAt(2).performClick();
        idle();
        Intent mail = shadowOf(menu).getNextStartedActivity();
        assertEquals("mailto:", mail.getDataString());
        assertEquals(text, mail.getStringExtra(Intent.EXTRA_TEXT));
        final List<Long> ids = new ArrayList<>();
        // Reads home 1001's members back through the SDK; after both shares it must hold exactly
        // these three ids, in this order.
        TuyaHomeSdk.getMemberInstance().queryMemberList(1001, new ITuyaGetMemberListCallback() {
            @Override
            public void onSuccess(List<MemberBean> members) {
                for (MemberBean member : members) {
                    ids.add(member.getMemberId());
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
        assertEquals("[4001, 4002, 4003]", ids.toString());

        // In a home of two members where the user is a plain member, the role sent is the user's (0).
        acceptAndSwitch(1002);
        // A new menu is started after the switch and loads for home 1002.
        SceneAddActivity other = start(SceneAddActivity.class, null);
        openShareWays(other).getChildAt(0).performClick();
        Intent route = shadowOf(other).getNextStartedActivity();
        assertEquals(1002L, route.getLongExtra("homeId", 0));
        assertEquals(0, route.getIntExtra("role", -1));
        // A plain member gets no invitation code to share: the error is shown instead.
        openShareWays(other).getChildAt(1).performClick();
        idle();
        // Nothing is started for the refused share.
        assertNull(shadowOf(other).getNextStartedActivity());
        assertEquals("Only an admin of home 1002 may invite members", ShadowToast.getTextOfLatestToast());
    }
}
