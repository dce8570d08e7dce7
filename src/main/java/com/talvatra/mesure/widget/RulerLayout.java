/*
 * Draws a ruler with a white strip down each side: millimetre ticks on the right edge counted from
 * the top, and eighth-inch ticks on the left edge counted from the bottom, with rotated labels at
 * every centimetre or inch. Tick spacing starts from the display's physical density, and
 * setOnCalibration rescales it by a per-mille factor before a redraw. While the view is selected,
 * a gold area and the tip text are also drawn down to a fixed distance.
 */
package com.talvatra.mesure.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.talvatra.mesure.R;

/**
 * 尺子：右侧毫米刻度，左侧英寸刻度
 */
public class RulerLayout extends View {
    public float scaleUnit;//1mm
    public float smallTickStep;//0.1毫米
    /**
     * Uncalibrated pixels per millimetre; setOnCalibration always scales from this base, so
     * repeated calls do not compound.
     */
    public float bigTickStep;//校准前的1毫米
    public float smallTickStepV;
    /**
     * Uncalibrated eighth-inch spacing, the base that smallTickStepV is scaled from.
     */
    public float bigTickStepV;
    public final int minorTickLength;
    public final int midTickLength;
    public final int majorTickLength;
    public final int rulerWidth;
    /**
     * Distance from a ruler edge to a label baseline: past the major tick, a small margin and one
     * text height.
     */
    public final int labelOffset;
    public final Paint scalePaint;
    public final Paint warningPaint;
    public final Paint backgroundPaint;
    public Rect textBounds = new Rect();
    public String tipText; // 提示文本
    public final Paint highlightPaint;


    public RulerLayout(Context context) {
        this(context, null);
    }

    public RulerLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray tra = getContext().obtainStyledAttributes(attrs, R.styleable.ruler_view_tips);
        // Index 0 of the ruler_view_tips styleable; TypedArray returns null when the attribute is
        // not set.
        tipText = tra.getString(0);
        tra.recycle();
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(metrics);
        // 计算每毫米的像素值
        scaleUnit = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_MM,
                1f,
                metrics
        );
        smallTickStep = scaleUnit / 10;// 0.1毫米
        bigTickStep = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_MM,
                1f,
                metrics
        );
        // Both inch steps start at one eighth of the display's pixels per inch.
        smallTickStepV = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_IN,
                1f,
                metrics
        ) / 8;// 1/8英寸
        bigTickStepV = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_IN,
                1f,
                metrics
        ) / 8;// 1/8英寸
        Resources resources = getResources();
        // 预计算各刻度尺寸
        int tickMargin = resources.getDimensionPixelSize(R.dimen.dp_5);
        minorTickLength = resources.getDimensionPixelSize(R.dimen.dp_12);
        midTickLength = resources.getDimensionPixelSize(R.dimen.dp_18);
        majorTickLength = resources.getDimensionPixelSize(R.dimen.dp_24);
        rulerWidth = resources.getDimensionPixelSize(R.dimen.dp_50);
        // 计算标签偏移量
        int textSize = resources.getDimensionPixelSize(R.dimen.sp_14);
        labelOffset = majorTickLength + tickMargin + textSize;

        // 初始化画笔
        scalePaint = new Paint();
        scalePaint.setAntiAlias(true);
        scalePaint.setColor(Color.BLACK);
        scalePaint.setStyle(Paint.Style.FILL);
        scalePaint.setTextSize(textSize);
        scalePaint.setStrokeWidth(resources.getDimensionPixelSize(R.dimen.dp_1));
        // 初始化用于高亮绘制的画笔
        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(Color.parseColor("#FFD700")); // 金黄色
        highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        highlightPaint.setTextSize(textSize);
        highlightPaint.setStrokeWidth(resources.getDimensionPixelSize(R.dimen.dp_1));
        warningPaint = new Paint();
        warningPaint.setAntiAlias(true);
        warningPaint.setColor(Color.RED);
        warningPaint.setStyle(Paint.Style.FILL);
        warningPaint.setTextSize(textSize);
        warningPaint.setStrokeWidth(resources.getDimensionPixelSize(R.dimen.dp_1));
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int counts;
        float minorStart, majorStart, midStart, widthHalf, heightHalf;
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();
        canvas.drawRect(0, 0, rulerWidth, height, backgroundPaint);
        canvas.drawRect(width - rulerWidth, 0, width, height, backgroundPaint);
        widthHalf = width / 2f;
        heightHalf = height / 2f;
        if (isSelected()) {
            counts = 0;
            // Walks in calibrated 0.1 mm steps. At step 856, about 85.6 mm down as the float steps
            // add up, the area above is filled gold and the tip text is centred across the view
            // with its baseline one text height above that line; a shorter view shows neither.
            for (float y = 0; y < height; y += smallTickStep) {
                if (counts == 856) {
                    canvas.drawRect(0, 0, width, y, highlightPaint);
                    float textWidth = warningPaint.measureText(tipText) / 2f;
                    warningPaint.getTextBounds(tipText, 0, tipText.length(), textBounds);
                    float textHeight = textBounds.height();
                    canvas.drawText(tipText, widthHalf - textWidth, y - textHeight, warningPaint);
                }
                counts++;
            }
        }
        counts = 0;
        minorStart = width - minorTickLength;
        majorStart = width - majorTickLength;
        midStart = width - midTickLength;
        // Millimetre ticks from the top: the first is short, every tenth is long with a centimetre
        // label, and every other fifth is medium. Positions accumulate scaleUnit, so calibration
        // changes every spacing.
        for (float y = 0; y < height; y += scaleUnit) {//从上往下
            if (counts != 0) {
                if (counts % 10 == 0) {//画厘米刻度
                    canvas.drawLine(majorStart, y, width, y, scalePaint);
                    String label = (counts / 10) + "";
                    canvas.save();
                    // Rotating 90 degrees clockwise about the view centre makes the text run
                    // downward. The x argument maps back to the tick's y minus half the text
                    // width, centring the label on its tick, and the y argument puts the baseline
                    // at width - labelOffset with the glyphs rising toward the ticks.
                    canvas.rotate(90, widthHalf, heightHalf);
                    canvas.drawText(label, widthHalf - heightHalf + y - scalePaint.measureText(label) / 2,
                            heightHalf - widthHalf + labelOffset, scalePaint);
                    canvas.restore();
                } else {
                    float start;
                    if (counts % 5 == 0) {//画每个大刻度
                        start = midStart;
                    } else {
                        start = minorStart;
                    }
                    canvas.drawLine(start, y, width, y, scalePaint);
                }
            } else {
                canvas.drawLine(minorStart, y, width, y, scalePaint);
            }
            counts++;
        }

        counts = 0;
        // Eighth-inch ticks from the bottom: every eighth is long with an inch label, every other
        // fourth is medium and the rest are short; the loop stops before y reaches 0.
        for (float y = height; y > 0; y -= smallTickStepV) {//从下往上

            if (counts != 0) {
                if (counts % 8 == 0) {//画英寸刻度
                    canvas.drawLine(0, y, majorTickLength, y, scalePaint);
                    String label = (counts / 8) + "";
                    float labelHalf = scalePaint.measureText(label) / 2;
                    canvas.save();
                    // The -90 rotation mirrors the millimetre labels: the text runs upward,
                    // centred on its tick, with its baseline labelOffset from the left edge.
                    canvas.rotate(-90, widthHalf, heightHalf);
                    canvas.drawText(label, widthHalf - heightHalf + height - y - labelHalf,
                            heightHalf - widthHalf + labelOffset, scalePaint);
                    canvas.restore();
                } else {
                    float right;
                    if (counts % 4 == 0) {//画每个大刻度
                        right = midTickLength;
                    } else {
                        right = minorTickLength;
                    }
                    canvas.drawLine(0, y, right, y, scalePaint);
                }
            } else {
                canvas.drawLine(0, y, minorTickLength, y, scalePaint);
            }
            counts++;
        }

    }

    /**
     * cal is in thousandths, so each spacing becomes base × (1 + cal / 1000). Example: a base of
     * 17.72 px/mm and cal 20 give 18.07 px/mm and 1.807 px per 0.1 mm.
     */
    public void setOnCalibration(int cal) {
        scaleUnit = (float) (bigTickStep + bigTickStep * cal * 0.001);//1mm
        smallTickStep = scaleUnit / 10;// 0.1毫米
        smallTickStepV = (float) (bigTickStepV + bigTickStepV * cal * 0.001);
        invalidate();//重绘
    }
}
