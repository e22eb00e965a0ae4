/*
 * Drives the scene pages under Robolectric. The home screen's add button opens the add menu, whose
 * rows open the create page for a scene or an automation, and saving goes to TuyaHomeSdk's scene
 * manager, whose list the tests read back. Every started activity is recorded so tearDown closes
 * it, and the main looper is idled after each step so callbacks and dialogs settle before
 * asserting. The pinned-strip test also switches homes and checks that HouseSceneManager hides the
 * section for a home with no scenes and is recreated once its activity is gone.
 */
package unnamed;

import static org.junit.Assert.*;
import static android.view.View.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.ui.activity.CreateSceneActivity;
import com.tuya.smart.scene.ui.activity.SceneAddActivity;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaResultCallback;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.statapi.StatServiceStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SceneTest {
    /**
     * Filled by start; tearDown destroys each entry, so a test that destroys one itself must
     * remove it first.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets up the activity with the given intent, which may be null, records it for tearDown, and
     * drains the looper so its data has loaded before the caller looks.
     */
    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        idle();
        return c;
    }

    /**
     * The row is a child index among attached views, not an adapter position. The intent the click
     * asked for is read from the add page's shadow and actually started, because Robolectric does
     * not launch it on its own.
     */
    private CreateSceneActivity openCreate(SceneAddActivity add, int row) {
        ((RecyclerView) add.findViewById(R.id.scene_add_rv)).getChildAt(row).performClick();
        return start(CreateSceneActivity.class, shadowOf(add).getNextStartedActivity()).get();
    }

    private static int vis(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Asks the scene manager for the current home's scenes and collects them through the callback;
     * idle lets a posted callback run. An error leaves the list empty.
     */
    private static List<SceneBean> scenes() {
        final List<SceneBean> out = new ArrayList<>();
        TuyaHomeSdk.getSceneManagerInstance().getSceneList(TuyaHomeSdk.getCurrentHomeId(), new ITuyaResultCallback<List<SceneBean>>() {
            public void onSuccess(List<SceneBean> r) { out.addAll(r); }
            public void onError(String c, String m) { }
        });
        idle();
        return out;
    }

    /**
     * Reads the pinned-scene strip as "name iconUri" strings in on-screen order.
     */
    private static List<String> strip(HomeActivity home) {
        RecyclerView rv = home.findViewById(R.id.home_scene_container).findViewById(R.id.rv_scene);
        // Uses a very wide exact width so that every row gets laid out and attached, since
        // getChildCount counts only attached rows. The height spec 0 is UNSPECIFIED, so the
        // RecyclerView picks its own height.
        rv.measure(MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 4000, rv.getMeasuredHeight());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            shown.add(((TextView) row.findViewById(R.id.tv_scene_rcy_name)).getText() + " "
                    + ((SimpleDraweeView) row.findViewById(R.id.iv_scene_rcy_icon)).getImageUri());
        }
        return shown;
    }

    @Test
    public void createSceneSavesPinnedSceneAndClosesPages() {
        ActivityController<HomeActivity> homeC = start(HomeActivity.class, null);
        HomeActivity home = homeC.get();
        home.findViewById(R.id.btn_home_add).performClick();
        SceneAddActivity add = start(SceneAddActivity.class, shadowOf(home).getNextStartedActivity()).get();
        // Row 1 of the add menu opens the create page in scene mode, which the toolbar title below
        // confirms; createAutomation uses row 2.
        CreateSceneActivity create = openCreate(add, 1);
        assertEquals(create.getString(R.string.hm_add_scene_title), text(create, R.id.toolbar_title));

        create.findViewById(R.id.scene_sel_icon_rl).performClick();
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        List<String> icons = SceneDataModelManager.getInstance().getSceneIcons();
        // The icon chooser lists exactly one item per icon from SceneDataModelManager; picking
        // index 2 must put that same URI string into the preview.
        assertEquals(icons.size(), shadowOf(choose).getItems().length);
        shadowOf(choose).clickOnItem(2);
        assertEquals(icons.get(2), String.valueOf(((SimpleDraweeView) create.findViewById(R.id.iv_style_icon)).getImageUri()));

        create.findViewById(R.id.rl_scene_name).performClick();
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        EditText edit = input.findViewById(android.R.id.edit);
        // An empty name on confirm pops a second alert titled scene_name_not_empty. The input
        // dialog stays open and the label keeps its prompt, while a non-empty name closes the
        // dialog and is shown.
        edit.setText("");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(create.getString(R.string.scene_name_not_empty), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(input.isShowing());
        assertEquals(create.getString(R.string.scene_please_enter_name), text(create, R.id.tv_scene_name));
        edit.setText("Wake Up");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Wake Up", text(create, R.id.tv_scene_name));
        assertFalse(input.isShowing());

        ((Switch) create.findViewById(R.id.show_home_switch)).setChecked(true);
        // Tapping this layout saves the scene, and the page finishes together with the add menu.
        create.findViewById(R.id.scene_icon_select_ll).performClick();
        // Index 7 means seven scenes existed before and the new one is appended. The expected
        // string packs name, chosen icon, pinned flag true and type 0, against type 1 in
        // createAutomation.
        SceneBean saved = scenes().get(7);
        assertEquals("Wake Up " + icons.get(2) + " true 0",
                saved.getName() + " " + saved.getIcon() + " " + saved.isStickyOnTop() + " " + saved.getType());
        // The statistics service must have recorded this event key when the scene was saved.
        assertTrue(((StatServiceStandIn) AppServiceLocator.getInstance().getService(StatService.class.getName())).getEvents().contains("f6c383d4a1d0664fe8aa36e9c15732e3"));
        assertTrue(create.isFinishing());
        assertTrue(add.isFinishing());

        // Pause then resume makes the home page read its scenes again, and idle delivers them.
        homeC.pause().resume();
        idle();
        List<String> shown = strip(home);
        // The four pinned scenes that pinnedStrip sees plus the new one, which is last at index 4.
        // With five rows the bar is VISIBLE, while pinnedStrip sees it INVISIBLE at four.
        assertEquals(5, shown.size());
        assertEquals("Wake Up " + icons.get(2), shown.get(4));
        assertEquals(VISIBLE, home.findViewById(R.id.home_scene_container).findViewById(R.id.rl_bar).getVisibility());
    }

    @Test
    public void createAutomation() {
        // A null intent starts the add menu directly, without going through the home screen.
        SceneAddActivity add = start(SceneAddActivity.class, null).get();
        CreateSceneActivity create = openCreate(add, 2);
        assertEquals(create.getString(R.string.hm_automation_name), text(create, R.id.toolbar_title));
        // In automation mode the icon, name and show-on-home rows are INVISIBLE, the action
        // section is GONE, and only the condition section is VISIBLE.
        assertEquals(Arrays.asList(INVISIBLE, INVISIBLE, INVISIBLE, GONE, VISIBLE), Arrays.asList(vis(create, R.id.scene_sel_icon_rl),
                vis(create, R.id.rl_scene_name), vis(create, R.id.show_home), vis(create, R.id.scene_action_ll), vis(create, R.id.condition_ll)));
        int before = scenes().size();
        create.findViewById(R.id.scene_icon_select_ll).performClick();
        assertEquals(before + 1, scenes().size());
        assertEquals(1, scenes().get(before).getType());
        assertTrue(create.isFinishing());
    }

    @Test
    public void pinnedStrip() {
        ActivityController<HomeActivity> homeC = start(HomeActivity.class, null);
        HomeActivity home = homeC.get();
        View sceneRoot = ((ViewGroup) home.findViewById(R.id.home_scene_container)).getChildAt(0);
        View blank = home.findViewById(R.id.viewBlank);
        assertEquals(VISIBLE, sceneRoot.getVisibility());
        List<String> i = SceneDataModelManager.getInstance().getSceneIcons();
        assertEquals(Arrays.asList("Good Morning " + i.get(0), "Leave Home " + i.get(1), "Good Night " + i.get(3),
                "Reading " + i.get(5)), strip(home));
        assertEquals(INVISIBLE, sceneRoot.findViewById(R.id.rl_bar).getVisibility());
        assertEquals(VISIBLE, blank.getVisibility());

        // Accepting the invitation to home 1002 gives the home picker a second entry to choose.
        TuyaHomeSdk.getMemberInstance().processInvitation(1002, true, new IResultCallback() {
            public void onSuccess() { }
            public void onError(String c, String m) { }
        });
        // Tapping the welcome name opens the home picker. Item 1 switches to the other home, whose
        // strip then holds a single scene.
        home.findViewById(R.id.tv_welcome).performClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertEquals(Arrays.asList("Arrive " + i.get(7)), strip(home));

        // A one-element array lets the anonymous callback hand the new home id back to the test.
        final long[] homeId = new long[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome("Empty", 1, 1, "Nowhere", new ArrayList<String>(), new ITuyaHomeResultCallback() {
            public void onSuccess(HomeBean bean) { homeId[0] = bean.getHomeId(); }
            public void onError(String c, String m) { }
        });
        idle();
        TuyaHomeSdk.setCurrentHomeId(homeId[0]);
        // getInstance is given the home activity; loading scenes for a home that has none sets
        // both the scene section and the blank spacer to GONE.
        HouseSceneManager manager = HouseSceneManager.getInstance(home);
        manager.loadScenes();
        idle();
        assertEquals(GONE, sceneRoot.getVisibility());
        assertEquals(GONE, blank.getVisibility());

        // Removed from the list so tearDown does not destroy this activity a second time.
        controllers.remove(homeC);
        homeC.pause().stop().destroy();
        TuyaHomeSdk.setCurrentHomeId(1001);
        // With its activity destroyed, the old manager's reload no longer changes the view, which
        // stays GONE even though home 1001 has scenes.
        manager.loadScenes();
        idle();
        assertEquals(GONE, sceneRoot.getVisibility());
        // After the activity is destroyed, getInstance builds a new manager instead of returning
        // the old one. That new manager is destroyed here because no activity owns it.
        HouseSceneManager fresh = HouseSceneManager.getInstance(home);
        assertNotSame(manager, fresh);
        fresh.destroy();
    }
}
