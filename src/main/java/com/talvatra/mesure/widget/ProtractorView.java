/*
 * Draws a half protractor whose centre lies on the left edge at mid height, so only the right half
 * of the dial shows, and lets touches steer a needle. A touch stores a handle point; each onDraw
 * projects that point onto a circle just beyond the ticks, draws the needle to it and reports its
 * angle to the listener. The handle and pointer arrays are created on the first draw, and the
 * ticks are built once and cached.
 */
package com.talvatra.mesure.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.talvatra.lib.common.util.ThreadUtils2;
import com.talvatra.mesure.R;

import java.text.DecimalFormat;

public class ProtractorView extends View {
    public static final boolean DEBUG = false;
    public static final String TAG = "ProtractorView";
    public final DecimalFormat formatter = new DecimalFormat("0.00");
    public float shortTickLength, longTickLength;
    public float margin;
    public Paint fillPaint, ringPaint, tickPaint, needlePaint;
    public float[] tickPoints;//刻度数据
    public float[] handlePoints;//移动点
    public float[] pointerPoints;//指针数据
    /**
     * Set by any move and cleared on up or cancel, so an up with no move before it counts as a
     * tap.
     */
    public boolean dragging;
    public AngleChangedListener angleListener;

    public ProtractorView(@NonNull Context context) {
        this(context, null);
    }

    public ProtractorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProtractorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources resources = getResources();
        int color = resources.getColor(R.color.color_80ffffff);//浅白色
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(color);
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(color);
        ringPaint.setStyle(Paint.Style.STROKE);
        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(Color.BLACK);
        needlePaint = new Paint();
        needlePaint.setAntiAlias(true);
        needlePaint.setColor(resources.getColor(R.color.color_4BB0E3));
        needlePaint.setStrokeWidth(resources.getDimension(R.dimen.dp_1));
        shortTickLength = resources.getDimension(R.dimen.dp_12);
        longTickLength = resources.getDimension(R.dimen.dp_18);
        margin = resources.getDimension(R.dimen.dp_20);
    }

    private void notifyAngle(double angle) {
        angleListener.onAngleChanged(angle);
    }

    /**
     * Builds 90 ticks 2 degrees apart as x0,y0,x1,y1 groups for drawLines, with the outer end on
     * the radius and the inner end one tick length inside. Angles run from 2 degrees past straight
     * up to straight down, so straight up gets no tick; every fifth tick, one per 10 degrees, is
     * long.
     */
    public final float[] buildTicks(float radius, float centerX, float centerY) {
        int valueCount = 90;
        float shortMark = radius - shortTickLength, longMark = radius - longTickLength;
        float[] data = new float[4 * valueCount];
        double cha = Math.PI / valueCount;
        int count;
        for (int i = 0; i < valueCount; i++) {
            count = (i + 1);//数量
            double angle = cha * count - Math.PI / 2;
            data[i * 4] = centerX + radius * (float) Math.cos(angle);
            // The double negation gives centerY + radius * sin(angle), so negative angles lie
            // above the centre.
            data[i * 4 + 1] = centerY - (-1) * radius * (float) Math.sin(angle);
            if (count % 5 == 0) {
                data[i * 4 + 2] = centerX + longMark * (float) Math.cos(angle);
                data[i * 4 + 3] = centerY - (-1) * longMark * (float) Math.sin(angle);
            } else {
                data[i * 4 + 2] = centerX + shortMark * (float) Math.cos(angle);
                data[i * 4 + 3] = centerY - (-1) * shortMark * (float) Math.sin(angle);
            }
        }
        return data;
    }

    /**
     * Intersects the line through the centre and (x, y), of slope k, with a circle of radius R =
     * radius + margin, where x = centerX ± R / sqrt(k*k + 1). The solution right of the centre is
     * kept. Example: R 300, centre at x 0 and touch (100, centerY + 58) give k 0.58, x ≈ 260, y ≈
     * centerY + 150.
     */
    public final void computeHandle(double centerX, double centerY, double radius, float margin, double x, double y, float[] data) {
        double k = (y - centerY) / (x - centerX);
        double x1 = centerX + Math.sqrt(((radius + margin) * (radius + margin) / (k * k + 1)));
        double y1 = centerY + k * (x1 - centerX);
        double x2 = centerX + (-Math.sqrt(((radius + margin) * (radius + margin) / (k * k + 1))));
        double y2 = centerY + k * (x2 - centerX);
        if (x1 > centerX) {
            data[0] = (float) x1;
            data[1] = (float) y1;
        } else {
            data[0] = (float) x2;
            data[1] = (float) y2;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        float centerX = 0, centerY;
        // The dial fills the height less margin at top and bottom; the ring is stroked one third
        // of the radius thick and placed so it spans radius - inner to radius.
        float radius = getMeasuredHeight() / 2f - margin;
        float inner = radius / 3f;
        centerY = getMeasuredHeight() / 2f;//圆心Y
        ringPaint.setStrokeWidth(inner);
        canvas.drawCircle(centerX, centerY, radius - inner + inner / 2, ringPaint);
        // Built from the first draw's radius and reused after that.
        if (tickPoints == null) {
            tickPoints = buildTicks(radius, centerX, centerY);
        }
        canvas.drawLines(tickPoints, tickPaint);//刻度
        if (handlePoints == null) {
            handlePoints = new float[2];
            handlePoints[0] = centerX + radius + longTickLength;
            handlePoints[1] = centerY;
        }
        // On the first draw the needle lies horizontal; later draws project the handle, passing
        // longTickLength as the margin so the needle ends that far past the ring.
        if (pointerPoints == null) {
            pointerPoints = new float[2];
            pointerPoints[0] = centerX + radius + longTickLength;
            pointerPoints[1] = centerY;
        } else {
            computeHandle(centerX, centerY, radius, longTickLength, handlePoints[0], handlePoints[1], pointerPoints);
        }
        canvas.drawLine(centerX, centerY, pointerPoints[0], pointerPoints[1], needlePaint);//指示
        // 90 minus the needle's angle from the horizontal: horizontal reads 90, straight up or
        // down reads 0, and points above and below the centre read the same. Example: an end at x
        // ≈ 260 on R 300 gives acos(0.867) = 30, so 60.
        double angle = 90 - Math.toDegrees(Math.acos((pointerPoints[0] - centerX) / (radius + longTickLength)));
        // Sent on every draw through ThreadUtils2.runOnThreadPool instead of inline, to suit the
        // listener's @WorkerThread mark.
        if (angleListener != null) {
            ThreadUtils2.runOnThreadPool(() -> notifyAngle(angle));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        // Other actions, including down, still return true, so the view goes on receiving the rest
        // of the gesture.
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    handlePoints[0] = x;
                    handlePoints[1] = y;
                    invalidate();
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                handlePoints[0] = x;
                handlePoints[1] = y;
                invalidate();
                dragging = true;
                break;
        }
        return true;
    }

    public void setAngleChangedListener(ProtractorView.AngleChangedListener listener) {
        angleListener = listener;
    }

    public interface AngleChangedListener {
        @WorkerThread
        void onAngleChanged(double angle);
    }
}
