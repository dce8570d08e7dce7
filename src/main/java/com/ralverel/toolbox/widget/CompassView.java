/*
 * Draws a compass dial whose centre sits at the middle of the view, with a fixed outer ring and
 * pointer, a centred degree readout, a two-colour progress ring, and a rotating scale of ticks,
 * numbers and labels. Callers feed headings through setDirectionAngle, which stores the angle and
 * requests a redraw only when the value changes. onDraw stores the canvas in a shared field and
 * then calls the draw helpers in a fixed order. That order matters: everything before the rotate
 * by the negative angle stays still, and everything after it turns with the heading.
 */
package com.ralverel.toolbox.widget;

import util.DisplayUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralverel.toolbox.R;

public class CompassView extends View {
    /**
     * Set at the start of each onDraw and used by every draw helper, so those helpers only work
     * while onDraw is running.
     */
    public Canvas canvas;
    public float angle = 0;
    public float lastAngle = 0;
    public final int cardinalTextSize = DisplayUtil.spToPx(getContext(), 11);
    public final int degreeTextSize = DisplayUtil.spToPx(getContext(), 60);
    public final int tickTextSize = DisplayUtil.spToPx(getContext(), 7);
    public final int tickRadius = DisplayUtil.dpToPx(getContext(), 113);
    /**
     * The outer ring lies 34dp beyond the tick circle, so both radii scale together.
     */
    public final int outerRadius = DisplayUtil.dpToPx(getContext(), 34) + tickRadius;
    public final int arcStrokeWidth = DisplayUtil.dpToPx(getContext(), 2);
    public final int lineWidth = DisplayUtil.dpToPx(getContext(), 1);
    public final int tickLength = DisplayUtil.dpToPx(getContext(), 11);
    public final int tickStrokeWidth = DisplayUtil.dpToPx(getContext(), 1.1f);
    public final int majorTickStrokeWidth = DisplayUtil.dpToPx(getContext(), 1.3f);
    public final int pointerWidth = DisplayUtil.dpToPx(getContext(), 19);
    public final int indicatorWidth = DisplayUtil.dpToPx(getContext(), 22);
    public final int tickOffset = DisplayUtil.dpToPx(getContext(), 6);
    public final Rect textBounds = new Rect();

    public CompassView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        canvas.drawColor(getResources().getColor(R.color.md_theme_background));
        // Moves the origin to the centre, so each helper draws at offsets from 0,0 and negative y
        // points up.
        this.canvas.translate(this.canvas.getWidth() / 2, this.canvas.getHeight() / 2);

        drawOuterArcs();
        drawPointer();
        drawDegreeText();
        drawProgressArc();
        // Rotating by the negative heading turns the dial so the tick for the current heading sits
        // under the fixed top pointer. Helpers called before this line are not rotated.
        this.canvas.rotate(-angle, 0, 0);
        drawIndicators();
        drawTicks();
    }

    /**
     * The width is measured without the degree sign, so the number is centred and the sign hangs
     * to its right.
     */
    public final void drawDegreeText() {
        String text = String.valueOf((int) angle);

        Paint degreePaint = new Paint();
        degreePaint.setAntiAlias(true);
        degreePaint.setColor(getResources().getColor(R.color.md_theme_onBackground));
        degreePaint.setTextSize(degreeTextSize);
        degreePaint.getTextBounds(text, 0, text.length(), textBounds);
        Paint.FontMetricsInt fontMetrics = degreePaint.getFontMetricsInt();
        // Centres the glyphs vertically on the origin. For example, with ascent -40 and descent
        // 10, (10 + 40) / 2 - 10 gives a baseline of 15.
        int baseline = -fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2;
        float textWidth = degreePaint.measureText(text);
        canvas.drawText(text + "°", -textWidth / 2, baseline, degreePaint);
    }

    public final void drawProgressArc() {
        // Turns the canvas so drawArc's 0 degrees, normally at three o'clock, points straight up.
        // The rotate by 90 at the end undoes this before onDraw applies its own rotation.
        canvas.rotate(-90, 0, 0);
        Paint arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(getResources().getColor(R.color.md_theme_primary));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcStrokeWidth);
        Paint greyPaint = new Paint();
        greyPaint.setAntiAlias(true);
        greyPaint.setColor(Color.argb(255, 155, 155, 155));
        greyPaint.setStyle(Paint.Style.STROKE);
        greyPaint.setStrokeWidth(arcStrokeWidth);

        RectF rectF = new RectF(-tickRadius, -tickRadius, tickRadius, tickRadius);
        // Puts the primary colour on the shorter side between the top and the point at 360 minus
        // the angle. With angle 270 the mark is at 90, so primary sweeps 90 degrees starting at 1.
        // With angle 90 the mark is at 270, so primary sweeps 89 degrees from 270, and grey covers
        // the rest.
        if (360 - angle < 180) {
            canvas.drawArc(rectF, 1, 360 - angle, false, arcPaint);
            canvas.drawArc(rectF, 360 - angle, 359 - (360 - angle), false, greyPaint);
        } else {
            canvas.drawArc(rectF, 360 - angle, 359 - (360 - angle), false, arcPaint);
            canvas.drawArc(rectF, 1, 360 - angle, false, greyPaint);
        }

        canvas.rotate(90, 0, 0);
    }

    public final void drawTicks() {
        Paint tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setStyle(Paint.Style.FILL);
        tickPaint.setStrokeWidth(tickStrokeWidth);
        tickPaint.setColor(Color.argb(255, 107, 107, 107));
        Paint majorTickPaint = new Paint();
        majorTickPaint.setAntiAlias(true);
        majorTickPaint.setStyle(Paint.Style.FILL);
        majorTickPaint.setStrokeWidth(majorTickStrokeWidth);
        majorTickPaint.setColor(Color.argb(255, 155, 155, 155));
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(cardinalTextSize);
        Paint textPaint2 = new Paint();
        textPaint2.setAntiAlias(true);
        textPaint2.setColor(Color.argb(255, 107, 107, 107));
        textPaint2.setTextSize(tickTextSize);

        String text;
        // Each pass draws at the top and then rotates the canvas by one degree. After all 360
        // passes the canvas is back where it started. Even degrees get a short tick, multiples of
        // 30 get a long tick and a number, and multiples of 90 get a long tick and a label.
        for (int i = 0; i < 360; i++) {
            if (i % 90 == 0) {
                canvas.drawLine(0, -tickRadius + tickOffset, 0, -tickRadius + tickLength + tickOffset, majorTickPaint);
                textPaint.setColor(Color.argb(255, 107, 107, 107));
                textPaint.getTextBounds("北", 0, 1, textBounds);
                int width = textBounds.width();
                int height = textBounds.height();
                // Only the 0-degree label uses the primary colour. The other three labels use
                // grey.
                if (i == 0) {
                    textPaint.setColor(getResources().getColor(R.color.md_theme_primary));
                    // The y value places the text just inside the tick's inner end: the text
                    // height plus the tick length plus about 1.6 times tickOffset, measured from
                    // the tick circle.
                    canvas.drawText("北", -width / 2, height - tickRadius + tickLength + (int) (tickOffset * 1.6 + 0.5), textPaint);
                } else {
                    textPaint.setColor(Color.argb(255, 107, 107, 107));
                    if (i == 90) {
                        canvas.drawText("东", -width / 2, height - tickRadius + tickLength + (int) (tickOffset * 1.6 + 0.5), textPaint);
                    } else if (i == 180) {
                        canvas.drawText("南", -width / 2, height - tickRadius + tickLength + (int) (tickOffset * 1.6 + 0.5), textPaint);
                    } else if (i == 270) {
                        canvas.drawText("西", -width / 2, height - tickRadius + tickLength + (int) (tickOffset * 1.6 + 0.5), textPaint);
                    }
                }
            } else if (i % 30 == 0) {
                canvas.drawLine(0, -tickRadius + tickOffset, 0, -tickRadius + tickLength + tickOffset, majorTickPaint);
                text = String.valueOf(i);
                textPaint2.getTextBounds(text, 0, text.length(), textBounds);
                int width = textBounds.width();
                int height = textBounds.height();
                canvas.drawText(text, -width / 2, height - tickRadius + tickLength + (int) (tickOffset * 1.6 + 0.5), textPaint2);
            } else if (i % 2 == 0) {
                canvas.drawLine(0, -tickRadius + tickOffset, 0, -tickRadius + tickLength + tickOffset, tickPaint);
            }
            canvas.rotate(1, 0, 0);
        }
    }

    public final void drawIndicators() {
        Paint indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(Color.argb(255, 255, 255, 255));

        Path indicatorPath = new Path();
        // Both triangles share a base just inside the tick circle and point outward. The white one
        // is wider, so it shows as an outline around the primary-coloured one drawn after it.
        indicatorPath.moveTo(-indicatorWidth / 2, -tickRadius + arcStrokeWidth);
        indicatorPath.lineTo(indicatorWidth / 2, -tickRadius + arcStrokeWidth);
        // The apex height is w·√3/2, the height of an equilateral triangle, computed with integer
        // halving and rounded. For a width of 22: sqrt(484 - 121) ≈ 19.05, which rounds to 19.
        indicatorPath.lineTo(0, -tickRadius - (int) (Math.sqrt(indicatorWidth * indicatorWidth - indicatorWidth / 2 * indicatorWidth / 2) + 0.5) + arcStrokeWidth);
        indicatorPath.close();
        canvas.drawPath(indicatorPath, indicatorPaint);

        Paint pointerPaint = new Paint();
        pointerPaint.setAntiAlias(true);
        pointerPaint.setColor(getResources().getColor(R.color.md_theme_primary));
        Path arrowPath = new Path();
        arrowPath.moveTo(-pointerWidth / 2, -tickRadius + arcStrokeWidth);
        arrowPath.lineTo(pointerWidth / 2, -tickRadius + arcStrokeWidth);
        arrowPath.lineTo(0, -tickRadius - (int) (Math.sqrt(pointerWidth * pointerWidth - pointerWidth / 2 * pointerWidth / 2) + 0.5) + arcStrokeWidth);
        arrowPath.close();
        canvas.drawPath(arrowPath, pointerPaint);
    }

    public final void drawOuterArcs() {
        Paint outerArcPaint = new Paint();
        outerArcPaint.setAntiAlias(true);
        outerArcPaint.setStyle(Paint.Style.STROKE);
        outerArcPaint.setColor(Color.argb(255, 50, 50, 50));
        outerArcPaint.setStrokeWidth(lineWidth);
        RectF outerArcRectF = new RectF(-outerRadius, -outerRadius, outerRadius, outerRadius);
        // Two 140-degree arcs, from -83 to 57 and from 123 to 263, leave a 14-degree gap at the
        // top for the fixed pointer and a 66-degree gap at the bottom. They are drawn before the
        // rotation, so they stay still.
        canvas.drawArc(outerArcRectF, -83, 140, false, outerArcPaint);
        canvas.drawArc(outerArcRectF, 123, 140, false, outerArcPaint);
    }

    public final void drawPointer() {
        Paint pointerPaint = new Paint();
        pointerPaint.setAntiAlias(true);
        pointerPaint.setColor(Color.argb(255, 50, 50, 50));
        Path pointerPath = new Path();
        // The base sits one line width inside the outer ring, so the triangle joins the ring and
        // points outward at twelve o'clock.
        pointerPath.moveTo(-pointerWidth / 2, -outerRadius + lineWidth);
        pointerPath.lineTo(pointerWidth / 2, -outerRadius + lineWidth);
        pointerPath.lineTo(0, -outerRadius - (int) (Math.sqrt(pointerWidth * pointerWidth - pointerWidth / 2 * pointerWidth / 2) + 0.5) + lineWidth);
        pointerPath.close();
        canvas.drawPath(pointerPath, pointerPaint);
    }

    public void setDirectionAngle(float angle) {
        this.angle = angle;
        // A repeated angle returns early and schedules no redraw. lastAngle is updated only when
        // the value changes.
        if (lastAngle == angle) {
            return;
        }
        postInvalidateDelayed(0);
        lastAngle = angle;
    }
}
