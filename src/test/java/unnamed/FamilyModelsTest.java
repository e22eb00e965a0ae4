/*
 * Robolectric tests of the family models and a few helpers. Each model gets the application and a
 * SafeHandler whose callback copies every message into msgs; res idles the main looper, then
 * removes and returns the Result of the first message with the asked what, failing if none came,
 * and obj casts that Result's object. The message codes expected pin each model's contract, such
 * as 3 for a created home and 4 for a failed create. The remaining tests cover invitations counted
 * through FamilyChangedEvent, a Base64 encoder checked against the JDK's, scene task counting, the
 * function list adapter and the dashboard's hour-based image.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.*;
import android.provider.Settings;
import android.widget.*;

import androidx.recyclerview.widget.*;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.CloudStandIn;
import com.tuya.smart.dashboard.bean.DashBoardTopBean;
import com.tuya.smart.family.api.*;
import com.tuya.smart.family.bean.*;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.statapi.*;
import com.tuyasmart.stencil.bean.home.HomeTipBean;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class FamilyModelsTest {
    /**
     * Copies of every handled message, in arrival order.
     */
    private final List<Message> msgs = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Message.obtain(m) copies the message, since the looper recycles the original once dispatch
     * returns.
     */
    private final SafeHandler h = new SafeHandler(m -> msgs.add(Message.obtain(m)));

    private int changes;
    /**
     * Called through EventBus while this test object is registered; counts family change events.
     */
    public void onEvent(FamilyChangedEvent e) {
        changes++;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Result res(int what) {
        idle();
        for (Message m : msgs) {
            if (m.what == what) {
                // Returning right after the removal keeps the loop from going on over the changed
                // list; a later res for the same what finds the next message.
                msgs.remove(m);
                return (Result) m.obj;
            }
        }
        throw new AssertionError("no " + what);
    }

    private <T> T obj(int what) {
        // Unchecked cast: the caller's type must match what the model put in the Result.
        return (T) res(what).getObj();
    }

    @Test
    public void addFamilyCreatesHome() {
        var stat = (StatServiceStandIn) AppServiceLocator.getInstance().getService(StatService.class.getName());
        List<Long> added = new ArrayList<>();
        // Records each home id the home manager reports as added.
        TuyaHomeSdk.getHomeManagerInstance().registerTuyaHomeChangeListener(new HomeChangeListener() {
            public void onHomeAdded(long homeId) {
                added.add(homeId);
            }
        });
        var m = new AddFamilyModel(app, h);
        m.loadRoomCheckList();
        // Message 1 carries the room checklist; its second entry is Master Bedroom.
        assertEquals("Master Bedroom", this.<List<RoomCheckBean>>obj(1).get(1).getName());
        // Creating a home sends 3 with a FamilyBean holding the name, address, coordinates and
        // rooms, whose room ids match the SDK home's.
        m.createHome("Beach", 1.5, 2.5, "Shore", asList("Hall", "Garage"));
        FamilyBean fb = obj(3);
        var home = TuyaHomeSdk.newHomeInstance(fb.getHomeId()).getHomeBean();
        var garage = fb.getRooms().get(1);
        assertEquals("[Beach, Beach, Shore, 1.5, 2.5, Garage]", asList(home.getName(), fb.getFamilyName(), fb.getAddress(), fb.getLon(), fb.getLat(), garage.getName()).toString());
        assertEquals(home.getRooms().get(1).getRoomId(), garage.getRoomId());
        assertEquals(asList(fb.getHomeId()), added);
        assertEquals(asList("family_create_success"), stat.getEvents());
        // An empty name is refused with 4 and INVALID_NAME.
        m.createHome("", 1, 1, "x", null);
        assertEquals("INVALID_NAME", res(4).getErrorCode());
        // Both counts are non-negative, so a product of 1 means both are still 1: the failed
        // create neither added a home nor logged an event.
        assertEquals(1, added.size() * stat.getEvents().size());
    }

    @Test
    public void addFamilyUpdatesHome() {
        var biz = (FamilyBusinessServiceStandIn) AppServiceLocator.getInstance().getService(AbsFamilyBusinessService.class.getName());
        var m = new AddFamilyModel(app, h);
        // Updating home 1001 sends 5 and stores name, geo name and rooms; the home ends with 4
        // rooms.
        m.updateHome(1001L, "Main", 3, 4, "Road", asList("Kitchen", "Attic"), true);
        assertEquals("Attic", this.<FamilyBean>obj(5).getRooms().get(1).getName());
        var home = TuyaHomeSdk.newHomeInstance(1001).getHomeBean();
        assertEquals("[Main, Road, 4]", asList(home.getName(), home.getGeoName(), home.getRooms().size()).toString());
        // The room names reach the family business service in order.
        assertEquals(asList("Kitchen", "Attic"), biz.getRooms());
        // A newly created home, updated with a null room list, still gets 5.
        m.createHome("Cabin", 1, 1, "x", null);
        m.updateHome(this.<FamilyBean>obj(3).getHomeId(), "Big", 1, 1, "x", null, true);
        res(5);
        m.updateHome(1001L, "", 3, 4, "Road", null, true);
        // An empty name fails with 6 and INVALID_NAME.
        assertEquals("INVALID_NAME", res(6).getErrorCode());
        // Of the three updates only the first reaches the business service.
        assertEquals(1, biz.getCallCount());
    }

    @Test
    public void addFamilyBackground() throws Exception {
        var m = new AddFamilyModel(app, h);
        // setBackendImage answers with 401 holding one entry whose value is the image given.
        m.setBackendImage("bg");
        assertEquals("bg", this.<List<DashBoardTopBean>>obj(401).get(0).getValue());
        File f = File.createTempFile("bgx", ".png");
        byte[] png = {1, 2, 3};
        Files.write(f.toPath(), png);
        // The upload's answer does not come from the first idle, so the loop waits up to 250
        // rounds of 20 ms, idling each time, until a message arrives.
        m.uploadBackground(new HomeChangedEvent(f));
        for (int i = 0; i < 250 && msgs.isEmpty(); i++, idle()) Thread.sleep(20);
        // The value becomes the uploaded file's URL, ending in /files/1, and the stored bytes
        // equal the file's.
        assertTrue(this.<List<DashBoardTopBean>>obj(401).get(0).getValue().endsWith("/files/1"));
        assertArrayEquals(png, CloudStandIn.getInstance().getUploadedFile(1));
    }

    @Test
    public void familyManage() {
        var m = new FamilyManageModel(app, h);
        // Message 1 lists the user's two homes with their rooms; home 1001's third room is
        // Kitchen, id 2003.
        m.queryHomeList();
        List<FamilyBean> homes = obj(1);
        var kitchen = homes.get(0).getRooms().get(2);
        assertEquals("[2, 2003, Kitchen, Lake Cottage]", asList(homes.size(), kitchen.getRoomId(), kitchen.getName(), homes.get(1).getFamilyName()).toString());
        var fb = new FamilyBean();
        // queryHomeInfo fills the bean passed in and sends that same instance with 4.
        m.queryHomeInfo(1002L, fb);
        assertSame(fb, obj(4));
        assertEquals(2004L, fb.getRooms().get(0).getRoomId());
        // An unknown home shows the error as a toast and sends no message; idle is called directly
        // because res would throw.
        m.queryHomeInfo(9999L, fb);
        idle();
        assertEquals("Home 9999 is not one of the user's homes", ShadowToast.getTextOfLatestToast());
        assertTrue(msgs.isEmpty());
    }

    @Test
    public void familyInvitation() {
        EventBus.getDefault().register(this);
        var m = new FamilyInvitationModel(app, h);
        // Declining home 1002 fails with -102 the first time and succeeds with 102 the second;
        // accepting fails with -100 until TuyaHomeSdk.init has run.
        m.processInvitation(1002L, false);
        res(-102);
        m.processInvitation(1002L, false);
        res(102);
        m.processInvitation(1002L, true);
        res(-100);
        // No FamilyChangedEvent for the declines or the failed accept.
        assertEquals(0, changes);
        TuyaHomeSdk.init(app);
        // After init, accepting sends 100 and posts one FamilyChangedEvent.
        m.processInvitation(1002L, true);
        res(100);
        assertEquals(1, changes);
        // Joining by a valid code also sends 100 and posts a change.
        m.joinHomeByInviteCode("STUDIO42");
        res(100);
        m.joinHomeByInviteCode("NOPE");
        assertEquals("INVALID_INVITE_CODE", res(-111).getErrorCode());
        EventBus.getDefault().unregister(this);
        // Two changes in total, the accept and the code join; the refused code posted none.
        assertEquals(2, changes);
    }

    @Test
    public void base64MatchesJdk() {
        // Lengths 0 to 199 cover every remainder mod 3, so every padding case, and up to three
        // 76-character line breaks.
        for (int n = 0; n < 200; n++) {
            byte[] d = new byte[n];
            // Bytes follow i*37-100 cast to byte, so values wrap across the whole signed range.
            for (int i = 0; i < n; i++) d[i] = (byte) (i * 37 - 100);
            assertEquals(java.util.Base64.getEncoder().encodeToString(d), new String(Base64.encode(d)));
            // With line breaks the output must equal the JDK MIME encoding plus a final CRLF, and
            // empty input gives empty output with no CRLF.
            assertEquals(n == 0 ? "" : java.util.Base64.getMimeEncoder().encodeToString(d) + "\r\n", new String(Base64.encodeWithLineBreaks(d, true)));
        }
    }

    @Test
    public void sceneTasksAndFunctionList() {
        SceneTask on = new SceneTask(), off = new SceneTask();
        off.setDevDelMark(true);
        // Tasks with the delete mark are skipped, and the same unmarked task listed twice counts
        // twice, so 3 tasks give 2.
        assertEquals(2, SceneTaskUtils.countEnabledTasks(asList(on, off, on)));
        List<Object> clicked = new ArrayList<>();
        var rv = new RecyclerView(app);
        rv.setLayoutManager(new LinearLayoutManager(app));
        rv.setAdapter(new FunctionListAdapter(app, clicked::add));
        rv.addItemDecoration(new FunctionListAdapter.ItemDividerDecoration());
        // Measured and laid out at 480 by 480 so the adapter's rows exist as children.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 480);
        // One row, Sort, with the scene_ui_sort icon.
        assertEquals(1, rv.getChildCount());
        var row = rv.getChildAt(0);
        assertEquals("Sort", ((TextView) row.findViewById(R.id.tv_func_title)).getText().toString());
        assertEquals(R.drawable.scene_ui_sort, shadowOf(((ImageView) row.findViewById(R.id.iv_func_icon)).getDrawable()).getCreatedFromResId());
        // The divider decoration adds 0.5 dp below the row, converted with DisplayUtils.
        assertEquals(DisplayUtils.dpToPx(app, 0.5f), rv.getLayoutManager().getBottomDecorationHeight(row));
        row.performClick();
        // Clicking passes the row view to the listener, and the row's tag holds its position, 0.
        assertEquals(asList(row), clicked);
        assertEquals(0, row.getTag());
    }

    @Test
    public void greetingImageByHour() {
        // A fresh home named Tent is created for the dashboard requests.
        new AddFamilyModel(app, h).createHome("Tent", 0, 0, "", null);
        long tent = this.<FamilyBean>obj(3).getHomeId();
        var ac = Robolectric.buildActivity(Activity.class).setup();
        List<Integer> images = new ArrayList<>();
        // The anonymous subclass records the image id of each home tip instead of showing it.
        var v = new DashBoardView(ac.get()) {
            public void showHomeTip(HomeTipBean tip) {
                images.add(tip.getImageId());
            }
        };
        v.createView(ac.get().getLayoutInflater(), null, false);
        var zone = TimeZone.getDefault();
        for (String format : List.of("12", "24")) {
            Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, format);
            for (int hour : new int[]{7, 8, 19, 20}) {
                // Sets the default zone so the local clock reads hour:30: offset minutes are
                // (hour*60 + 1470 - UTC minutes of day) mod 1440, where 1470 is one day plus 30
                // minutes and keeps the sum positive. At 10:00 UTC (600) with hour 7:
                // (420+1470-600) mod 1440 = 1290, and 600+1290 = 1890 mod 1440 = 450, which is
                // 07:30.
                TimeZone.setDefault(new SimpleTimeZone((int) ((hour * 60 + 1470 - System.currentTimeMillis() / 60000 % 1440) % 1440) * 60000, "t"));
                // Each of the eight requests adds one image, in order.
                v.requestDashBoard(tent, 10, null);
            }
        }
        // Restored before the assertions, so a failing check leaves the zone as it was.
        TimeZone.setDefault(zone);
        v.release();
        ac.pause().stop().destroy();
        int sun = R.drawable.homepage_dashboard_sunlight, night = R.drawable.homepage_dashboard_night;
        // At 07:30 and 20:30 the night image, at 08:30 and 19:30 sunlight, the same under the 12-
        // and 24-hour settings.
        assertEquals(asList(night, sun, sun, night, night, sun, sun, night), images);
    }
}
