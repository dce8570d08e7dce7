/*
 * When the radius is above zero, clips the canvas to a rounded rectangle the size of the view
 * before the image view draws.
 */
package com.calrizo.biz.widget.roundimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose picture is clipped to rounded corners.
 */
public class RoundedImageView extends AppCompatImageView {
    /**
     * The path and rect are reused on every draw, so onDraw allocates nothing.
     */
    public final Path clipPath = new Path();
    public final RectF rect = new RectF();
    public float cornerRadius;

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        // Requests a redraw so the new radius shows without a layout pass.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A radius of zero or less draws the plain rectangular image with no clip.
        if (cornerRadius > 0) {
            clipPath.reset();
            rect.set(0, 0, getWidth(), getHeight());
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
