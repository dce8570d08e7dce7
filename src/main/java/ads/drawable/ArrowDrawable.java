/*
 * Draws a filled, downward-pointing arrow that fills the drawable's bounds, using the inherited
 * paint. The outline is built once into the path field and reused on later draws. It is rebuilt
 * only when the bounds size differs from the last size it was built for.
 */
package ads.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import ads.graphics.BaseDrawable;

public class ArrowDrawable extends BaseDrawable {
    /**
     * Bounds size the cached path was built for. Starting at 0 means a 0×0 bounds never triggers a
     * build, so the path stays empty.
     */
    public int lastWidth = 0, lastHeight = 0;
    public final Path path = new Path();


    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        final int width = bounds.width(), height = bounds.height();
        if (lastWidth != width || lastHeight != height) {
            // The shaft width scales with the width in integer math. For example, width 225 gives
            // size 30, so halfSize is 15, nAng is about 21.2 and bottom is about 42.4.
            int size = 30 * width / 225;
            path.reset();
            float ang = (float)Math.cos(Math.PI / 4);
            float bottom = size / ang;
            float halfSize = size / 2f;
            float nAng = size * ang;

            // The outline starts at the tip (bottom centre) and goes out along the left wing. It
            // steps in diagonally by nAng, then runs up the shaft's left edge, across the top and
            // back down the mirrored right side.
            path.moveTo(width / 2f, height);
            path.lineTo(0, height / 2f);
            path.lineTo(nAng, height / 2f - nAng);
            path.lineTo(width / 2f - halfSize, height - bottom - halfSize);
            path.lineTo(width / 2f - halfSize, 0);
            path.lineTo(width / 2f + halfSize, 0);
            path.lineTo(width / 2f + halfSize, height - bottom - halfSize);
            path.lineTo(width - nAng, height / 2f - nAng);
            path.lineTo(width, height / 2f);
            path.close();

            lastWidth = width;
            lastHeight = height;
        }
        canvas.drawPath(path, paint);
    }
}
