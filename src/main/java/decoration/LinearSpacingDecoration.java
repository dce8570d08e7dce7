/*
 * Gives each child of a RecyclerView laid out by a LinearLayoutManager uniform spacing gaps. When
 * a divider color was supplied, it also paints bands of that color beside the children.
 * getItemOffsets compares the child's adapter position with the manager's item count to close the
 * trailing edge. onDraw places the bands using the child edges plus the decoration sizes the
 * manager reports.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The Linear Card Spacing Decoration, support horizontal and vertical spacing,
 * optionally drawing the spacing with a color drawable.
 */
public class LinearSpacingDecoration extends SpacingDecoration {

    public LinearSpacingDecoration(int horizontalSpacing, int verticalSpacing, int color) {
        super(horizontalSpacing, verticalSpacing, color);
    }

    /**
     * Each item gets the leading gap along the scroll axis (top or left) and both cross-axis gaps,
     * and only the last position adds the trailing gap, so consecutive items are split by one
     * spacing. With 5 items, only position 4 gets the extra bottom or right gap.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();

        int orientation = linearLayoutManager.getOrientation();
        int position = parent.getChildAdapterPosition(view);
        // Uses the manager's item count, and the comparison is against the adapter position, not
        // the child's index among attached views.
        int lastItemIndex = linearLayoutManager.getItemCount() - 1;

        if (orientation == RecyclerView.VERTICAL) {
            if (position == lastItemIndex) {
                outRect.bottom = verticalSpacing;
            }
            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing;
            outRect.right = horizontalSpacing;
        } else {
            if (position == lastItemIndex) {
                outRect.right = horizontalSpacing;
            }
            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing;
            outRect.bottom = verticalSpacing;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();

        if (divider == null
                || linearLayoutManager.getChildCount() == 0) {
            return;
        }

        final int childCount = parent.getChildCount();
        int orientation = linearLayoutManager.getOrientation();
        int left, right, top, bottom;
        if (orientation == RecyclerView.VERTICAL) {
            for (int i = 0; i < childCount; i++) {
                View childView = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams =
                        (RecyclerView.LayoutParams) childView.getLayoutParams();
                // Integer division happens before float conversion: a 20 px top decoration with 20
                // px spacing gives (20 + 1 - 20) / 2 = 0. The band therefore starts at the child's
                // bottom, is verticalSpacing tall, and is inset by the left decoration on both
                // sides.
                float myYOffset = (linearLayoutManager.getTopDecorationHeight(childView) + 1
                        - verticalSpacing) / 2;

                left = linearLayoutManager.getLeftDecorationWidth(childView);
                right = parent.getWidth() -
                        linearLayoutManager.getLeftDecorationWidth(childView);
                top = (int) (childView.getBottom() + myYOffset);
                bottom = top + verticalSpacing;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        } else {
            // Stops at childCount - 1, so no band follows the last attached child here, whereas
            // the vertical branch draws below every child.
            for (int i = 0; i < childCount - 1; i++) {
                View childView = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams =
                        (RecyclerView.LayoutParams) childView.getLayoutParams();
                float myXOffset = (linearLayoutManager.getLeftDecorationWidth(childView) + 1
                        - horizontalSpacing) / 2;

                left = (int) (childView.getRight() + myXOffset);
                right = left + horizontalSpacing;
                top = linearLayoutManager.getTopDecorationHeight(childView);
                bottom = parent.getHeight()
                        - linearLayoutManager.getTopDecorationHeight(childView);
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
