/*
 * Lists scene-add entries from the caller's list and reports a tap with the item and its position
 * at the moment of the tap. Each bind sets the icon, title and description and installs a click
 * listener. The listener reads the holder's current position, so rows that moved since the bind
 * still report the right item.
 */
package com.tuya.smart.scene.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.android.tracker.core.ViewTrackerAgent;

import java.util.List;

import unnamed.R;
import unnamed.SceneAddItem;

/**
 * One row per add entry: icon, title and description. The caller's list is held by reference, so
 * the caller notifies after changing it.
 */
public class SceneAddAdapter extends RecyclerView.Adapter<SceneAddAdapter.SceneAddViewHolder> {

    public interface SceneAddClickListener {
        void onItemClick(SceneAddItem item, int position);
    }

    private final LayoutInflater inflater;
    private final List<SceneAddItem> items;
    /**
     * May stay null; taps are then only tracked.
     */
    private SceneAddClickListener clickListener;

    public SceneAddAdapter(Context context, List<SceneAddItem> items) {
        this.inflater = LayoutInflater.from(context);
        // Kept by reference and read live, so the caller notifies after changing it. It must not
        // be null, because getItemCount calls size() on it.
        this.items = items;
    }

    public void setSceneAddClickListener(SceneAddClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public SceneAddViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SceneAddViewHolder(inflater.inflate(R.layout.scene_add_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final SceneAddViewHolder holder, int position) {
        SceneAddItem item = items.get(position);
        holder.iconView.setImageResource(item.getIcon());
        holder.titleView.setText(item.getTitle());
        holder.descView.setText(item.getDesc());
        // Each bind installs a new listener, so a recycled row never reports its previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is tracked before any check, even with no listener or no position.
                ViewTrackerAgent.onClick(v);
                int current = holder.getBindingAdapterPosition();
                // NO_POSITION means the row is unbound or being removed, and such taps are
                // dropped. Reading the position now, not at bind time, means that with [A, B] and
                // B moved to 0, tapping B reports B at 0.
                if (clickListener != null && current != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(items.get(current), current);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the three views once per holder, so binding does not search the row each time.
     */
    static class SceneAddViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iconView;
        private final TextView titleView;
        private final TextView descView;

        SceneAddViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_scene_add_icon);
            titleView = itemView.findViewById(R.id.tv_scene_add_title);
            descView = itemView.findViewById(R.id.tv_scene_add_desc);
        }
    }
}
