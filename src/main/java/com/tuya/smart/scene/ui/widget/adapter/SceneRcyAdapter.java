/*
 * Binds a list of scene beans to RecyclerView rows. setScenes copies the given list into the
 * adapter's own list and asks for a full rebind. Each bind then reads one bean by position and
 * fills the name and icon views, which the holder looks up once when it is created.
 */
package com.tuya.smart.scene.ui.widget.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

/**
 * Shows each scene's icon and name. A scene without an icon gets the default scene icon.
 */
public class SceneRcyAdapter extends RecyclerView.Adapter<SceneRcyAdapter.SceneViewHolder> {

    private final LayoutInflater inflater;
    /**
     * The adapter's own list, filled only by setScenes, so later changes to the caller's list show
     * up only after setScenes runs again.
     */
    private final List<SmartSceneBean> scenes = new ArrayList<>();

    public SceneRcyAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
    }

    public void setScenes(List<SmartSceneBean> sceneBeans) {
        scenes.clear();
        // A null list leaves the adapter empty, so getItemCount returns 0.
        if (sceneBeans != null) {
            scenes.addAll(sceneBeans);
        }
        notifyDataSetChanged();
    }

    @Override
    public SceneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SceneViewHolder(inflater.inflate(R.layout.scene_rcy_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SceneViewHolder holder, int position) {
        SmartSceneBean scene = scenes.get(position);
        holder.nameView.setText(scene.getName());
        // TextUtils.isEmpty covers both null and "", so either one gets the default drawable
        // instead of a URI load.
        if (TextUtils.isEmpty(scene.getIcon())) {
            holder.iconView.setImageResource(R.drawable.scene_style_icon);
        } else {
            holder.iconView.setImageURI(scene.getIcon());
        }
    }

    @Override
    public int getItemCount() {
        return scenes.size();
    }

    static class SceneViewHolder extends RecyclerView.ViewHolder {
        private final SimpleDraweeView iconView;
        private final TextView nameView;

        SceneViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_scene_rcy_icon);
            nameView = itemView.findViewById(R.id.tv_scene_rcy_name);
        }
    }
}
