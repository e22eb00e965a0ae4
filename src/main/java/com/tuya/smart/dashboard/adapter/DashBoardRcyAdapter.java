/*
 * Shows dashboard items as name-and-value rows, reading from the adapter's own list, which only
 * setItems refills. Each setItems call redraws every row.
 */
package com.tuya.smart.dashboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.dashboard.bean.DashBoardBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

/**
 * Shows each dashboard item's name and its value with the unit. The items are copied, so the
 * caller may change its list without notifying.
 */
public class DashBoardRcyAdapter extends RecyclerView.Adapter<DashBoardRcyAdapter.DashBoardViewHolder> {

    public interface OnRecyclerViewListener {
    }

    private final LayoutInflater inflater;
    /**
     * Never handed out, so it only changes through setItems.
     */
    private final List<DashBoardBean> items = new ArrayList<>();
    private OnRecyclerViewListener listener;

    public DashBoardRcyAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<DashBoardBean> beans) {
        items.clear();
        // A null list clears every row.
        if (beans != null) {
            items.addAll(beans);
        }
        // Redraws all rows, since no per-item difference is worked out.
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener listener) {
        this.listener = listener;
    }

    @Override
    public DashBoardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DashBoardViewHolder(inflater.inflate(R.layout.homepage_dashboard_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DashBoardViewHolder holder, int position) {
        DashBoardBean bean = items.get(position);
        holder.nameView.setText(bean.getName());
        // A missing value or unit counts as empty text. Value "21" with unit "°C" shows "21°C";
        // the same value with a null unit shows just "21".
        String value = bean.getValue() != null ? bean.getValue() : "";
        String unit = bean.getUnit() != null ? bean.getUnit() : "";
        holder.valueView.setText(value + unit);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class DashBoardViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView valueView;

        DashBoardViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_dashboard_name);
            valueView = itemView.findViewById(R.id.tv_dashboard_value);
        }
    }
}
