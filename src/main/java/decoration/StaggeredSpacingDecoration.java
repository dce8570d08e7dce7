/*
 * Assigns spacing gaps to children of a RecyclerView laid out by a StaggeredGridLayoutManager.
 * Every item gets the gap on one side of each axis, and the opposite gaps are added only on the
 * outer edges. Position and span index decide which items count as first row or last span. The
 * casts fail for any other layout manager or layout params.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredSpacingDecoration extends SpacingDecoration {

    public StaggeredSpacingDecoration(int horizontalSpacing, int verticalSpacing, int color) {
        super(horizontalSpacing, verticalSpacing, color);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager)
                parent.getLayoutManager();
        StaggeredGridLayoutManager.LayoutParams layoutParams
                = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

        int position = parent.getChildAdapterPosition(view);
        int spanCount = staggeredGridLayoutManager.getSpanCount();
        // Full-span items count as occupying every span, all others as one.
        int spanSize = layoutParams.isFullSpan() ? staggeredGridLayoutManager.getSpanCount() : 1;
        int orientation = staggeredGridLayoutManager.getOrientation();

        // Deal with the staggered layout with vertical orientation
        if (orientation == OrientationHelper.VERTICAL) {
            // With 2 spans, one-span items at positions 0 and 1 get the leading gap. A full-span
            // item at position 1 gives 1 + 2 - 1 = 2, which is not below 2, so it gets none.
            if (position + spanSize - 1 < spanCount) {
                //first row items need offset top
                outRect.top = verticalSpacing;
            }
            // An item whose span index plus size reaches spanCount sits on the trailing edge and
            // gets that edge's gap, e.g. span index 1 of 2.
            if (layoutParams.getSpanIndex() + spanSize == spanCount) {
                outRect.right = horizontalSpacing;
            }
            outRect.bottom = verticalSpacing;
            outRect.left = horizontalSpacing;
        } else {
            //deal with HORIZONTAL orientation staggered
            if (position + spanSize - 1 < spanCount) {
                //first row items need offset left
                outRect.left = horizontalSpacing;
            }

            if (layoutParams.getSpanIndex() + spanSize == spanCount) {
                outRect.bottom = verticalSpacing;
            }
            outRect.right = horizontalSpacing;
            outRect.top = verticalSpacing;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }
}
