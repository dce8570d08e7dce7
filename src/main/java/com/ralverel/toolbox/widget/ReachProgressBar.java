package com.ralverel.toolbox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar of 0..100: the reached part is drawn in the reach colour over a grey track
 * (the metal detector's field strength as a share of its threshold).
 */
public class ReachProgressBar extends View {
    private final Paint reachPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public ReachProgressBar(Context context) {
        this(context, null);
    }

    public ReachProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        reachPaint.setColor(Color.BLUE);
        trackPaint.setColor(Color.LTGRAY);
    }

    public void setReachBarColor(int color) {
        reachPaint.setColor(color);
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamps to 0..100, so 130 draws a full bar and -5 an empty one.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height gives both the track and the bar round ends.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, trackPaint);
        // The reached width is a share of the full width: 40 on a 500-pixel view is 200 pixels.
        canvas.drawRoundRect(0, 0, getWidth() * progress / 100f, getHeight(), radius, radius, reachPaint);
    }
}
