/*
 * Draws two translucent filled circles of fixed radius, one touching the left edge and one
 * touching the right edge of the view, both centred vertically. It keeps no progress state, so
 * every frame looks the same.
 */
package com.calrizo.biz.widget.sway;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import ad.support.ScreenUtils;

public class CalrizoTeetertotterProgressBar extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float radius = ScreenUtils.dpToPx(24);

    public CalrizoTeetertotterProgressBar(Context context) {
        super(context);
        init();
    }

    public CalrizoTeetertotterProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalrizoTeetertotterProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor("#4D000000"));
        // Centres sit one radius in from each side, so a view narrower than four radii makes the
        // circles overlap.
        canvas.drawCircle(radius, getHeight() / 2f, radius, paint);
        canvas.drawCircle(getWidth() - radius, getHeight() / 2f, radius, paint);
    }
}
