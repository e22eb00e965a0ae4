/** Stand-in for the UI library's drag/swipe item state listener. */
package com.tuya.smart.uispecs.component.recyclerView.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemStateChangedListener {
    void a(RecyclerView.ViewHolder viewHolder, int actionState);
}
