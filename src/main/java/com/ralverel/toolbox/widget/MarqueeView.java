/*
 * Draws one line of text that slides left across the view and schedules a redraw on every
 * animation frame. setContent resets the position so new text enters from the right edge, colour
 * and size changes redraw in place, and a new speed applies from the next frame.
 */
package com.ralverel.toolbox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The LED screen's scrolling text: the content runs from the right edge to the left, vertically
 * centred, moving textSpeed pixels per frame, and starts again once it has left the screen.
 */
public class MarqueeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String content = "";
    private int textSpeed = 12;
    /**
     * NaN means the text is not yet placed, so the first draw after construction or setContent
     * starts at the current right edge.
     */
    private float offset = Float.NaN;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextSize(120);
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        offset = Float.NaN;
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setTextSize(int size) {
        paint.setTextSize(size);
        invalidate();
    }

    public void setTextSpeed(int speed) {
        this.textSpeed = speed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textWidth = paint.measureText(content);
        // With a width of 1080 and text 500 px wide, drawing starts at x 1080 and moves 12 px per
        // frame; it restarts once offset falls below -500.
        if (Float.isNaN(offset) || offset < -textWidth) {
            offset = getWidth();
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so subtracting the mean of ascent and descent centres the glyphs
        // vertically in the view.
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(content, offset, baseline, paint);
        offset -= textSpeed;
        postInvalidateOnAnimation();
    }
}
