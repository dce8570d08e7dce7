/*
 * Draws a gauge centred in the view: a fixed background arc across the top of a circle, an arrow
 * bitmap at each end of that arc, and a white progress arc that starts at the top and sweeps
 * toward one end. onSizeChanged builds the circle bounds and the background path, and onDraw
 * rebuilds the progress path from currentProgress, maxProgress and orientation on every frame. The
 * setters only store values, so callers must invalidate the view to see a change.
 */
package com.calrizo.biz.widget.sway;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import ad.support.ScreenUtils;

import com.calrizo.R;

public class CalrizoSwayProgressBar extends View {

    /**
     * Shared by every draw step; onDraw sets its colour before each use, so the order of steps
     * inside onDraw decides what colour each part gets.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path bgPath = new Path();
    public final Path progressPath = new Path();
    public final float radius = ScreenUtils.dpToPx(40);
    /**
     * Bounding square of the gauge circle; it stays null until onSizeChanged or getOval first
     * creates it.
     */
    public RectF oval;
    public float maxProgress = 24;
    public float currentProgress;
    public Bitmap leftArrowBg, rightArrowBg, leftArrowFill, rightArrowFill;

    /**
     * 1 makes the progress arc sweep to the right, any other value to the left.
     */
    public int orientation = 0;

    public CalrizoSwayProgressBar(Context context) {
        super(context);
        init();
    }

    public CalrizoSwayProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalrizoSwayProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        paint.setStrokeWidth(ScreenUtils.dpToPx(5));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Loaded once per view and kept for its whole life; onDraw dereferences these bitmaps, so
        // every resource must decode.
        leftArrowBg = BitmapFactory.decodeResource(getResources(), R.drawable.calrizo_sway_left_arrow_bg, options);
        rightArrowBg = BitmapFactory.decodeResource(getResources(), R.drawable.calrizo_sway_right_arrow_bg, options);
        leftArrowFill = BitmapFactory.decodeResource(getResources(), R.drawable.calrizo_sway_left_arrow_fill, options);
        rightArrowFill = BitmapFactory.decodeResource(getResources(), R.drawable.calrizo_sway_right_arrow_fill, options);
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor("#6F7170"));
        canvas.drawPath(bgPath, paint);
        // Places the arrows on the two ends of the background arc, which lie 53 degrees either
        // side of the top; for example, with a 40dp radius the left arrow sits about 32dp left of
        // and 24dp above the centre.
        float arrowLeftX = (float) (getWidth() / 2f - radius * Math.sin(Math.toRadians(53)));
        float arrowLeftY = (float) (getHeight() / 2f - radius * Math.cos(Math.toRadians(53)));
        // The left background arrow's size is used to centre all four bitmaps on their anchor
        // points.
        int width = leftArrowBg.getWidth();
        int height = leftArrowBg.getHeight();
        float arrowRightX = (float) (getWidth() / 2f + radius * Math.sin(Math.toRadians(53)));
        float arrowRightY = (float) (getHeight() / 2f - radius * Math.cos(Math.toRadians(53)));
        // A filled arrow replaces the plain one only when progress equals the maximum exactly, on
        // the side that orientation 0 (left) or 1 (right) sweeps toward; any other orientation
        // keeps both arrows plain.
        if (getCurrentPercent() == 1 && orientation == 0) {
            canvas.drawBitmap(leftArrowFill, arrowLeftX - width / 2f, arrowLeftY - height / 2f, paint);
            canvas.drawBitmap(rightArrowBg, arrowRightX - width / 2f, arrowRightY - height / 2f, paint);
        } else if (getCurrentPercent() == 1 && orientation == 1) {
            canvas.drawBitmap(leftArrowBg, arrowLeftX - width / 2f, arrowLeftY - height / 2f, paint);
            canvas.drawBitmap(rightArrowFill, arrowRightX - width / 2f, arrowRightY - height / 2f, paint);
        } else {
            canvas.drawBitmap(leftArrowBg, arrowLeftX - width / 2f, arrowLeftY - height / 2f, paint);
            canvas.drawBitmap(rightArrowBg, arrowRightX - width / 2f, arrowRightY - height / 2f, paint);
        }
        progressPath.reset();
        // Canvas angles grow clockwise from the right, so 270 is the top of the circle and a
        // negative sweep runs to the left.
        progressPath.addArc(getOval(), 270, getCurrentProgressPath());
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawPath(progressPath, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        bgPath.reset();
        oval = new RectF(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        // 217 plus 106 ends at 323, so the background arc is centred on the top and spans 53
        // degrees on each side.
        bgPath.addArc(oval, 217, 106);
    }

    public void setCurrentProgress(float currentProgress) {
        this.currentProgress = currentProgress;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * With a maximum of zero this division yields an infinite or NaN percent, so callers keep the
     * maximum positive.
     */
    private float getCurrentPercent() {
        return currentProgress / maxProgress;
    }

    private float getCurrentProgressPath() {
        // Only half of the 106-degree background span is used, because progress starts at the top;
        // for example, 12 of 24 gives 0.5 and 106 times 0.5 over 2 gives a 26.5-degree sweep.
        float v = 106f * getCurrentPercent() / 2f;
        if (orientation == 1) {
            return v;
        } else {
            return -v;
        }
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    private RectF getOval() {
        // Returns the bounds that onSizeChanged stores, and builds them from the current size only
        // if a draw comes first.
        if (oval != null) {
            return oval;
        }
        oval = new RectF(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        return oval;
    }
}
