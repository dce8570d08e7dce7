/*
 * Holds the spacing values and optional divider drawable shared by the grid, linear and staggered
 * decorations, each of which implements getItemOffsets and onDraw against these fields.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import buildinfo.Defaults;

public abstract class SpacingDecoration {
    public int horizontalSpacing;

    public int verticalSpacing;

    public Drawable divider;

    public SpacingDecoration(int horizontalSpacing, int verticalSpacing, int color) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        // Color 0 (transparent black in ARGB) counts as no color, so no drawable is created and
        // the grid and linear onDraw return early.
        if (color != Defaults.NONE) {
            divider = new ColorDrawable(color);
        }
    }

    public abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                        RecyclerView.State state);

    public abstract void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state);
}
