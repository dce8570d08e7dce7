/*
 * Draws a pair of crossing lines near the top-right corner, rotated by degrees about their
 * crossing point; setDegrees stores the angle and requests a redraw.
 */
package com.talvatra.mesure.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.talvatra.mesure.R;

/**
 * 可旋转的校准角标
 */
public class PicCalibrationLayout extends View {
    public Paint linePaint;
    public float degrees;
    public float tickInset;
    public float lineLength;

    public PicCalibrationLayout(Context context) {
        this(context, null);
    }

    public PicCalibrationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(context.getResources().getColor(R.color.colorPrimary));
        linePaint.setStrokeWidth(resources.getDimension(R.dimen.dp_3));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        tickInset = resources.getDimension(R.dimen.dp_20);
        lineLength = resources.getDimension(R.dimen.dp_150);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float x, y, paddingY, paddingX;
        paddingX = getPaddingRight();
        paddingY = getPaddingTop();
        // The crossing point is tickInset in from the right and top padding. Each line runs
        // lineLength and overshoots the crossing by tickInset, the horizontal one to the right and
        // the vertical one upward; the ends are clamped to the view before rotation only.
        x = getMeasuredWidth() - paddingX - tickInset;
        y = paddingY + tickInset;
        canvas.rotate(degrees, x, y);
        canvas.drawLine(Math.max(0, x + tickInset - lineLength), y, x + tickInset, y, linePaint);
        canvas.drawLine(x, paddingY, x, Math.min(getMeasuredHeight(), paddingY + lineLength), linePaint);
    }

    public void setDegrees(float degrees) {
        this.degrees = degrees;
        invalidate();
    }
}
