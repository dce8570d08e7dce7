/*
 * Gives a view a solid-filled, rounded rectangle background, with its own radius for the top and
 * bottom corners and an optional border. The view is then clipped to that outline.
 */
package app.common;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.ColorInt;

public class ViewBackgroundUtils {
    public static void setRoundedBackground(View view, int radius, @ColorInt int color, int strokeWidth, int strokeColor) {
        setRoundedBackgroundWithStroke(view, radius, radius, color, strokeWidth, strokeColor);
    }

    public static void setRoundedBackgroundWithStroke(View view, int topRadius, int bottomRadius, @ColorInt int color, int strokeWidth, int strokeColor) {
        float topRadis = (float) topRadius;
        float bottomRadis = (float) bottomRadius;
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The array holds x and y radii for each corner in the order top-left, top-right,
        // bottom-right, bottom-left. So the first four values round the top corners and the last
        // four round the bottom.
        gradientDrawable.setCornerRadii(new float[]{topRadis, topRadis, topRadis, topRadis, bottomRadis, bottomRadis, bottomRadis, bottomRadis});
        gradientDrawable.setShape(0);
        gradientDrawable.setSize(-1, -1);
        gradientDrawable.setColor(color);
        // A zero or negative width draws no border, and strokeColor is ignored.
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(strokeWidth, strokeColor);
        }
        // Clipping to the outline keeps children inside the rounded corners drawn by the
        // background.
        view.setClipToOutline(true);
        view.setBackground(gradientDrawable);
    }
}
