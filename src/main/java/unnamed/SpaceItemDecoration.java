/*
 * Converts the dp size to pixels once, in the constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space, in dp, after each item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(Context context, int dp) {
        this.space = DisplayUtils.dpToPx(context, dp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Sets only right and bottom offsets. For example, 8 dp at density 2 leaves 16 px after
        // each item on both axes and nothing before it.
        outRect.set(0, 0, space, space);
    }
}
