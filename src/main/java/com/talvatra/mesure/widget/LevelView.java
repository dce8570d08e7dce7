/*
 * Draws a bubble level: a ringed disc with a horizontal band above it and a vertical band to its
 * left, plus three copies of a marker bitmap that follow the device tilt. onMeasure derives the
 * disc radius from the width, sizes the ring strokes and the marker limit, and creates the marker
 * rectangles. onDraw needs those rectangles, so it relies on a measure pass having run first.
 * setTilt turns two angles into pixel offsets that it shares with onDraw through offsetX and
 * offsetY, then requests a redraw. When an offset is within one line width of zero, a filled
 * circle is drawn behind the matching marker to show that axis is level.
 */
package com.talvatra.mesure.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.talvatra.mesure.R;

import util.ViewDefaults;

/**
 * 水平仪：浮标随倾斜角移动
 */
public class LevelView extends View {
    public float radius;//半径
    public int lineWidth;//白色线条像素
    public Paint bgPaint;
    public Paint outerRingPaint;//外环
    public Paint innerRingPaint;//内环
    public Paint centerRingPaint;//中心圈圈
    public Paint centerPaint;//圆心
    public Paint markerPaint;//浮标画笔
    public Paint crossPaint;//中心线(画笔)
    public Paint edgePaint;//边界线
    public Paint bandPaint;//中间色带
    public int markerSize;//浮标宽高
    /**
     * Half of markerSize, used to centre the square marker on its target point and subtracted from
     * the radius to get maxOffset.
     */
    public int markerHalf;
    public float centerX, centerY;//中心点
    public Bitmap markerBitmap;//浮标
    public Rect bitmapSrc;//浮标 矩阵
    public float offsetX, offsetY;//偏移量 x y
    public float outerStroke;//外环宽
    public float midStroke;//中间环宽
    public float innerStroke;//内环宽
    public float centerStroke;//中心圈宽
    public float maxOffset;//最大偏移坐标
    public Paint midRingPaint;//中环
    public RectF markerRect;//浮标矩阵
    public RectF topMarkerRect;//浮标矩阵
    public RectF leftMarkerRect;//浮标矩阵
    public int centerRadius;//中心圆半径
    public int bandWidth;//带宽
    public int bandRadius;//带圆角
    /**
     * Reused for both band backgrounds in every onDraw, with all four edges rewritten before each
     * use.
     */
    public RectF bgRect = new RectF();
    /**
     * Gap between each band and the disc, counted into both the disc centre and the measured
     * height.
     */
    public int margin;

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources resources = getResources();
        // Provisional limit only; onMeasure replaces it with radius minus markerHalf.
        maxOffset = ViewDefaults.levelMaxOffset();
        margin = resources.getDimensionPixelSize(R.dimen.dp_30);
        bandWidth = resources.getDimensionPixelSize(R.dimen.dp_30);
        // A corner radius of half the band width gives the bands round ends; the same value
        // centres the band markers on their bands.
        bandRadius = bandWidth >> 1;
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.argb(96, 255, 255, 255));
        lineWidth = resources.getDimensionPixelSize(R.dimen.dp_1);
        outerRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerRingPaint.setColor(Color.argb(96, 255, 255, 255));
        outerRingPaint.setStyle(Paint.Style.STROKE);
        midRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        midRingPaint.setColor(Color.rgb(131, 177, 128));
        midRingPaint.setStyle(Paint.Style.STROKE);
        markerSize = resources.getDimensionPixelSize(R.dimen.dp_48);
        markerHalf = markerSize >> 1;
        innerRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerRingPaint.setColor(resources.getColor(R.color.color_5A8E67));
        innerRingPaint.setStyle(Paint.Style.STROKE);
        centerRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerRingPaint.setColor(resources.getColor(R.color.color_497253));
        centerRingPaint.setStyle(Paint.Style.STROKE);
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(resources.getColor(R.color.color_405F49));
        centerPaint.setStrokeWidth(lineWidth);
        centerPaint.setStyle(Paint.Style.FILL);
        crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        crossPaint.setColor(Color.WHITE);
        crossPaint.setStrokeWidth(lineWidth);
        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setColor(context.getResources().getColor(R.color.colorPrimary));
        markerPaint.setStyle(Paint.Style.FILL);
        centerRadius = resources.getDimensionPixelSize(R.dimen.dp_25);
        markerBitmap = BitmapFactory.decodeResource(resources, R.drawable.img_circle);
        // The source rect covers the whole bitmap, so every drawBitmap call scales the full image
        // into its destination rect.
        bitmapSrc = new Rect(0, 0, markerBitmap.getWidth(), markerBitmap.getHeight());
        edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        edgePaint.setColor(Color.WHITE);
        edgePaint.setStrokeWidth(lineWidth);
        bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bandPaint.setColor(resources.getColor(R.color.color_87CD82));
        bandPaint.setStyle(Paint.Style.FILL);
    }

    public void setTilt(float angleX, float angleY) {
        // Does nothing until onMeasure has set a positive radius, because the scale below is
        // radius per 90 degrees.
        if (radius <= 0) {
            return;
        }
        // Pixels per degree, so 90 degrees of tilt moves the marker one full radius; radius 450
        // gives 5 px per degree.
        float por = radius / 90;
        float x = Math.abs(angleX);
        float y = Math.abs(angleY);
        // Folds angles past 90 back toward 0 while keeping the sign: 120 becomes 60 and -150
        // becomes -30.
        if (x >= 90) {//超过90度时折回
            float less = 180 - x;
            angleX = (angleX > 0) ? less : -less;
        }
        if (y >= 90) {//超过90度时折回
            float less = 180 - y;
            angleY = (angleY > 0) ? less : -less;
        }
        // The axes are swapped: angleY drives the horizontal offset and angleX the vertical one.
        offsetX = angleY * por;
        offsetY = angleX * por;
        // Each axis is clamped on its own to ±maxOffset. Example: radius 450, markerHalf 72 and
        // angleX 80 give 400, which is clamped to 378.
        if ((offsetX >= 0) ? offsetX > maxOffset : -offsetX > maxOffset) {//限制浮标移动边界
            offsetX = (offsetX >= 0) ? maxOffset : -maxOffset;
        }
        if ((offsetY >= 0) ? offsetY > maxOffset : -offsetY > maxOffset) {//限制浮标移动边界
            offsetY = (offsetY >= 0) ? maxOffset : -maxOffset;
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Draw order sets what covers what: bands first, then rings and the centre disc, then the
        // markers, and the cross lines last so they lie over the marker.
        int paddingLeft, paddingTop;
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        // Top band: a pill spanning the disc's width, with a green zone twice centerRadius wide
        // centred on centerX and a white edge line on each side of it.
        float left = centerX - radius;
        float top = paddingTop;
        float right = centerX + radius;
        float bottom = paddingTop + bandWidth;
        bgRect.left = left;
        bgRect.top = top;
        bgRect.right = right;
        bgRect.bottom = bottom;
        canvas.drawRoundRect(bgRect, bandRadius, bandRadius, bgPaint);
        left = centerX - centerRadius;
        right = centerX + centerRadius;
        canvas.drawRect(left, top, right, bottom, bandPaint);
        canvas.drawLine(left, top, left, bottom, edgePaint);
        canvas.drawLine(right, top, right, bottom, edgePaint);
        // Left band: the same layout turned upright, spanning the disc's height along the left
        // padding.
        top = centerY - radius;
        bottom = centerY + radius;
        left = paddingLeft;
        right = paddingLeft + bandWidth;
        bgRect.left = left;
        bgRect.top = top;
        bgRect.right = right;
        bgRect.bottom = bottom;
        canvas.drawRoundRect(bgRect, bandRadius, bandRadius, bgPaint);
        top = centerY - centerRadius;
        bottom = centerY + centerRadius;
        canvas.drawRect(left, top, right, bottom, bandPaint);
        canvas.drawLine(left, top, right, top, edgePaint);
        canvas.drawLine(left, bottom, right, bottom, edgePaint);
        // Each ring is stroked about the middle of its width, so its drawn radius is the running
        // inset minus half its stroke; lineWidth gaps separate the middle, inner and centre rings.
        canvas.drawCircle(centerX, centerY, radius - (outerStroke / 2), outerRingPaint);//外环
        canvas.drawCircle(centerX, centerY, radius - outerStroke - (midStroke / 2), midRingPaint);//中环
        canvas.drawCircle(centerX, centerY, radius - outerStroke - midStroke - lineWidth - (innerStroke / 2), innerRingPaint);//内环
        canvas.drawCircle(
                centerX,
                centerY,
                radius - outerStroke - midStroke - lineWidth - innerStroke - lineWidth - (centerStroke / 2),
                centerRingPaint
        );//中心
        canvas.drawCircle(centerX, centerY, centerRadius, centerPaint);//圆心
        // (x, y) is the main marker centre. The top-band marker follows only x and the left-band
        // marker only y; their other edges keep the values set in onMeasure.
        float x = centerX + offsetX, y = centerY + offsetY;
        left = x - markerHalf;
        top = y - markerHalf;
        markerRect.left = left;
        markerRect.top = top;
        markerRect.right = left + markerSize;
        markerRect.bottom = top + markerSize;
        topMarkerRect.left = x - bandRadius;
        topMarkerRect.right = topMarkerRect.left + bandWidth;
        leftMarkerRect.top = y - bandRadius;
        leftMarkerRect.bottom = leftMarkerRect.top + bandWidth;
        boolean xFlat = false, yFlat = false;
        // An offset within one line width of zero counts as level on that axis; the circle is
        // drawn first so the bitmap lands on top of it.
        if (Math.abs(offsetX) < lineWidth) {
            xFlat = true;
            canvas.drawCircle(x, paddingTop + bandRadius, bandRadius, markerPaint);
        }
        canvas.drawBitmap(markerBitmap, bitmapSrc, topMarkerRect, markerPaint);
        if (Math.abs(offsetY) < lineWidth) {
            yFlat = true;
            canvas.drawCircle(paddingLeft + bandRadius, y, bandRadius, markerPaint);
        }
        canvas.drawBitmap(markerBitmap, bitmapSrc, leftMarkerRect, markerPaint);
        // The main marker gets its backing circle only when both axes are level.
        if (xFlat && yFlat) {
            canvas.drawCircle(x, y, markerHalf, markerPaint);
        }
        canvas.drawBitmap(markerBitmap, bitmapSrc, markerRect, markerPaint);
        //垂直
        canvas.drawLine(centerX, centerY - radius, centerX, centerY + radius, crossPaint);
        //水平
        canvas.drawLine(centerX - radius, centerY, centerX + radius, centerY, crossPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is derived from width: the disc fills the width left after padding, margin and
        // the left band, and the height is then forced to fit it.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int paddingLeft, paddingRight, paddingTop, paddingBottom;
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        // The shift binds after all the subtractions, so the whole remainder is halved: width
        // 1080, no padding, and margin and band of 90 each give (1080 - 180) >> 1 = 450. The max
        // stops a narrow view from going negative.
        radius = Math.max(0, width - paddingLeft - paddingRight - margin - bandWidth >> 1);
        // The centre sits one band plus one margin in from the left and top padding, so the disc
        // clears both bands.
        centerX = paddingLeft + bandWidth + margin + radius;
        centerY = paddingTop + bandWidth + margin + radius;
        // The space between the centre disc and the rim, less three line widths, is split 0.2 /
        // 0.3 / 0.25 / 0.25 among the outer, middle, inner and centre rings, which sums to the
        // whole. Example: radius 450, centerRadius 75 and lineWidth 3 give 366, so the strokes are
        // 73.2, 109.8, 91.5 and 91.5.
        innerStroke = radius - centerRadius - (lineWidth * 3);
        outerStroke = innerStroke * .2f;
        midStroke = innerStroke * .3f;
        innerStroke = centerStroke = innerStroke * .25f;
        outerRingPaint.setStrokeWidth(outerStroke);
        midRingPaint.setStrokeWidth(midStroke);
        innerRingPaint.setStrokeWidth(innerStroke);
        centerRingPaint.setStrokeWidth(centerStroke);
        // Keeps the marker's box inside the disc's bounding square on each axis.
        maxOffset = radius - markerHalf;
        // The rectangles are created at the first measure only; afterwards onDraw moves them
        // instead of allocating new ones.
        if (markerRect == null) {//浮标
            float left = centerX - markerHalf;
            float top = centerY - markerHalf;
            markerRect = new RectF(left, top, left + markerSize, top + markerSize);
        }
        if (topMarkerRect == null) {//浮标
            float left = centerX - bandRadius;
            float top = paddingTop;
            topMarkerRect = new RectF(left, top, left + bandWidth, top + bandWidth);
        }
        if (leftMarkerRect == null) {//浮标
            float left = paddingLeft;
            float top = centerY - bandRadius;
            leftMarkerRect = new RectF(left, top, left + bandWidth, top + bandWidth);
        }
        // Both paddings, the band, the margin and the diameter; because centerY already adds the
        // band and margin, the disc's bottom lands on the bottom padding.
        float height = paddingTop + paddingBottom + bandWidth + margin;
        int heightSpecSize = (int) (radius * 2 + height);
        // An EXACTLY spec makes getDefaultSize return heightSpecSize, whatever height the parent
        // offered.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSpecSize, MeasureSpec.EXACTLY);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

}
