/*
 * Computes spacing gaps for the children of a RecyclerView laid out by a GridLayoutManager. When
 * the base class built a divider drawable, it also paints that drawable into those gaps.
 * getItemOffsets decides which sides of outRect receive the inherited horizontal or vertical
 * spacing, using the item's position, its span data and the grid's orientation. onDraw walks the
 * attached children and takes each band's bounds from the child's edges and from the decoration
 * sizes the layout manager reports.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import buildinfo.Defaults;

/**
 * The Grid card spacing decoration, support horizontal and vertical spacing,
 * optionally drawing the spacing with a color drawable.
 */

public class GridSpacingDecoration extends SpacingDecoration {

    /**
     * A color equal to Defaults.NONE leaves the divider null, so onDraw returns at once.
     */
    public GridSpacingDecoration(int horizontalSpacing, int verticalSpacing, int color) {
        super(horizontalSpacing, verticalSpacing, color);
    }

    /**
     * Fills outRect for one child; any side the horizontal branch does not assign keeps its prior
     * value. The casts throw ClassCastException unless a grid layout manager and grid layout
     * params are in use.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view
                .getLayoutParams();

        int position = parent.getChildAdapterPosition(view);
        int spanCount = gridLayoutManager.getSpanCount();

        // Deal with the grid layout with vertical orientation
        if (gridLayoutManager.getOrientation() == RecyclerView.VERTICAL) {

            // Items in the first row get no top gap so the list starts flush; the last row gets
            // no bottom gap, and rows between get vertical spacing above and below.
            if (position < spanCount) {
                outRect.top = Defaults.NONE;

                outRect.bottom = verticalSpacing;
            } else if ((position / spanCount) == ((state.getItemCount() - 1) / spanCount)) {
                // The row index is position / spanCount, which counts each item as one span. With
                // 3 spans and 7 items the last row is (7 - 1) / 3 = 2, so position 6 lands here
                // and position 4 (row 1) does not. If all items fit in one row, the first branch
                // wins and they keep a bottom gap.
                outRect.top = verticalSpacing;

                outRect.bottom = Defaults.NONE;
            } else {
                outRect.top = verticalSpacing;

                outRect.bottom = verticalSpacing;
            }

            // Columns come from position % spanCount. With 3 spans, positions 0 and 3 sit on the
            // left edge, 2 and 5 on the right edge, and 1 and 4 get gaps on both sides. With one
            // span every position takes this first branch, so the right gap is kept.
            if ((position % spanCount) == 0) {
                outRect.left = Defaults.NONE;

                outRect.right = horizontalSpacing;
            } else if ((position + 1) % spanCount == 0) {
                outRect.right = Defaults.NONE;

                outRect.left = horizontalSpacing;
            } else {
                outRect.right = horizontalSpacing;

                outRect.left = horizontalSpacing;
            }

        } else { //deal with HORIZONTAL orientation grid
            // In a horizontal grid the first column holds items whose last span index is below
            // spanCount. With 2 one-span items per column, positions 0 and 1 get a left gap and
            // position 2 does not.
            if ((position + layoutParams.getSpanSize() - 1) < spanCount) {
                outRect.left = horizontalSpacing;
            }

            int firstSpaceIndex = layoutParams.getSpanIndex();
            int lastSpaceIndex = firstSpaceIndex + layoutParams.getSpanSize();
            // An item reaching the last span sits on the bottom edge; for example, span index 1
            // plus span size 2 equals 3 spans, so it gets the bottom gap.
            if (lastSpaceIndex == spanCount) {
                outRect.bottom = verticalSpacing;
            }

            // Every item takes a right and a top gap, while left and bottom are added only on the
            // outer edges, so neighbours are separated by one spacing, not two.
            outRect.right = horizontalSpacing;
            outRect.top = verticalSpacing;

        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
        if (divider == null
                || gridLayoutManager.getChildCount() == 0) {
            // no divider or no children
            return;
        }

        int spanCount = gridLayoutManager.getSpanCount();
        int childSize = parent.getChildCount();
        if (gridLayoutManager.getOrientation() == RecyclerView.VERTICAL) {
            for (int i = 0; i < childSize; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                int position = parent.getChildAdapterPosition(child);
                int spanSize = spanSizeLookup.getSpanSize(position);
                int spanIndex = spanSizeLookup.getSpanIndex(position, gridLayoutManager.getSpanCount());
                // Integer division happens before conversion to float. A 10 px left decoration
                // with spacing 10 gives (10 + 1 - 10) / 2 = 0, while a 0 px decoration gives -9 /
                // 2 = -4, truncated toward zero.
                float myXOffset = (gridLayoutManager.getLeftDecorationWidth(child) + 1 - horizontalSpacing)
                        / 2;
                float myYOffset = (gridLayoutManager.getBottomDecorationHeight(child) + 1 - verticalSpacing)
                        / 2;

                // draw top line if needed
                if ((position + spanSize) > gridLayoutManager.getSpanCount()
                        && spanIndex == 0) {
                    // The top band applies only to span-index-0 items whose position plus span
                    // size exceeds spanCount; with 3 one-span items per row, position 3 qualifies
                    // and position 0 does not. The band spans the parent width, inset by the left
                    // decoration on both sides, and ends myYOffset above the child.
                    final int left = gridLayoutManager.getLeftDecorationWidth(child);
                    final int right = parent.getWidth()
                            - gridLayoutManager.getLeftDecorationWidth(child);
                    final int top = (int) (child.getTop() - myYOffset) - verticalSpacing;
                    final int bottom = top + verticalSpacing;
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }

                // draw right line if needed
                if ((spanIndex + spanSize) != spanCount) {
                    // Items not ending in the last span get a band horizontalSpacing wide,
                    // starting myXOffset right of the child. From position 3 onward with 3 spans,
                    // the band also extends myYOffset above the child's top.
                    final int left = (int) (child.getRight() + myXOffset);
                    final int right = left + horizontalSpacing;
                    int top = child.getTop();
                    if (position + spanSize - 1 >= spanCount) {
                        top = (int) (top - myYOffset);
                    }
                    final int bottom = (int) (child.getBottom() + myYOffset);
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        } else {
            for (int i = 0; i < childSize; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                int position = parent.getChildAdapterPosition(child);
                int spanSize = spanSizeLookup.getSpanSize(position);
                int spanIndex = spanSizeLookup.getSpanIndex(position, gridLayoutManager.getSpanCount());
                float myXOffset = (gridLayoutManager.getRightDecorationWidth(child) + 1 -
                        horizontalSpacing) / 2;
                float myYOffset = (gridLayoutManager.getTopDecorationHeight(child) + 1
                        - verticalSpacing) / 2;

                // draw left line if needed
                if ((position + spanSize) > gridLayoutManager.getSpanCount()
                        && spanIndex == 0) {
                    int left = (int) (child.getLeft() - myXOffset) - horizontalSpacing;
                    final int right = left + horizontalSpacing;
                    final int top = gridLayoutManager.getRightDecorationWidth(child);
                    final int bottom = parent.getHeight()
                            - gridLayoutManager.getTopDecorationHeight(child);
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }

                // draw bottom line if needed
                if (!((spanIndex + spanSize) == spanCount)) {
                    int left = child.getLeft();
                    if (position + spanSize - 1 >= spanCount) {
                        left = (int) (left - myXOffset);
                    }
                    final int right = (int) (child.getRight() + myYOffset);
                    final int top = (int) (child.getBottom() + myXOffset);
                    final int bottom = top + horizontalSpacing;
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        }
    }
}
