/*
 * Checks the voice-services page, which lists integrations in a RecyclerView and routes each tap.
 * Plain rows open a tuyaweb route carrying the page URL, push rows first need a bound mobile
 * number, and the Google Assistant row asks GoogleFlipService for a link to choose between the
 * bind, unbind and web routes. open starts GoogleAssistantActivity, records it for tearDown and
 * stores it in page, which row and tap read, so open must run first in every test. Taps are
 * observed through Robolectric's record of started activities and the latest dialog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.android.network.CloudStandIn;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.scene.ui.activity.GoogleAssistantActivity;
import com.tuya.smart.scene.ui.activity.SceneAddActivity;
import com.tuya.smart.sociallogin_api.GoogleFlipService;
import com.tuya.smart.sociallogin_api.GoogleFlipServiceStandIn;
import com.tuya.smart.sociallogin_api.ITuyaAmazonLogin;
import com.tuya.smart.sociallogin_api.bean.GoogleDpLinkBean;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.statapi.StatServiceStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoiceServicesTest {
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Set by open; row and tap use it, so they fail with a NullPointerException if open has not
     * run.
     */
    private GoogleAssistantActivity page;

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
     * Also checks that the loading dialog was shown and dismissed, whether the load succeeded or
     * failed.
     */
    private RecyclerView open(Intent intent) {
        ActivityController<GoogleAssistantActivity> c =
                Robolectric.buildActivity(GoogleAssistantActivity.class, intent).setup();
        controllers.add(c);
        page = c.get();
        idle();
        // The loading dialog was shown and is gone.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return page.findViewById(R.id.google_assistant_rv);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that has not been laid out, which
     * would throw here.
     */
    private View row(int position) {
        return ((RecyclerView) page.findViewById(R.id.google_assistant_rv))
                .findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row and returns the route it opened, or null. */
    private Intent tap(int position) {
        row(position).performClick();
        idle();
        // Each call consumes the next recorded start, so two taps are read separately. A tap that
        // only shows a dialog leaves nothing and gives null.
        return shadowOf(page).getNextStartedActivity();
    }

    private static void assertRoute(String host, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("tuyaSmart://" + host, intent.getDataString());
    }

    /**
     * Web pages open through the tuyaweb route, with the page URL in the "Uri" extra.
     */
    private static void assertWeb(String url, Intent intent) {
        assertRoute("tuyaweb", intent);
        assertEquals(url, intent.getStringExtra("Uri"));
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.service_name_tv)).getText().toString();
    }

    private static SimpleDraweeView icon(View row) {
        return row.findViewById(R.id.service_icon_im);
    }

    @Test
    public void addMenuRowFourOpensThePageListingEveryIntegration() {
        ActivityController<SceneAddActivity> menu = Robolectric.buildActivity(SceneAddActivity.class).setup();
        controllers.add(menu);
        idle();
        ((RecyclerView) menu.get().findViewById(R.id.scene_add_rv))
                .findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent started = shadowOf(menu.get()).getNextStartedActivity();
        assertEquals(GoogleAssistantActivity.class.getName(), started.getComponent().getClassName());

        RecyclerView list = open(started);
        assertEquals("Voice Services",
                ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Help Center", title(row(0)));
        assertEquals("Google Assistant", title(row(4)));
        // Row 0 gets its icon as a URL. Row 1 has no URI and shows the add_user drawable set by
        // resource, which clears the view's stored URI.
        assertEquals("http://img.example.com/service/help.png", icon(row(0)).getImageUri().toString());
        assertNull(icon(row(1)).getImageUri());
        assertEquals(R.drawable.add_user, shadowOf(icon(row(1)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void failedLoadLeavesTheListEmpty() {
        // Without the "integrations" data the load fails, and the page still dismisses its loading
        // dialog and shows an empty list.
        CloudStandIn.getInstance().removeData("integrations");
        assertEquals(0, open(null).getAdapter().getItemCount());
    }

    @Test
    public void plainEntryOpensTheWebRouteAndTracksItsEvent() {
        open(null);
        assertWeb("https://help.example.com/", tap(0));
        StatServiceStandIn stat = (StatServiceStandIn) AppServiceLocator.getInstance()
                .getService(StatService.class.getName());
        assertTrue(stat.getEvents().contains("service_help_center"));
    }

    @Test
    public void pushEntriesAskAUserWithoutMobileToBindOne() {
        open(null);
        // With the default user, who has a mobile number, both push rows open their web pages
        // directly: row 1 for calls and row 2 for SMS.
        assertWeb("https://service.example.com/push-call", tap(1));
        assertWeb("https://service.example.com/push-sms", tap(2));

        // With an empty mobile number neither push row starts anything. The SMS row shows the
        // bind-note message, the call row shows the bind-phone message, and confirming the latter
        // opens the bind_phone route.
        TuyaHomeSdk.setUserMobile("");
        assertNull(tap(2));
        assertEquals(page.getString(R.string.scene_bind_note_tips),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(tap(1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(page.getString(R.string.scene_bind_phone_tips), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertRoute("bind_phone", shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void voiceAssistantEntriesFollowTheSignInServices() {
        open(null);
        String alexa = "https://service.example.com/alexa";
        // The Alexa row opens its web page and leaves no dialog showing. It does the same after
        // null is registered for ITuyaAmazonLogin, so the route does not depend on that service.
        assertWeb(alexa, tap(3));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        AppServiceLocator.getInstance().registerService(ITuyaAmazonLogin.class.getName(), null);
        assertWeb(alexa, tap(3));

        String google = "https://service.example.com/google-assistant";
        GoogleFlipServiceStandIn flip = (GoogleFlipServiceStandIn) AppServiceLocator.getInstance()
                .getService(GoogleFlipService.class.getName());
        // With a deep-link bean whose bind flag is true, the Google row opens bind_google with the
        // deep link, the web URL and the skill name as extras.
        GoogleDpLinkBean link = new GoogleDpLinkBean();
        link.setSupportDeepLink(true);
        link.setBind(true);
        link.setLinkUrl("https://link.example.com/dp");
        link.setSkillName("Home Skill");
        flip.setLink(link);
        Intent bound = tap(4);
        assertRoute("bind_google", bound);
        assertEquals("https://link.example.com/dp", bound.getStringExtra("dp_link"));
        assertEquals(google, bound.getStringExtra("other_link"));
        assertEquals("Home Skill", bound.getStringExtra("skill"));

        // The bean already given to the GoogleFlipServiceStandIn is changed in place. With bind
        // false the route becomes unbind_google and carries no "skill" extra.
        link.setBind(false);
        Intent unbound = tap(4);
        assertRoute("unbind_google", unbound);
        assertEquals("https://link.example.com/dp", unbound.getStringExtra("dp_link"));
        assertEquals(google, unbound.getStringExtra("other_link"));
        assertFalse(unbound.hasExtra("skill"));

        // With no link, the Google row falls back to the plain web route and no dialog is left
        // showing.
        flip.setLink(null);
        assertWeb(google, tap(4));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
