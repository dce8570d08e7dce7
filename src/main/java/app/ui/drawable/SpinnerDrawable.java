/*
 * Draws a twelve-spoke loading spinner that turns in 30 degree steps while animated. A looping
 * ValueAnimator feeds onAnimationUpdate, which snaps the value into rotation and invalidates the
 * drawable. draw rebuilds the single spoke path only when the size changes, then rotates the
 * canvas and stamps that spoke twelve times with rising alpha.
 */
package app.ui.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class SpinnerDrawable extends BaseIconDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public int rotation = 0;
    public ValueAnimator animator;
    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public Path spokePath = new Path();

    public SpinnerDrawable() {
        // A null interpolator makes the run linear: from 30 to 3600 over 10 seconds, repeating
        // forever. That is 119 snapped steps of about 84 ms each, and the jump back at restart
        // lands on the same 30 degree grid.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = this.getBounds();
        int width  = bounds.width(),
            height = bounds.height();

        float line = Math.max(1, width/22F);
        if (cachedWidth != width || cachedHeight != height) {
            spokePath.reset();
            spokePath.addCircle(width-line, height/2F, line, Path.Direction.CW);
            spokePath.addRect(width-5*line, height/2F-line,
                    width-line, height/2F+line, Path.Direction.CW);
            spokePath.addCircle(width-5*line, height/2F, line, Path.Direction.CW);
            cachedWidth = width;
            cachedHeight = height;
        }

        canvas.save();
        canvas.rotate(rotation, width/2F, height/2F);

        for (int idx = 0; idx < 12; ++idx) {
            paint.setAlpha((idx+5)*17);
            canvas.rotate(30, width/2F,height/2F);
            canvas.drawPath(spokePath, paint);
        }
        canvas.restore();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        rotation =  ((Integer) animation.getAnimatedValue()).intValue();
        // Snaps down to a multiple of 30, so 47 becomes 30 and the spinner moves one spoke
        // position at a time.
        rotation = (rotation / 30) * 30;
        invalidateSelf();
    }
}
