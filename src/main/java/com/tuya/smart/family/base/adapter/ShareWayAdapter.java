/*
 * Shows one icon-and-title row per ShareItemBean and passes the tapped row's MemberInfo type to
 * the listener. The constructor keeps the caller's list rather than copying it, and replaces null
 * with an empty list. Each bind captures its row's item, so a tap reports the item the row showed
 * when it was last bound.
 */
package com.tuya.smart.family.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.family.base.bean.MemberBean;
import com.tuya.smart.family.base.bean.ShareItemBean;

import java.util.ArrayList;

import unnamed.MemberInfo;
import unnamed.R;

/**
 * One row per share way; a tap reports the row's share type.
 */
public class ShareWayAdapter extends RecyclerView.Adapter<ShareWayAdapter.ShareWayViewHolder> {

    public interface OnShareItemClickListener {
        void onShareWaySelected(MemberInfo info);

        void onMemberSelected(MemberBean member);
    }

    /**
     * The caller's list itself, so changes to it appear only after the caller notifies the
     * adapter.
     */
    private final ArrayList<ShareItemBean> items;
    /**
     * May be null; taps are then only tracked.
     */
    private final OnShareItemClickListener listener;

    public ShareWayAdapter(ArrayList<ShareItemBean> items, OnShareItemClickListener listener) {
        this.items = items != null ? items : new ArrayList<ShareItemBean>();
        this.listener = listener;
    }

    @Override
    public ShareWayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.family_share_way_item, parent, false);
        return new ShareWayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShareWayViewHolder holder, int position) {
        final ShareItemBean item = items.get(position);
        // getIcon and getTitle are resource ids, so they go to the setters that take ids.
        holder.iconView.setImageResource(item.getIcon());
        holder.nameView.setText(item.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is tracked first, whether or not a listener is set.
                ViewTrackerAgent.onClick(v);
                if (listener != null) {
                    listener.onShareWaySelected(item.getType());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the icon and name views once per holder, so binding does not search the row each time.
     */
    static class ShareWayViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iconView;
        private final TextView nameView;

        ShareWayViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_share_way_icon);
            nameView = itemView.findViewById(R.id.tv_share_way_name);
        }
    }
}
