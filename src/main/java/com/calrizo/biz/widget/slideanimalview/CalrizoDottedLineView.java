/*
 * A view that strokes one dashed white path, either a quadratic curve or a straight line depending
 * on slideType. Layout records the measured width and a third of it, and setPathPosY supplies the
 * y position. setSlideType then rebuilds the path from those stored values. The width and y must
 * therefore be in place before setSlideType is called for the path to reflect them.
 */
package com.calrizo.biz.widget.slideanimalview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CalrizoDottedLineView extends View {
    public Paint paint;
    public Path path;

    //View宽度
    public int viewWidth;
    /**
     * 23 selects the curve and 22 the straight line; any other value leaves the path empty after
     * its reset.
     */
    public int slideType = 23;//滑动类型

    /**
     * A third of the view width, computed on layout; a width of 300 gives 100.
     */
    public int segmentWidth;//平均线段宽度
    public int pathPosY;//路径y轴位置，通过外部设置


    public CalrizoDottedLineView(Context context) {
        super(context);
        initPaint();
    }

    public CalrizoDottedLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CalrizoDottedLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * The path is reset before segments are added, so each call holds a single copy of the curve.
     */
    public void updatePath() {
        if (path == null) return;
        path.reset();
        if(slideType == 23) {
            //贝赛尔曲线
            path.moveTo(segmentWidth, pathPosY);
            // For a width of 300 and pathPosY 50, the curve runs from (100,50) to (200,50), pulled
            // down toward the control point (150,120).
            path.quadTo((float) (viewWidth / 2), pathPosY + 70, segmentWidth * 2, pathPosY);
        } else if (slideType == 22) {
            //线性
            path.moveTo((float) (viewWidth / 2), pathPosY);
            // The line starts at the horizontal center and ends 50 px short of the right edge.
            path.lineTo(viewWidth-50, pathPosY);
        }
    }

    public final void initPaint() {
        path = new Path();
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);

        int sideLen = 15;
        // Dashes and gaps are all 15 px, with the pattern shifted by a phase of 1.
        PathEffect effect = new DashPathEffect(new float[]{sideLen, sideLen, sideLen, sideLen}, 1);
        paint.setPathEffect(effect);
        paint.setStrokeWidth(5);
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws whatever updatePath last built; before any update the path is empty.
        canvas.drawPath(path, paint);

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getMeasuredWidth();
        getMeasuredHeight();
        // The path is not rebuilt here; it picks up the new width on the next setSlideType call.
        segmentWidth = viewWidth / 3;
    }

    /**
     * 设置线段y轴位置
     */
    public void setPathPosY(int pathPosY) {
        // Only stores the value; the path keeps its old y until updatePath runs again.
        this.pathPosY = pathPosY;
    }

    public void setSlideType(int slideType) {
        this.slideType = slideType;
        updatePath();//更新路径
    }
}
