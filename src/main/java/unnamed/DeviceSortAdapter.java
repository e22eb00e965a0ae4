/*
 * Shows dashboard entries as RecyclerView rows, one per DashBoardBean, each with name, value,
 * optional unit, icon and a selection mark. onCreateViewHolder inflates a row. onBindViewHolder
 * fills it through SortViewHolder.bindData and wires a click on the value-and-unit area to the
 * IUnitClickListenter. Rows come from the list that setItems last stored.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.view.IUnitClickListenter;

import java.util.ArrayList;

public class DeviceSortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<DashBoardBean> items;
    private LayoutInflater inflater;
    private IUnitClickListenter clickListener;
    private Context context;

    /**
     * Only swaps the reference; no change notification is sent here, so the RecyclerView keeps its
     * old rows until it is notified.
     */
    public void setItems(ArrayList<DashBoardBean> items) {
        this.items = items;
    }

    /**
     * Starts with an empty list, so getItemCount is 0 before setItems.
     */
    public DeviceSortAdapter(Context context) {

        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        this.context = context;
    }

    /**
     * Must be set before a row's unit area is clicked, since onClick calls it without a null
     * check.
     */
    public void setClickListener(IUnitClickListenter clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View layoutView = inflater.inflate(R.layout.homepage_recycle_item_device_info_sort, parent, false);
        return new SortViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates SortViewHolder instances.
        SortViewHolder sortHolder = (SortViewHolder) holder;
        DashBoardBean dpBean = items.get(position);
        sortHolder.bindData(dpBean);
        // A new listener is set on every bind and captures the position at bind time, which it
        // passes as both the first and third argument.
        sortHolder.unitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                clickListener.onUnitClick(position, v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SortViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView valueText;
        private SimpleDraweeView iconView;
        private TextView unitText;
        private LinearLayout unitLayout;
        private ImageView selectIcon;
        /**
         * Pixel size of the value text as inflated, kept so that a row reused from the unit-less
         * case gets its size back.
         */
        private final float valueTextSize;

        public SortViewHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.tv_device_sort_name);
            valueText = v.findViewById(R.id.tv_device_sort_value);
            unitText = v.findViewById(R.id.tv_device_sort_unit);
            iconView = v.findViewById(R.id.item_device_sort_icon);
            selectIcon = v.findViewById(R.id.iv_select_unit);
            unitLayout = v.findViewById(R.id.ll_value_unit);
            valueTextSize = valueText.getTextSize();
        }

        public void bindData(DashBoardBean dashBoardBean) {

            // String concatenation turns a null room name into "null".
            nameText.setText(dashBoardBean.getRoomName() + " " + dashBoardBean.getName());
            valueText.setText(dashBoardBean.getValue());

            // Without a unit, the unit view is hidden and the value is drawn at the name's pixel
            // size; with one, the value gets its own size back.
            if (TextUtils.isEmpty(dashBoardBean.getUnit())) {
                unitText.setVisibility(View.GONE);
                valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameText.getTextSize());
            } else {
                unitText.setVisibility(View.VISIBLE);
                unitText.setText(dashBoardBean.getUnit());
                valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
            }

            if (dashBoardBean.getIcon() == null) {
                iconView.setImageResource(R.drawable.homepage_ty_item_dp_icon);
            }

            // Any exception from parsing or loading the icon URI falls back to the built-in
            // placeholder.
            try {
                if (!TextUtils.isEmpty(dashBoardBean.getIcon())) {
                    Uri imageUri = Uri.parse(dashBoardBean.getIcon());
                    iconView.setImageURI(imageUri);
                } else {
                    iconView.setImageResource(R.drawable.homepage_ty_item_dp_icon);
                }
            } catch (Exception e) {
                e.printStackTrace();
                iconView.setImageResource(R.drawable.homepage_ty_item_dp_icon);
            }

            // getShow returns a Boolean; the null check avoids an unboxing exception and treats
            // null as not selected.
            if (dashBoardBean.getShow() != null && dashBoardBean.getShow()) {
                ViewVisibilityUtils.show(selectIcon);
            } else {
                ViewVisibilityUtils.hide(selectIcon);
            }
        }
    }
}
