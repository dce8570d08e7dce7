/*
 * Draws a semicircular protractor whose scale runs from 0 at the left, over the top, to 180 at the
 * right, and lets the user drag a pointer to read an angle. Each touch down or move is turned into
 * the angle field and a pointer end point p2, then the view is invalidated. onDraw lays out the
 * semicircle, ticks, labels and pointer around the semicircle's center, then draws a knob showing
 * the angle. Sizes given in dp are converted once in init. width, height, radius and baseOffset
 * are refreshed on every draw, and updateAngle reads the values the last draw stored.
 */
package com.talvatra.mesure.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.talvatra.mesure.R;

/**
 * radius is half the width, so the semicircle always spans the full view width; the height only
 * decides where it sits vertically.
 */
public class CycleRulerView extends View {

    //视图宽度（像素）
    public int width;
    //视图高度（像素）
    public int height;

    //指针与半圆相交点
    public Point2 p2;
    //半圆半径（像素）
    public float radius;
    //y轴 基线：值越大基线越往上移动
    public float baseOffset;
    //刻度长度
    public float tickLength;
    //刻度值文本大小
    public float digitTextSize;
    //中心圆外圈半径
    public float knobRadius;
    //中心圆内圈半径
    public float knobOuterRadius;
    //保留的尺寸（20dp），当前未使用
    public float labelPadding;
    //画笔宽度
    public float strokeWidth;

    //度数字体大小
    public float angleTextSize;
    //个位数字体大小
    public float unitTextSize;

    //角度
    public int angle;

    /**
     * Every constructor ends in init, so the pixel sizes are ready whichever one the inflater
     * uses.
     */
    public CycleRulerView(Context context) {
        super(context);
        init(context);
    }

    public CycleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CycleRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Converts fixed dp sizes to pixels with the default display's metrics; at a density of 2.0,
     * 15dp gives a tickLength of 30 pixels and 46dp gives a knobRadius of 92.
     */
    public final void init(Context context) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        tickLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,15, metrics);
        digitTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,11, metrics);
        knobRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,46, metrics);
        knobOuterRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,40, metrics);
        labelPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics);
        angleTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, metrics);
        unitTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
    }

    @Override
    public void onDraw(Canvas canvas) {
        width = getWidth();
        height = getHeight();
        radius = width / 2f;

        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_ffffffff));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // Centers the semicircle, which is width/2 tall, vertically: for a 400x300 view this is
        // (300-200)/2 = 50, so the drawn upper half runs from y 50 to 250.
        baseOffset = (height - width / 2f) / 2f;
        canvas.drawArc(new RectF(0, baseOffset, width, baseOffset + width), 180, 180, true, paint);

        // This rectangle must come after the semicircle, because SRC_OUT combines it with the
        // pixels already drawn.
        Paint paint1 = new Paint();
        paint1.setAntiAlias(true);
        //Mode.SRC_OUT：只在与已绘制内容不相交的区域保留绘制的图形，相交区域被截取掉
        paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        paint1.setStyle(Paint.Style.FILL);
        paint1.setColor(0x5FFFFFFF);
        //坐标系原点在视图左上角（0，0），X轴向右为正，Y轴向下为正
        canvas.drawRect(new RectF(0, 0, width, height), paint1);

        canvas.save();
        // height - baseOffset equals baseOffset + width/2, the semicircle's center; for 400x300
        // both are 250, so from here on all ruler geometry is relative to (200, 250).
        canvas.translate(width / 2, height - baseOffset);
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setColor(0x6FFFFFFF);
        paint2.setStrokeWidth(1);

        Paint digitPaint = new Paint();
        digitPaint.setAntiAlias(true);
        digitPaint.setTextSize(digitTextSize);
        digitPaint.setColor(0x6FFFFFFF);

        // polarPoint returns y pointing up, so each point is negated when drawn. Degree i then
        // sits at the left for small i, at the top for 90 and at the right near 180; for i=30 the
        // outer end is (-0.87r, -0.5r). Degrees 0 and 180 get no tick.
        for (int i = 1; i < 180; i++) {
            Point2 p = polarPoint(radius, i);

            float xStart = p.getX();
            float yStart = p.getY();
            float xStop = 0f;
            float yStop = 0f;
            // Plain degrees get a half-length tick and odd multiples of five three quarters.
            // Multiples of ten (divisible by 5 and even) get the full length plus a label.
            float offset = tickLength / 2;
            if (i % 5 == 0) {
                if ((i & 1) == 0) {
                    String s = String.valueOf(i);
                    // Labels sit inside the ticks, one tick length plus 1.25 text sizes in from
                    // the rim, and run along a short tangent path so they follow the curve.
                    Path textPath = buildTextPath(s, digitPaint, i, radius - tickLength - digitTextSize * 5 / 4);
                    canvas.drawTextOnPath(s, textPath,  0, 0, digitPaint);
                    offset = tickLength;
                } else {
                    offset = tickLength * 3 / 4;
                }
            }

            // This local p2 is the tick's inner end; it hides the pointer field only inside the
            // loop.
            Point2 p2 = polarPoint(radius - offset, i);
            xStop = p2.getX();
            yStop = p2.getY();
            canvas.drawLine(-xStop, -yStop, -xStart, -yStart, paint2);
        }
        Paint paint9Arc = new Paint();
        paint9Arc.setAntiAlias(true);
        paint9Arc.setColor(0x6FFFFFFF);
        paint9Arc.setStrokeWidth(1);
        paint9Arc.setStyle(Paint.Style.STROKE);
        // Because height - 2*baseOffset equals width/2, this rectangle is (-w/2, -w/2, w/2, w/2).
        // It outlines the same semicircle, with useCenter closing the diameter.
        RectF rectF = new RectF();
        rectF.left = - width / 2f;
        rectF.top = baseOffset * 2 - height;
        rectF.right = width / 2f;
        rectF.bottom = height - baseOffset * 2;
        canvas.drawArc(rectF, 180, 180, true, paint9Arc);

        // A fixed short mark straight up at 90 degrees, then the pointer from the center to p2
        // once a touch has set it.
        canvas.drawLine(0, 0, 0, -tickLength, paint2);
        if (p2 != null) {
          canvas.drawLine(0, 0, p2.getX(), p2.getY(), paint2);
        }
        // Restored first so the knob is placed in view coordinates rather than relative to the
        // center.
        canvas.restore();
        drawCenterLabel(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps this view as the target of the whole gesture, so
        // move events keep arriving after the down.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(new Point2(event.getX(), event.getY()));
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(new Point2(event.getX(), event.getY()));
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Up and cancel reach a method that does nothing, so the last angle and pointer
                // stay on screen.
                onTouchUp(new Point2(event.getX(), event.getY()));
                break;
            default:
                break;
        }
        return true;
    }

    public final void onTouchDown(Point2 p) {
        updateAngle(p);
    }

    public final void onTouchMove(Point2 p) {
        updateAngle(p);
    }

    public final void onTouchUp(Point2 p) {

    }

    /**
     * Touches below the center are moved up onto the diameter line, so y is never positive. The
     * touch direction is scaled to radius for the pointer end. atan of y/x gives -90 to 90, and
     * adding 180 on the right maps it onto the scale. A touch up-left at (-1,-1) gives 45,
     * up-right at (1,-1) gives -45+180=135, and straight above with x=0 gives -90+180=90.
     */
    public final void updateAngle(Point2 p) {
        float x = p.getX() - width / 2f;
        float maxY = height - baseOffset;
        if (p.getY() > maxY) {
            p.setY(maxY);
        }
        float y = p.getY() - maxY;
        double len = Math.sqrt(y * y + x * x);
        p2 = new Point2((float) (x / len * radius), (float) (y / len * radius));
        angle = (int) Math.round(Math.atan(y / x) / Math.PI * 180);
        if (x >= 0) {
            angle += 180;
        }
        invalidate();
    }

    /**
     * The knob is centered at width/2 and three fifths of the height, e.g. (200, 180) in a 400x300
     * view. Both filled discs are drawn before the rings, so the gray ring at knobRadius and the
     * darker ring at knobOuterRadius lie on top.
     */
    public final void drawCenterLabel(Canvas canvas) {
        String angleStr = String.valueOf(angle);
        String angleEndPartStr = String.valueOf(angle % 10);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        paint.setTextSize(angleTextSize);
        float textWidth = paint.measureText(angleStr);
        Rect rect = new Rect();
        paint.getTextBounds(angleStr, 0, angleStr.length(), rect);

        Paint textPaint2 = new Paint();
        textPaint2.setAntiAlias(true);
        textPaint2.setColor(getResources().getColor(R.color.color_ff666666));
        textPaint2.setTextSize(unitTextSize);
        float textWidth2 = textPaint2.measureText(angleEndPartStr);
        Rect rect2 = new Rect();
        textPaint2.getTextBounds(angleEndPartStr, 0, angleEndPartStr.length(), rect2);

        Paint circlePaint = new Paint();
        circlePaint.setColor(getResources().getColor(R.color.color_ffffffff));
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        Paint circleLinePaint = new Paint();
        circleLinePaint.setAntiAlias(true);
        circleLinePaint.setColor(getResources().getColor(R.color.color_ff999999));
        circleLinePaint.setStyle(Paint.Style.STROKE);
        circleLinePaint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(width / 2, height * 3 / 5, knobRadius, circlePaint);
        canvas.drawCircle(width / 2, height * 3 / 5, knobOuterRadius, circlePaint);
        canvas.drawCircle(width / 2, height * 3 / 5, knobRadius, circleLinePaint);
        circleLinePaint.setColor(getResources().getColor(R.color.color_ff666666));
        canvas.drawCircle(width / 2, height * 3 / 5, knobOuterRadius, circleLinePaint);
        circleLinePaint.setColor(getResources().getColor(R.color.color_ff999999));

        // Centered horizontally by measured width; the baseline sits half the text's bound height
        // below the knob center, so the digits appear vertically centered.
        canvas.drawText(angleStr, width / 2 - textWidth / 2, height * 3 / 5 + rect.height() / 2, paint);

    }

    /**
     * 根据极坐标方程，求极坐标点
     * @param radius 极坐标参数
     * @param angle 自变量0~180
     * @return 极坐标点
     */
    public final Point2 polarPoint(float radius, double angle) {
        // For example polarPoint(100, 60) gives (50, 86.6). y grows upward in the math sense,
        // which is why callers negate both values when drawing.
        double radRotate = (angle / 180d) * Math.PI;
        float x = (float) (radius * Math.cos(radRotate));
        float y = (float) (radius * Math.sin(radRotate));
        return new Point2(x, y);
    }

    /**
     * 生成刻度值路径，路径出自极坐标方程
     * @param text 刻度值
     * @param paint 画笔
     * @param angle 角度：由刻度值求得
     * @param radius 极坐标参数
     * @return 文本路径
     */
    public final Path buildTextPath(String text, Paint paint, double angle, float radius) {
        // The label baseline is a segment as long as the text, centered on -cp2 and lying along
        // the circle's tangent there. b2 and a2 are its horizontal and vertical extents, from the
        // angle to the vertical. At 90 the segment is level (a2=0, b2=text width); at 30 with a 20
        // pixel text, a2≈17.3 and b2=10.
        double angleReal = 90 - angle;
        double angleAbs = Math.abs(angleReal);
        double textWidth = paint.measureText(text);
        float a2 = Math.abs((float)(textWidth * Math.sin (angleAbs /180 * Math.PI)));
        float b2 = Math.abs((float)(textWidth * Math.cos (angleAbs /180 * Math.PI)));

        //求圆心点
        Point2 cp2 = polarPoint(radius, angle);

        Point2 sp2 = new Point2();
        Point2 ep2 = new Point2();

        // Left of the top the segment rises from start to end and right of it it falls; starting
        // at the left end keeps the text reading left to right.
        if (angle < 90) {
            ep2.x = -cp2.getX() + b2 / 2f;
            ep2.y = -cp2.getY() - a2 / 2f;

            sp2.x = -cp2.getX() - b2 / 2f;
            sp2.y = -cp2.getY() + a2 / 2f;
        } else {
            ep2.x = -cp2.getX() + b2 / 2f;
            ep2.y = -cp2.getY() + a2 / 2f;

            sp2.x = -cp2.getX() - b2 / 2f;
            sp2.y = -cp2.getY() - a2 / 2f;
        }

        Path path = new Path();
        path.moveTo(sp2.x, sp2.y);
        path.lineTo(ep2.x, ep2.y);
        return path;
    }


    // 内部类
    public class Point2 {
        /**
         * Coordinates are in the caller's frame: raw view pixels for touches, center-relative
         * values from polarPoint and updateAngle. As an inner class it needs an enclosing
         * CycleRulerView.
         */
        public float x;
        public float y;

        public Point2() {}

        public Point2(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }

        @Override
        public String toString() {
            return "[x:" + x + ", y:" + y + "]";
        }
    }

}
