package com.tuya.smart.scene.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.personal_third_service.bean.SingleServiceBean;

import java.util.List;

import unnamed.R;

/**
 * Adapts a list of SingleServiceBean into rows with an icon and a title, each inflated from one
 * item layout. Every bind picks the icon source from the bean's icon string and attaches a click
 * listener that reports the position and bean to the OnItemClickListener set on the adapter, if
 * there is one. The list is held by reference, so changes made to it by the caller show after
 * notifyDataSetChanged.
 */
public class GoogleAssistantAdapter extends RecyclerView.Adapter {

    /**
     * Caches the icon and title views of one row so binding does not search the layout again.
     */
    class ServiceViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView iconView;
        private TextView nameView;

        public ServiceViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.service_icon_im);
            nameView = itemView.findViewById(R.id.service_name_tv);
        }
    }


    private Context context;
    private LayoutInflater inflater;
    private List<SingleServiceBean> services;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, SingleServiceBean item);
    }

    public GoogleAssistantAdapter(Context context, List<SingleServiceBean> services) {
        this.context = context;
        // Keeps the caller's list object, not a copy; getItemCount reads it, so it must not be
        // null.
        this.services = services;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setServices(List<SingleServiceBean> services) {
        this.services = services;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createServiceViewHolder(parent, viewType);
    }

    public ServiceViewHolder createServiceViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.google_assistant_adapter_item, parent, false);
        return new ServiceViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindServiceViewHolder((ServiceViewHolder)holder, position);
    }

    public void bindServiceViewHolder(ServiceViewHolder holder, int position) {
        // A null entry leaves the row's views as they were but still gets a click listener.
        final SingleServiceBean item = services.get(position);
        if (null != item) {
            // A null icon clears the image with resource 0; a string containing "http" is loaded
            // as a URI; anything else is looked up as a drawable name, e.g. "add_tool" resolves to
            // that drawable's id.
            if (item.getIcon() == null) {
                holder.iconView.setImageResource(0);
            } else if (item.getIcon().contains("http")) {
                holder.iconView.setImageURI(item.getIcon());
            } else {
                holder.iconView.setImageResource(resolveIconResId(holder.itemView.getContext(), item.getIcon()));
            }
            holder.nameView.setText(item.getTitle());
        }

        // The listener captures the position and item at bind time and is replaced on each rebind
        // of the holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(position, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    int resolveIconResId(Context context, String imageName) {
        // Looks the name up among this package's drawables; getIdentifier returns 0 when no such
        // resource exists.
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }
}
