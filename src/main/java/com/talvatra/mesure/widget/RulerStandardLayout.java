/*
 * Lets the user drag two child strips up and down and shows the gap between them in centimetres
 * and inches. ViewDragHelper moves the strips vertically, and each move invalidates the view.
 * onDraw then reads the strips' tops, shades the band between their centres and converts the pixel
 * gap with the per-millimetre and per-inch scales. It paints both readouts, rotated, inside
 * circles fixed at a quarter and three quarters of the screen height. onLayout puts the strips
 * back where the last draw found them, and setOnCalibration rescales both factors from the values
 * captured in init.
 */
package com.talvatra.mesure.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import com.talvatra.mesure.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 标准尺
 */
public class RulerStandardLayout extends FrameLayout {

    private static final String TAG = RulerStandardLayout.class.getSimpleName();

    private static final boolean DEBUG = false;

    public RulerStandardLayout(@NonNull Context context) {
        this(context, null);
    }

    public RulerStandardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerStandardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A ViewGroup skips onDraw by default, so without this call neither the band nor the
        // readouts would ever be painted.
        setWillNotDraw(false);

        init(context);
    }

    private ViewDragHelper dragHelper;
    private View topView, bottomView;

    private float topCenter, bottomCenter;
    private int measuredWidth;
    private float pixelDistance;

    private float cmValue;
    private float inchValue;

    private final String cmUnit = "cm";
    private final String inchUnit = "inch";


    private Paint linePaint, fillPaint, strokePaint, valuePaint, unitPaint, decimalPaint;
    private DisplayMetrics metrics;
    /**
     * These sizes are static, so every instance shares them and each init call overwrites them
     * with the latest context's values.
     */
    private static int screenWidth;
    private static int screenHeight;
    private static float largeTextSize;
    private static float smallTextSize;
    private static float unitTextSize;
    private static float strokeWidth;
    private static float outerRadius;
    private static float innerRadius;
    private static float knobRadius;

    //mm
    private float pxPerMm;
    //inch
    private float pxPerInch;

    //校准前的基准值
    private float basePxPerMm;
    /**
     * setOnCalibration always derives pxPerMm and pxPerInch from these two values rather than from
     * the current ones, so calling it repeatedly does not compound the correction.
     */
    private float basePxPerInch;

    private void init(Context context) {
        this.setSelected(true);
        metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The screen size is read only here, once per construction, and it places the readout
        // circles in onDraw.
        wm.getDefaultDisplay().getMetrics(metrics);

        // Converting one unit gives the pixels per unit for this display; for example, 254 px per
        // inch gives 10 px per millimetre.
        this.pxPerMm = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1, metrics);
        this.pxPerInch = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 1, metrics);

        this.basePxPerMm = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1, metrics);
        this.basePxPerInch = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 1, metrics);

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        Resources resources = getResources();

        largeTextSize = resources.getDimensionPixelSize(R.dimen.dp_40);
        smallTextSize = resources.getDimensionPixelSize(R.dimen.dp_20);
        unitTextSize = resources.getDimensionPixelSize(R.dimen.sp_20);
        strokeWidth = resources.getDimensionPixelSize(R.dimen.dp_4);

        outerRadius = resources.getDimensionPixelSize(R.dimen.dp_46);
        innerRadius = resources.getDimensionPixelSize(R.dimen.dp_40);
        knobRadius = resources.getDimensionPixelSize(R.dimen.dp_20);


        int lineHeight = getResources().getDimensionPixelSize(R.dimen.dp_1);
        unitGap = getResources().getDimensionPixelSize(R.dimen.dp_20);

        int size = getResources().getDimensionPixelSize(R.dimen.dp_50);

        topView = new View(context);
        // Gravity places one strip at the parent's top and the other at its bottom, both centred
        // horizontally; these are only the starting positions before any drag.
        LayoutParams params = new LayoutParams(screenHeight, size);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        topView.setLayoutParams(params);
        addView(topView);

        bottomView = new View(context);
        params = new LayoutParams(screenHeight, size);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        bottomView.setLayoutParams(params);
        addView(bottomView);

        // The dragCallback field initializer has already run at this point, because field
        // initializers run before the constructor body that calls init.
        dragHelper = ViewDragHelper.create(this, this.dragCallback);


        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(getResources().getColor(R.color.colorPrimaryTransparent));
        linePaint.setStrokeWidth(lineHeight);

        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(getResources().getColor(R.color.colorPrimary));
        valuePaint.setTextSize(largeTextSize);

        decimalPaint = new Paint();
        decimalPaint.setAntiAlias(true);
        decimalPaint.setColor(getResources().getColor(R.color.color_ff666666));
        decimalPaint.setTextSize(smallTextSize);

        fillPaint = new Paint();
        fillPaint.setColor(getResources().getColor(R.color.color_ffffffff));
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(getResources().getColor(R.color.color_ff999999));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(getResources().getColor(R.color.color_ff999999));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        unitPaint = new Paint();
        unitPaint.setAntiAlias(true);
        unitPaint.setTextSize(unitTextSize);
        unitPaint.setColor(getResources().getColor(R.color.colorPrimary));
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "Satisfy-Regular.ttf");
        unitPaint.setTypeface(typeface);
        // The unit strings and the unit paint never change, so their bounds are measured once;
        // onDraw uses only their heights to centre the unit text vertically.
        cmUnitBounds = new Rect();
        unitPaint.getTextBounds("cm", 0, "cm".length(), cmUnitBounds);

        inchUnitBounds = new Rect();
        unitPaint.getTextBounds(inchUnit, 0, inchUnit.length(), inchUnitBounds);
    }


    /**
     * A value of -1 means nothing has been drawn yet, so onLayout leaves the gravity positions
     * alone until the first frame records real tops.
     */
    private int topY = -1, bottomY = -1;


    @Override
    protected void onDraw(Canvas canvas) {

        // These tops are kept in fields so that onLayout can restore the dragged positions.
        topY = topView.getTop();
        bottomY = bottomView.getTop();
        measuredWidth = getMeasuredWidth();

        topCenter = topY + topView.getHeight() / 2f;
        bottomCenter = bottomY + bottomView.getHeight() / 2f;

        // init selects the view, so the band is drawn unless a caller deselects it.
        if (isSelected()) {
            canvas.drawRect(0, topCenter, measuredWidth, bottomCenter, linePaint);
        }

        // Both strips have the same height, so the distance between their tops equals the distance
        // between their centres.
        pixelDistance = Math.abs(topY - bottomY);
        // The gap is divided by pixels per millimetre and then by 10; with 10 px/mm, a 123 px gap
        // is 12.3 mm, which is 1.23 cm.
        cmValue = (pixelDistance / pxPerMm) / 10f;
        inchValue = pixelDistance / pxPerInch;

        // The US symbols keep '.' as the decimal separator on every device locale, which the split
        // below relies on.
        cmText = formatter.format(cmValue);
        inchText = formatter.format(inchValue);

        // If the text does not split into exactly two parts, the previous integer and decimal
        // strings are drawn again (initially "0" and "00").
        cmParts = cmText.split("\\.");
        if (cmParts.length == 2) {
            cmInt = cmParts[0];
            cmDecimal = cmParts[1];

            // One trailing zero is dropped: "00" becomes "0", "50" becomes "5", while "05" and
            // "23" stay as they are.
            if (TextUtils.equals(cmDecimal, "00")) {
                cmDecimal = "0";
            } else if (!TextUtils.isEmpty(cmDecimal) && cmDecimal.endsWith("0")) {
                cmDecimal = cmDecimal.substring(0, cmDecimal.length() - 1);
            }
        }

        inchParts = inchText.split("\\.");
        if (inchParts.length == 2) {
            inchInt = inchParts[0];
            inchDecimal = inchParts[1];

            if (TextUtils.equals(inchDecimal, "00")) {
                inchDecimal = "0";
            } else if (!TextUtils.isEmpty(inchDecimal) && inchDecimal.endsWith("0")) {
                inchDecimal = inchDecimal.substring(0, inchDecimal.length() - 1);
            }

        }

        // Widths centre each string horizontally along the rotated axis, and bounds heights centre
        // it vertically.
        cmIntTextWidth = valuePaint.measureText(cmInt);
        valuePaint.getTextBounds(cmInt, 0, cmInt.length(), cmIntBounds);

        decimalTextWidth = decimalPaint.measureText(cmDecimal);
        inchIntTextWidth = valuePaint.measureText(inchInt);
        inchDecimalTextWidth = decimalPaint.measureText(inchDecimal);


        decimalPaint.getTextBounds(cmDecimal, 0, cmDecimal.length(), cmDecimalBounds);
        valuePaint.getTextBounds(inchInt, 0, inchInt.length(), inchIntBounds);
        decimalPaint.getTextBounds(inchDecimal, 0, inchDecimal.length(), inchDecimalBounds);

        //大圆
        canvas.drawCircle(screenWidth / 2, screenHeight / 4, outerRadius, fillPaint);
        // The circles stay at fixed screen positions and do not follow the strips.
        canvas.drawCircle(screenWidth / 2, screenHeight * 3 / 4, outerRadius, fillPaint);

        //小圆
        canvas.drawCircle(screenWidth / 2, screenHeight / 4, innerRadius, fillPaint);
        canvas.drawCircle(screenWidth / 2, screenHeight * 3 / 4, innerRadius, fillPaint);

        //大圆头
        canvas.drawCircle(screenWidth / 2, screenHeight / 4, outerRadius, strokePaint);
        canvas.drawCircle(screenWidth / 2, screenHeight * 3 / 4, outerRadius, strokePaint);

        //小圆头
        strokePaint.setColor(getResources().getColor(R.color.color_ff666666));
        canvas.drawCircle(screenWidth / 2, screenHeight / 4, innerRadius, strokePaint);
        canvas.drawCircle(screenWidth / 2, screenHeight * 3 / 4, innerRadius, strokePaint);

        //旋转90度
        strokePaint.setColor(getResources().getColor(R.color.color_ff999999));
        // After rotate(90) and translate(0, -screenWidth), a point (a, b) lands on screen at
        // (screenWidth - b, a), so (screenHeight/4, screenWidth/2) is the upper circle's centre
        // and the text reads top to bottom.
        canvas.rotate(90);
        //平移
        canvas.translate(0, -screenWidth);

        //第一个旋钮
        canvas.drawCircle(screenHeight / 4 + outerRadius, screenWidth / 2, knobRadius, fillPaint);
        canvas.drawCircle(screenHeight / 4 + outerRadius, screenWidth / 2, knobRadius, strokePaint);

        //整数
        canvas.drawText(cmInt, screenHeight / 4 - cmIntTextWidth / 2, screenWidth / 2 + cmIntBounds.height() / 2, valuePaint);
        canvas.drawText(cmDecimal, screenHeight / 4 + outerRadius - decimalTextWidth / 2, screenWidth / 2 + cmDecimalBounds.height() / 2, decimalPaint);
        //单位
        canvas.drawText(cmUnit, (screenHeight / 4 + outerRadius + knobRadius / 2 + unitGap), screenWidth / 2 + cmUnitBounds.height() / 2, unitPaint);


        // These first two calls undo the cm frame; the next rotate(-90) and
        // translate(-screenHeight, 0) map (a, b) to screen (b, screenHeight - a), which centres
        // the inch readout on the lower circle and flips its reading direction.
        canvas.translate(0, screenWidth);
        canvas.rotate(-90);
        canvas.rotate(-90);
        canvas.translate(-screenHeight, 0);

        //第二滑钮
        canvas.drawCircle(screenHeight / 4 + outerRadius, screenWidth / 2, knobRadius, fillPaint);
        canvas.drawCircle(screenHeight / 4 + outerRadius, screenWidth / 2, knobRadius, strokePaint);
        canvas.drawText(inchInt, screenHeight / 4 - inchIntTextWidth / 2, screenWidth / 2 + inchIntBounds.height() / 2, valuePaint);
        canvas.drawText(inchDecimal, screenHeight / 4 + outerRadius - inchDecimalTextWidth / 2, screenWidth / 2 + inchDecimalBounds.height() / 2, decimalPaint);

        canvas.drawText(inchUnit, screenHeight / 4 + outerRadius + knobRadius / 2 + unitGap, screenWidth / 2 + inchUnitBounds.height() / 2, unitPaint);

        // The net of every rotate and translate here is the identity, so the canvas matrix ends
        // where it began.
        canvas.translate(screenHeight, 0);
        canvas.rotate(90);


    }

    private String cmText;
    private String inchText;
    private String cmInt = "0", cmDecimal = "00";
    private String inchInt = "0", inchDecimal = "00";
    private String[] cmParts;
    private String[] inchParts;
    /**
     * The "0.00" pattern always gives two decimal places, so cmDecimal and inchDecimal start with
     * two digits before they are trimmed.
     */
    private final DecimalFormat formatter = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    private float decimalTextWidth;
    private float cmIntTextWidth;
    private float inchIntTextWidth;
    private float inchDecimalTextWidth;

    private Rect cmIntBounds = new Rect();
    private Rect cmDecimalBounds = new Rect();

    private Rect inchIntBounds = new Rect();
    private Rect inchDecimalBounds = new Rect();

    private Rect inchUnitBounds, cmUnitBounds;

    private int unitGap;


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Letting the helper intercept gives it the gesture even when the touch starts on a child
        // strip.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // super.onLayout snaps the strips back to their gravity positions, so they are moved again
        // to the tops seen at the last draw; a saved top of zero or less is not restored.
        if ((this.topY > 0) && (this.topY != topView.getTop())) {
            this.topView.layout(topView.getLeft(), this.topY, topView.getRight(), this.topY + topView.getMeasuredHeight());
        }

        if ((this.bottomY > 0) && (this.bottomY != bottomView.getTop())) {
            this.bottomView.layout(bottomView.getLeft(), this.bottomY, bottomView.getRight(), this.bottomY + bottomView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the following move and up events arriving here, and the helper
        // needs them to finish a drag.
        return true;
    }


    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            // Only the two strips can be dragged; any other child is ignored.
            return view == topView || view == bottomView;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Returning the current left keeps the strips from moving sideways.
            return child.getLeft();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // The centre of a strip stays within the parent: for a 100 px strip in a 1000 px
            // parent, the top is limited to -50 through 950.
            int minY = -child.getHeight() / 2;
            int maxY = getHeight() - child.getHeight() / 2;
            return Math.min(Math.max(minY, top), maxY);
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // Redrawing recomputes the distance and the readouts from the new positions.
            invalidate();
        }
    };

    public void setOnCalibration(int calibration) {
        // calibration is in thousandths of the base scale: 10 gives 1.01 times the base pixels per
        // mm, so readings drop by about 1%, and 0 restores the base values.
        this.pxPerMm = (float) (this.basePxPerMm * calibration * 0.001 + this.basePxPerMm);
        this.pxPerInch = (float) (this.basePxPerInch * calibration * 0.001 + this.basePxPerInch);
        invalidate();
    }
}
