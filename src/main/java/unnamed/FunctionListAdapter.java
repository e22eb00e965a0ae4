/*
 * Supplies a RecyclerView with a fixed menu of function rows, each built from parallel arrays of
 * title and icon resources; there is currently one row. The caller's single click listener is
 * attached to every row, and bind stores the row's position as the view tag so that listener can
 * tell the rows apart. The nested decoration reserves space under the first row and paints a thin
 * light gray line beneath each visible child except the last.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class FunctionListAdapter extends RecyclerView.Adapter<FunctionListAdapter.FunctionViewHolder> {
    private LayoutInflater inflater;
    /**
     * titleIds and iconIds are read with the same index and titleIds sets the item count, so
     * iconIds must be at least as long.
     */
    private static final int[] titleIds = new int[]{
            R.string.scene_ui_sort
    };
    private static final int[] iconIds = new int[]{
            R.drawable.scene_ui_sort
    };
    private View.OnClickListener clickListener;

    public FunctionListAdapter(Context context, View.OnClickListener clickListener) {
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    @Override
    public FunctionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        FunctionViewHolder viewHolder = new FunctionViewHolder(inflater.inflate(R.layout.scene_list_item_home_popupwindow, viewGroup, false));
        // With a null listener the rows are built without a click handler.
        if (clickListener != null) {
            viewHolder.itemView.setOnClickListener(clickListener);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FunctionViewHolder functionViewHolder, int position) {
        functionViewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        return titleIds.length;
    }

    static class FunctionViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView iconView;

        public FunctionViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_func_title);
            iconView = itemView.findViewById(R.id.iv_func_icon);
        }

        public void bind(int position) {
            // The tag holds the adapter position as an Integer, the value the shared click
            // listener has to read back.
            itemView.setTag(position);
            titleView.setText(titleIds[position]);
            iconView.setImageResource(iconIds[position]);
        }
    }

    public static class ItemDividerDecoration extends RecyclerView.ItemDecoration {

        /**
         * Computed once when the class loads, from the application context, as 0.5 dp in pixels.
         */
        private static final int dividerHeight = DisplayUtils.dpToPx(AppServiceLocator.getContext(), 0.5F);
        private Paint dividerPaint;

        public ItemDividerDecoration() {
            dividerPaint = new Paint();
            // An opaque ARGB colour, so the divider draws without blending.
            dividerPaint.setColor(0xFFF2F2F2);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // Only position 0 gets the extra bottom gap; the other rows keep the default offsets
            // set by super.
            if (position == 0) {
                outRect.set(0, 0, 0, dividerHeight);
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            // Subtracting one leaves the last visible child without a line under it.
            int childCount = parent.getChildCount() - 1;
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int left = parent.getPaddingLeft();
                // Adding translationY keeps the line under a row while it is moving; a child with
                // bottom 100, no margin and no translation gets a band from 100 to 100 +
                // dividerHeight.
                int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
                int right = parent.getWidth() - parent.getPaddingRight();
                int bottom = top + dividerHeight;

                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }
}
