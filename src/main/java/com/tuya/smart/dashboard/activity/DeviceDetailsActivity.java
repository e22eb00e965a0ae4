/*
 * Lets the user reorder the current home's dashboard items by dragging and pick a display unit for
 * each item. onCreate builds the list and the presenter and asks for the home's items, which
 * arrive in showDashboard and fill the items list. The adapter, the drag callback and the unit
 * click handler all work on that one list. A drag reorders the list in place, and when the row is
 * released the whole order goes to the presenter. Tapping a value records the item in unitItem and
 * requests its units; showUnits opens a single-choice dialog, and the chosen unit is written to
 * UnitSettings and to the item.
 */
package com.tuya.smart.dashboard.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.UnitBean;
import com.tuya.smart.dashboard.bean.WeatherBean;
import com.tuya.smart.dashboard.view.IDeviceInfoSortView;
import com.tuya.smart.dashboard.view.IUnitClickListenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseToolbarActivity;
import unnamed.CurrentHomeHolder;
import unnamed.DeviceInfoSortPresenter;
import unnamed.DeviceSortAdapter;
import unnamed.DragStateListener;
import unnamed.R;
import unnamed.UnitSettings;

/**
 * The device sort screen: the current home's dashboard items, reordered by dragging (the order is
 * saved when a drag ends) and with a unit picker opened from each item's value.
 */
public class DeviceDetailsActivity extends BaseToolbarActivity implements IDeviceInfoSortView {

    private RecyclerView sortList;
    private DeviceSortAdapter adapter;
    private DeviceInfoSortPresenter presenter;
    /**
     * Only cleared and refilled, never replaced, so the drag callback and the click handler always
     * index into the list being shown.
     */
    private final ArrayList<DashBoardBean> items = new ArrayList<>();
    /**
     * The item whose unit was tapped last; the unit list that comes back is applied to it.
     */
    private DashBoardBean unitItem;
    /**
     * Kept so that a second unit list replaces the open dialog and so that onDestroy can close it.
     */
    private AlertDialog unitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_activity_device_details);
        initToolbar();
        // setupToolbar null-checks mToolBar, so the title is skipped when there is no toolbar.
        setupToolbar();
        // Runs before the request because showDashboard uses the adapter that bindViews creates.
        bindViews();
        presenter = new DeviceInfoSortPresenter(this, this);
        // The home id is read once, when the screen is created; the items come back later through
        // showDashboard.
        presenter.requestDeviceDetails(CurrentHomeHolder.getInstance().getHomeId(), 10, null);
    }

    private void setupToolbar() {
        setDisplayHomeAsUpEnabled();
        if (mToolBar != null) {
            TextView title = mToolBar.findViewById(R.id.toolbar_title);
            title.setVisibility(View.VISIBLE);
            title.setText(R.string.dashboard_sort_title);
        }
    }

    private void bindViews() {
        sortList = findViewById(R.id.rv_device_sort);
        sortList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceSortAdapter(this);
        adapter.setItems(items);
        adapter.setClickListener(new IUnitClickListenter() {
            @Override
            public void onUnitClick(int position, View v, int index) {
                // The adapter reports the position of the row's last bind, which a drag may have
                // made stale, so the row's current position is taken when it can be found.
                RecyclerView.ViewHolder holder = sortList.findContainingViewHolder(v);
                int current = holder != null ? holder.getBindingAdapterPosition() : position;
                // getBindingAdapterPosition gives -1 while a row is unbound or being removed, and
                // a stale position can pass the end of a refilled list; such taps are dropped.
                if (current < 0 || current >= items.size()) {
                    return;
                }
                // Recorded before the request so that showUnits knows which item the answer is
                // for; a later tap replaces it.
                unitItem = items.get(current);
                presenter.loadDeviceDetail(unitItem.getFieldName());
            }
        });
        sortList.setAdapter(adapter);
        new ItemTouchHelper(new SortCallback()).attachToRecyclerView(sortList);
    }

    private class SortCallback extends ItemTouchHelper.SimpleCallback {

        SortCallback() {
            // Rows move only up and down; the swipe directions are 0, so onSwiped has nothing to
            // do.
            super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int from = viewHolder.getBindingAdapterPosition();
            int to = target.getBindingAdapterPosition();
            // Either row may have no position while it animates or rebinds, and refusing the move
            // keeps the list and the screen in step.
            if (from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
                return false;
            }
            // Moves one step at a time. With [A, B, C], dragging A onto B does remove(0) = A,
            // leaving [B, C], then add(1, A), giving [B, A, C].
            items.add(to, items.remove(from));
            // Notifies a move rather than a full change, so the dragged row keeps its view and the
            // drag can continue.
            adapter.notifyItemMoved(from, to);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // Only the start of a drag is passed on here; the release is reported from clearView.
            if (viewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                new DragStateListener(DeviceDetailsActivity.this).a(viewHolder, actionState);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            new DragStateListener(DeviceDetailsActivity.this).a(viewHolder, ItemTouchHelper.ACTION_STATE_IDLE);
            // Sent after every release, even one that moved nothing, with the full current order.
            presenter.updateSortedList(items);
        }
    }

    @Override
    public void showDashboard(ArrayList<DashBoardBean> beans) {
        items.clear();
        // A null list leaves the screen empty.
        if (beans != null) {
            items.addAll(beans);
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showWeather(WeatherBean weatherBean) {
    }

    @Override
    public void showUnits(final UnitBean unitBean) {
        // Copied to a local so the dialog acts on this item even if another tap changes unitItem
        // while the dialog is open.
        final DashBoardBean item = unitItem;
        if (unitBean == null || unitBean.getUnits() == null || unitBean.getUnits().isEmpty() || item == null) {
            return;
        }
        final List<String> units = unitBean.getUnits();
        // The item's own field name is used first; the answer's field name is used only when the
        // item has none.
        final String fieldName = item.getFieldName() != null ? item.getFieldName() : unitBean.getFieldName();
        // Only one unit dialog is open at a time: any open dialog is closed before the new one is
        // built.
        if (unitDialog != null && unitDialog.isShowing()) {
            unitDialog.dismiss();
        }
        // The preselected row is indexOf the item's current unit. When that unit is not in the
        // list, indexOf gives -1 and no row starts checked.
        unitDialog = new AlertDialog.Builder(this)
                .setTitle(item.getName())
                .setSingleChoiceItems(units.toArray(new String[0]), units.indexOf(item.getUnit()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index in units, so it maps straight back to
                        // the unit string.
                        applyUnit(item, fieldName, units.get(which));
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void applyUnit(DashBoardBean item, String fieldName, String unit) {
        // The field name decides which UnitSettings call runs; for example "pressure" goes to
        // setPressureUnit. Any other field changes only the item.
        if ("temperature".equals(fieldName)) {
            UnitSettings.toggleTemperatureUnit(unit);
        } else if ("pressure".equals(fieldName)) {
            UnitSettings.setPressureUnit(unit);
        } else if ("windSpeed".equals(fieldName)) {
            UnitSettings.setWindSpeedUnit(unit);
        }
        item.setUnit(unit);
        // The whole list is redrawn because the item's row position is not tracked here.
        adapter.notifyDataSetChanged();
    }

    /**
     * The units failed to load: the item keeps its unit.
     */
    @Override
    public void onUnitsFailed() {
    }

    @Override
    public void onDestroy() {
        // Closing the dialog here keeps it from outliving the activity's window.
        if (unitDialog != null && unitDialog.isShowing()) {
            unitDialog.dismiss();
        }
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        // The page name is the simple class name, so renaming the class changes it.
        return DeviceDetailsActivity.class.getSimpleName();
    }
}
