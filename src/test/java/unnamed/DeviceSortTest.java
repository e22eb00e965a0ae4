/*
 * Robolectric tests of the dashboard item sort screen: the rows it shows, saving a dragged order,
 * and choosing value units. openSortScreen builds the home screen once per test and keeps it in
 * home; each call then taps the header and starts a new sort activity from the recorded intent, so
 * later calls see what earlier screens saved. Every built controller is kept in built for
 * tearDown. Rows are read by adapter position, and header reads the home screen's text to check
 * how the sort order reaches it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.android.network.CloudStandIn;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.dashboard.activity.DeviceDetailsActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DeviceSortTest {
    private final List<ActivityController<?>> built = new ArrayList<>();
    private ActivityController<HomeActivity> home;

    @After
    public void tearDown() {
        for (ActivityController<?> c : built) {
            c.pause().stop().destroy();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher loads the dashboard; a tap on its header starts the sort screen. */
    private RecyclerView openSortScreen() {
        // Built lazily so several calls in one test share the same home screen and its header.
        if (home == null) {
            home = Robolectric.buildActivity(HomeActivity.class).setup();
            built.add(home);
            idle();
        }
        home.get().findViewById(R.id.tv_set_home_location).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(DeviceDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The sort screen is started by hand from the captured intent, since the tap only records
        // it.
        ActivityController<DeviceDetailsActivity> sort = Robolectric.buildActivity(DeviceDetailsActivity.class, intent).setup();
        built.add(sort);
        idle();
        return sort.get().findViewById(R.id.rv_device_sort);
    }

    private static View row(RecyclerView rv, int position) {
        // A position with no bound holder gives null here and then a NullPointerException, so
        // callers use positions the screen shows.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private String header() {
        return ((TextView) home.get().findViewById(R.id.tv_set_home_location)).getText().toString();
    }

    /**
     * Compares an image by the drawable resource it was created from.
     */
    private static int resId(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listShowsTheHomesItemsAndAFailedLoadShowsNone() {
        // An item with id, name, room and value but no unit or icon, added to home 1001's
        // dashboard in the cloud.
        JSONObject noUnit = new JSONObject();
        noUnit.put("id", 16);
        noUnit.put("name", "Door");
        noUnit.put("roomName", "Hall");
        noUnit.put("value", "closed");
        CloudStandIn.getInstance().addDashboardItem(1001, noUnit);
        RecyclerView rv = openSortScreen();
        // The home's five items plus the added one, which lands last at position 5.
        assertEquals(6, rv.getAdapter().getItemCount());
        View temp = row(rv, 0);
        // The row name joins room name and item name with a space.
        assertEquals("Balcony Outdoor Temp", text(temp, R.id.tv_device_sort_name));
        assertEquals("21", text(temp, R.id.tv_device_sort_value));
        assertEquals("°C", text(temp, R.id.tv_device_sort_unit));
        // Temperature shows the default dp icon, while humidity loads its icon from a URL.
        assertEquals(R.drawable.homepage_ty_item_dp_icon, resId(temp.findViewById(R.id.item_device_sort_icon)));
        // The unit selector is shown for temperature and hidden for row 2.
        assertEquals(View.VISIBLE, temp.findViewById(R.id.iv_select_unit).getVisibility());
        SimpleDraweeView humidityIcon = row(rv, 1).findViewById(R.id.item_device_sort_icon);
        assertEquals("http://img.example.com/dashboard/humidity.png", String.valueOf(humidityIcon.getImageUri()));
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.iv_select_unit).getVisibility());
        View door = row(rv, 5);
        assertEquals("Hall Door", text(door, R.id.tv_device_sort_name));
        // With no unit, the unit text is GONE rather than empty.
        assertEquals(View.GONE, door.findViewById(R.id.tv_device_sort_unit).getVisibility());
        assertEquals(R.drawable.homepage_ty_item_dp_icon, resId(door.findViewById(R.id.item_device_sort_icon)));

        // Home 1003 has no dashboard in the cloud: the load fails.
        ((AbsFamilyService) AppServiceLocator.getInstance().getService(AbsFamilyService.class.getName())).switchHome(1003);
        idle();
        // A plain intent to the sort screen, without the header tap, is enough once the current
        // home is 1003.
        Intent intent = new Intent(home.get(), DeviceDetailsActivity.class);
        ActivityController<DeviceDetailsActivity> failed = Robolectric.buildActivity(DeviceDetailsActivity.class, intent).setup();
        built.add(failed);
        idle();
        assertEquals(0, ((RecyclerView) failed.get().findViewById(R.id.rv_device_sort)).getAdapter().getItemCount());
    }

    @Test
    public void draggingARowSavesTheNewOrder() throws Exception {
        RecyclerView rv = openSortScreen();
        assertEquals(" Temp 21°C |  Humidity 56%", header());
        // ItemTouchHelper keeps its callback in the private mCallback field, read by reflection so
        // the drag can be driven without touch events; the helper is item decoration 0 because it
        // attaches itself to the RecyclerView as a decoration.
        Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) f.get(rv.getItemDecorationAt(0));
        RecyclerView.ViewHolder temp = rv.findViewHolderForAdapterPosition(0);
        // Selecting a row for drag swaps in the drag background.
        callback.onSelectedChanged(temp, ItemTouchHelper.ACTION_STATE_DRAG);
        assertEquals(R.drawable.family_bg_drag, shadowOf(temp.itemView.getBackground()).getCreatedFromResId());
        // A fast drag may drop the row two rows down in one move.
        assertTrue(callback.onMove(rv, temp, rv.findViewHolderForAdapterPosition(2)));
        // clearView ends the drag, restoring the normal background and saving the order; idling
        // lets the save and header refresh finish.
        callback.clearView(rv, temp);
        idle();
        assertEquals(R.drawable.family_selector_normal, shadowOf(temp.itemView.getBackground()).getCreatedFromResId());
        // Moving row 0 to 2 shifts the humidity row up to 0.
        assertEquals("Balcony Outdoor Humidity", text(row(rv, 0), R.id.tv_device_sort_name));
        // The header now lists humidity before temperature, following the new order.
        assertEquals(" Humidity 56% Temp 21°C | ", header());

        // The row moved without a rebind: its unit tap must still load the temperature units.
        temp.itemView.findViewById(R.id.ll_value_unit).performClick();
        idle();
        AlertDialog units = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(units);
        // The dialog title is the item name without its room prefix.
        assertEquals("Outdoor Temp", String.valueOf(shadowOf(units).getTitle()));

        // A second sort screen reloads the order, so the saved one must come back: humidity at 0,
        // temperature at 2.
        RecyclerView later = openSortScreen();
        assertEquals("Balcony Outdoor Humidity", text(row(later, 0), R.id.tv_device_sort_name));
        assertEquals("Balcony Outdoor Temp", text(row(later, 2), R.id.tv_device_sort_name));
    }

    @Test
    public void choosingAUnitStoresItAndAFailedUnitLoadChangesNothing() {
        RecyclerView rv = openSortScreen();
        // Humidity's unit load fails: no dialog appears and the unit stays %.
        row(rv, 1).findViewById(R.id.ll_value_unit).performClick();
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("%", text(row(rv, 1), R.id.tv_device_sort_unit));

        // Each case: row position, dialog item index to click, expected unit text; rows 0, 3 and 4
        // are temperature, pressure and wind speed, each picking item 1.
        String[][] cases = {{"0", "1", "°F"}, {"3", "1", "inHg"}, {"4", "1", "km/h"}};
        for (String[] c : cases) {
            int position = Integer.parseInt(c[0]);
            row(rv, position).findViewById(R.id.ll_value_unit).performClick();
            idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(dialog).clickOnItem(Integer.parseInt(c[1]));
            idle();
            assertEquals(c[2], text(row(rv, position), R.id.tv_device_sort_unit));
        }
        // The choices persist: temperature through TemperatureUnit, the others under their own
        // SettingsStore keys.
        assertEquals(TemperatureUnit.FAHRENHEIT, TemperatureUnit.getUnit());
        assertEquals("inHg", SettingsStore.getString("pressureUnit"));
        assertEquals("km/h", SettingsStore.getString("windspeedUnit"));
    }
}
