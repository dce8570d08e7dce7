// Stand-in for MPAndroidChart (PhilJay), which Maven Central does not serve: a line chart view with
// the settings SoundFragment makes. It draws each data set as a line (with its fill, circles and
// value labels when enabled), the grid lines and the x and left-axis labels; touch, drag and scale
// settings are kept but gestures are not handled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Unlike MPAndroidChart, the legend, the description and the right axis are kept but never drawn.
 * Grid lines fall at fixed fifths of the drawing area rather than at the label values.
 */
public class LineChart extends View {
    private static final int LABEL_COUNT = 5;

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    private LineData data;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private boolean drawGridBackground;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float offsetLeft;
    private float offsetTop;
    private float offsetRight;
    private float offsetBottom;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        float offset = 15 * density;
        // The library works these offsets out from the axis labels and the legend unless
        // setViewPortOffsets is called. Here they default to a fixed 15 dp on each side.
        offsetLeft = offsetTop = offsetRight = offsetBottom = offset;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    /** Fixed offsets in dp between the view's edges and the drawing area. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left * density;
        offsetTop = top * density;
        offsetRight = right * density;
        offsetBottom = bottom * density;
        invalidate();
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = offsetLeft;
        float top = offsetTop;
        float right = getWidth() - offsetRight;
        float bottom = getHeight() - offsetBottom;
        if (right <= left || bottom <= top) {
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        if (data == null) {
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            return;
        }
        // Only the left axis minimum is honoured here. The library also applies an axis maximum
        // and a default space of 10 percent above and below the data.
        if (axisLeft.getAxisMinimum() != null) {
            yMin = axisLeft.getAxisMinimum();
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        drawGridAndLabels(canvas, left, top, right, bottom, xMin, xMax, yMin, yMax);
        for (LineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set, left, top, right, bottom, xMin, xMax, yMin, yMax);
        }
    }

    private void drawGridAndLabels(Canvas canvas, float left, float top, float right, float bottom,
                                   float xMin, float xMax, float yMin, float yMax) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        for (int i = 0; i <= LABEL_COUNT; i++) {
            float fraction = (float) i / LABEL_COUNT;
            float x = left + fraction * (right - left);
            float y = bottom - fraction * (bottom - top);
            if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, top, x, bottom, paint);
            }
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(left, y, right, y, paint);
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP
                    || xAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE ? top : bottom;
            canvas.drawLine(left, y, right, y, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(xAxis.getTextSize() * density);
            paint.setTextAlign(Paint.Align.CENTER);
            boolean inside = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE;
            // Labels go below the area for every position other than BOTTOM_INSIDE, TOP included.
            // The library places top labels above the area, and its default position is TOP.
            float y = inside ? bottom - xAxis.getYOffset() * density : bottom + paint.getTextSize();
            float step = stepOf(xMax - xMin, xAxis.getGranularity());
            for (float value = xMin; value <= xMax; value += step) {
                float x = left + (value - xMin) / (xMax - xMin) * (right - left);
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(value), x, y, paint);
            }
        }
        if (axisLeft.isEnabled()) {
            paint.setColor(axisLeft.getTextColor());
            paint.setTextSize(axisLeft.getTextSize() * density);
            boolean inside = axisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
            paint.setTextAlign(inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            float x = inside ? left + 2 * density : left - 2 * density;
            float step = stepOf(yMax - yMin, axisLeft.getGranularity());
            for (float value = yMin; value <= yMax; value += step) {
                float y = bottom - (value - yMin) / (yMax - yMin) * (bottom - top)
                        + axisLeft.getYOffset() * density;
                canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(value), x, y, paint);
            }
        }
    }

    /** A label step of a fifth of the range, never below the granularity. */
    private static float stepOf(float range, float granularity) {
        float step = range / LABEL_COUNT;
        if (granularity > 0) {
            step = Math.max(granularity, (float) Math.ceil(step / granularity) * granularity);
        }
        return step;
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, float left, float top, float right, float bottom,
                             float xMin, float xMax, float yMin, float yMax) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        path.reset();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float x = left + (e.getX() - xMin) / (xMax - xMin) * (right - left);
            float y = bottom - (e.getY() - yMin) / (yMax - yMin) * (bottom - top);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        // The library draws the fill only for a data set with drawing filled turned on. Here any
        // fill alpha above zero draws it, closed down to the area's bottom.
        if (set.getFillAlpha() > 0) {
            Path fill = new Path(path);
            float lastX = left + (entries.get(entries.size() - 1).getX() - xMin) / (xMax - xMin) * (right - left);
            float firstX = left + (entries.get(0).getX() - xMin) / (xMax - xMin) * (right - left);
            fill.lineTo(lastX, bottom);
            fill.lineTo(firstX, bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * density);
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(data.getValueTextSize() * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : entries) {
            float x = left + (e.getX() - xMin) / (xMax - xMin) * (right - left);
            float y = bottom - (e.getY() - yMin) / (yMax - yMin) * (bottom - top);
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getColor());
                // The library's default circle radius is 8 dp and its hole radius 4 dp. Here they
                // are fixed at 4 dp and 2 dp.
                canvas.drawCircle(x, y, 4 * density, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, 2 * density, paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(set.getValueTextColor());
                // Values are printed with String.valueOf, not through a value formatter as the
                // library does.
                canvas.drawText(String.valueOf(e.getY()), x, y - 6 * density, paint);
            }
        }
    }
}
