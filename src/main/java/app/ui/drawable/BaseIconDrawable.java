/*
 * Base for simple icon drawables. It owns one anti-aliased fill paint, grey by default, that
 * subclasses draw with, and it routes colour, alpha and colour filter changes to that paint.
 * Opacity is always reported as translucent.
 */
package app.ui.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class BaseIconDrawable extends Drawable {
    public Paint paint;

    public BaseIconDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xFFAAAAAA);
    }

    /**
     * The colour's own alpha replaces any value set earlier by setAlpha.
     */
    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
