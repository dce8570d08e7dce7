/*
 * Lets the user drag two tap-point images up and down, draws a horizontal line through each
 * image's centre, and reports the gap between them. ViewDragHelper moves the images vertically and
 * each move invalidates the view. onDraw measures the gap in pixels, converts it to inches using
 * the ScreenMetrics.getYDpi() value and then to metres, and hands all three values to the optional
 * listener. onLayout keeps the dragged positions in place when the layout is redone.
 */
package com.talvatra.mesure.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import com.talvatra.mesure.R;

import app.measure.ScreenMetrics;

/**
 * inch
 */
public class RulerStandardLayout2 extends FrameLayout {

    private static final String TAG = RulerStandardLayout2.class.getSimpleName();

    public static final boolean DEBUG = false;

    public RulerStandardLayout2(@NonNull Context context) {
        this(context, null);
    }

    public RulerStandardLayout2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerStandardLayout2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this call the ViewGroup skips onDraw, so no lines would be drawn and the
        // listener would never be called.
        setWillNotDraw(false);
        init(context);
    }

    private ViewDragHelper dragHelper;
    private ImageView topImage, bottomImage;


    private Paint linePaint;
    private float pxPerUnit;

    private void init(Context context) {
        // The value is read once here, and every later conversion divides by it.
        this.pxPerUnit = ScreenMetrics.getYDpi();
        int lineHeight = getResources().getDimensionPixelSize(R.dimen.dp_1);
        int size = getResources().getDimensionPixelSize(R.dimen.dp_45);

        topImage = new ImageView(context);
        // Both images are square; gravity sets their starting positions at the top and at the
        // bottom, both horizontally centred.
        LayoutParams params = new LayoutParams(size, size);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        topImage.setLayoutParams(params);
        topImage.setImageResource(R.drawable.img_tap_point);
        addView(topImage);

        bottomImage = new ImageView(context);
        params = new LayoutParams(size, size);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        bottomImage.setLayoutParams(params);
        bottomImage.setImageResource(R.drawable.img_tap_point);
        addView(bottomImage);

        dragHelper = ViewDragHelper.create(this, this.dragCallback);


        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(context.getResources().getColor(R.color.colorPrimary));
        linePaint.setStrokeWidth(lineHeight);
    }


    /**
     * The value -1 stops onLayout from moving the images before the first draw has recorded their
     * tops.
     */
    private int topY = -1, bottomY = -1;


    @Override
    protected void onDraw(Canvas canvas) {

        topY = topImage.getTop();
        bottomY = bottomImage.getTop();
        int measuredWidth = getMeasuredWidth();

        float topCenter = topY + topImage.getHeight() / 2f;
        float bottomCenter = bottomY + bottomImage.getHeight() / 2f;


        // The lines run across the whole measured width through each image's centre.
        canvas.drawLine(0, topCenter, measuredWidth, topCenter, linePaint);
        canvas.drawLine(0, bottomCenter, measuredWidth, bottomCenter, linePaint);

        float pixelDistance = Math.abs(topY - bottomY);

        // Inches are the pixel gap divided by pxPerUnit, and metres are inches times 0.0254; with
        // pxPerUnit 400, a 200 px gap gives 0.5 inch and 0.0127 m.
        float meterDistance = 0.0254f * pixelDistance / pxPerUnit;
        float inchDistance = pixelDistance / pxPerUnit;

        // The listener runs inside onDraw, so it is called on every redraw, including redraws
        // where the images have not moved.
        if (null != listener) {
            listener.onDistanceChanged(pixelDistance, meterDistance, inchDistance);
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // super.onLayout puts the images back at their gravity positions, so the tops recorded at
        // the last draw are applied again when they are positive.
        if ((this.topY > 0) && (this.topY != topImage.getTop())) {
            this.topImage.layout(topImage.getLeft(), this.topY, topImage.getRight(), this.topY + topImage.getMeasuredHeight());
        }

        if ((this.bottomY > 0) && (this.bottomY != bottomImage.getTop())) {
            this.bottomImage.layout(bottomImage.getLeft(), this.bottomY, bottomImage.getRight(), this.bottomY + bottomImage.getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the rest of the gesture coming here, so the helper can finish the
        // drag.
        dragHelper.processTouchEvent(event);
        return true;
    }


    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            return view == topImage || view == bottomImage;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return child.getLeft();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // The centre of each image stays within the parent: for a 90 px image in an 800 px
            // parent, the top is limited to -45 through 755.
            int minY = -child.getHeight() / 2;
            int maxY = getHeight() - child.getHeight() / 2;
            return Math.min(Math.max(minY, top), maxY);
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            invalidate();
        }
    };


    private DistanceChangedListener listener;

    /**
     * Passing null stops the reports; only one listener is kept at a time.
     */
    public void setDistanceChangedListener(DistanceChangedListener listener) {
        this.listener = listener;
    }

    public interface DistanceChangedListener {
        void onDistanceChanged(float px, float meter, float inch);
    }

}
