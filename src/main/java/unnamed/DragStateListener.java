/*
 * Handed to the list's drag support, it gets each item's action state and chooses a background
 * drawable from it, using the Context kept at construction to load the idle one.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.uispecs.component.recyclerView.swipe.touch.OnItemStateChangedListener;

/**
 * Switches the item background while it is being dragged and restores it when idle.
 */
public class DragStateListener implements OnItemStateChangedListener {

    private Context context;

    public DragStateListener(Context context) {
        this.context = context;
    }

    @Override
    public void a(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only drag and idle are handled; any other action state, such as swipe, leaves the
        // current background in place.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder.itemView.setBackgroundResource(R.drawable.family_bg_drag);
        } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            // The idle background is loaded through the stored Context as a Drawable instance,
            // while the drag background is set straight from its resource id.
            ViewCompat.setBackground(viewHolder.itemView, ContextCompat.getDrawable(context, R.drawable.family_selector_normal));
        }
    }
}
