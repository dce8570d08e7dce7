/*
 * Two visibility tests against a threshold of half the view's measured area. isMostlyVisible only
 * compares the on-screen rectangle with that half. isViewObscured also walks up the ancestors,
 * counting the clipped-off area plus each later, visible sibling that overlaps the view.
 * indexOfChild supplies the starting index for that sibling scan.
 */
package app.common;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class ViewVisibilityUtils {
    public static final float VISIBLE_AREA_RATIO = 0.5f;

    /**
     * Returns the child count when the child is absent, so a scan starting one past the result
     * checks no siblings.
     */
    public static int indexOfChild(View child, ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) == child) {
                return i;
            }
        }
        return parent.getChildCount();
    }

    public static boolean isViewObscured(View v) {
        if (v == null || v.getVisibility() != 0) {
            return true;
        }
        // Half the measured area; a 100x200 view gives 10000.
        float visibleAreaAtLeast = ((float) (v.getMeasuredWidth() * v.getMeasuredHeight())) * 0.5f;
        Rect visibleRect = new Rect();
        if (!v.getGlobalVisibleRect(visibleRect)) {
            // A view with no visible rectangle at all is reported as obscured, in line with
            // isMostlyVisible.
            return true;
        }
        // The area lost to clipping. For example, a 100x200 view showing 100x120 on screen has
        // 8000 obscured.
        float totalObscuredArea = (float) ((v.getMeasuredWidth() * v.getMeasuredHeight()) - (visibleRect.width() * visibleRect.height()));
        View child = v;
        while (child.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) child.getParent();
            if (parent.getVisibility() != 0) {
                return true;
            }
            // Only children after the current one in this parent are compared.
            for (int i = indexOfChild(child, parent) + 1; i < parent.getChildCount(); i++) {
                View siblingBelow = parent.getChildAt(i);
                if (siblingBelow.getVisibility() == 0) {
                    Rect bound = new Rect();
                    siblingBelow.getGlobalVisibleRect(bound);
                    // intersect shrinks bound to the overlap. With the numbers above, a 50x50
                    // overlap adds 2500 to 8000, giving 10500, which exceeds 10000, so the view is
                    // obscured.
                    if (bound.intersect(visibleRect)) {
                        // each overlapping sibling is checked on its own together with the clipped area
                        if (bound.width() * bound.height() + totalObscuredArea > visibleAreaAtLeast) {
                            return true;
                        }
                    } else {
                        continue;
                    }
                }
            }
            // Moves up so the parent's own later siblings are checked next. The walk ends when the
            // parent is no longer a ViewGroup.
            child = parent;
        }
        return false;
    }

    public static boolean isMostlyVisible(View v) {
        if (v == null || v.getVisibility() != 0) {
            return false;
        }
        Rect visibleRect = new Rect();
        if (!v.getGlobalVisibleRect(visibleRect)) {
            return false;
        }
        float visibleArea = (float) (visibleRect.width() * visibleRect.height());
        // Requires strictly more than half, so a 100x200 view needs more than 10000 visible
        // pixels.
        return visibleArea > ((float) (v.getMeasuredWidth() * v.getMeasuredHeight())) * 0.5f;
    }
}
