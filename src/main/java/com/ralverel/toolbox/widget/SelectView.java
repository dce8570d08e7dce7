package com.ralverel.toolbox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The colour picker's cross-hair, drawn over the picture. It starts at the middle of the view;
 * postPosition moves it by the finger's movement, get_x/get_y give its centre in the view's
 * coordinates, and setLineaColor sets the line colour so it stays visible on the picked colour.
 */
public class SelectView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * NaN until the first move. get_x/get_y then return the centre of the view's current size.
     */
    private float x = Float.NaN;
    private float y = Float.NaN;

    public SelectView(Context context) {
        this(context, null);
    }

    public SelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
    }

    public void postPosition(float dx, float dy) {
        // The movement is added to the current centre, so the first move starts from the middle.
        // No bound is applied, and the cross-hair can leave the view.
        x = get_x() + dx;
        y = get_y() + dy;
        invalidate();
    }

    public float get_x() {
        return Float.isNaN(x) ? getWidth() / 2f : x;
    }

    public float get_y() {
        return Float.isNaN(y) ? getHeight() / 2f : y;
    }

    public void setLineaColor(int red, int green, int blue) {
        paint.setColor(Color.rgb(red, green, blue));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = get_x();
        float cy = get_y();
        // The radius is 24 dp, which is 72 pixels at density 3. Each line reaches 1.5 radii on
        // both sides of the centre.
        float radius = 24 * getResources().getDisplayMetrics().density;
        canvas.drawCircle(cx, cy, radius, paint);
        canvas.drawLine(cx - radius * 1.5f, cy, cx + radius * 1.5f, cy, paint);
        canvas.drawLine(cx, cy - radius * 1.5f, cx, cy + radius * 1.5f, paint);
    }
}
