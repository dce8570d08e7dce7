/*
 * Paints a shimmer: a linear gradient band (base, highlight, base) that slides horizontally over
 * the bounds. setShimmer sets the paint mode, builds the shader from the current bounds and builds
 * an endlessly repeating animator whose updates invalidate the drawable. A bounds change rebuilds
 * the shader and may auto-start the animation. The animator is only started while the drawable has
 * a callback.
 */
package te;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;

import androidx.annotation.Nullable;

import com.calrizo.biz.widget.shimmer.Shimmer;

/**
 * Draws a {@link Shimmer}: a gradient band moved across the bounds by a repeating animator.
 */
public class ShimmerDrawable extends android.graphics.drawable.Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ValueAnimator.AnimatorUpdateListener updateListener = animation -> invalidateSelf();
    @Nullable
    public Shimmer shimmer;
    @Nullable
    public ValueAnimator animator;

    public void setShimmer(@Nullable Shimmer shimmer) {
        this.shimmer = shimmer;
        if (shimmer != null) {
            // DST_IN keeps what is already drawn beneath, masked by the gradient's alpha, while
            // SRC_OVER paints the gradient colours over it.
            paint.setXfermode(new PorterDuffXfermode(shimmer.alphaShimmer ? PorterDuff.Mode.DST_IN : PorterDuff.Mode.SRC_OVER));
        }
        updateShader();
        updateAnimator();
        invalidateSelf();
    }

    public void startShimmer() {
        // Without a callback, invalidateSelf reaches no view, so the animator is left unstarted.
        if (animator != null && !animator.isStarted() && getCallback() != null) {
            animator.start();
        }
    }

    public void stopShimmer() {
        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }
    }

    public boolean isShimmerStarted() {
        return animator != null && animator.isStarted();
    }

    public void maybeStartShimmer() {
        if (animator != null && !animator.isStarted() && shimmer != null && shimmer.autoStart && getCallback() != null) {
            animator.start();
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateShader();
        maybeStartShimmer();
    }

    @Override
    public void draw(Canvas canvas) {
        if (shimmer == null || paint.getShader() == null) {
            return;
        }
        Rect bounds = getBounds();
        float animatedValue = animator != null ? animator.getAnimatedFraction() : 0f;
        float width = bounds.width();
        // The shift runs from -width to +width over one cycle; with a width of 200, a fraction of
        // 0.25 gives dx -100.
        float dx = -width + animatedValue * 2 * width;
        canvas.save();
        canvas.translate(dx, 0);
        // The rect is shifted back by dx, so it still covers the bounds on screen while the
        // translated shader band moves across it.
        canvas.drawRect(bounds.left - dx, bounds.top, bounds.right - dx, bounds.bottom, paint);
        canvas.restore();
    }

    public final void updateAnimator() {
        if (shimmer == null) {
            return;
        }
        boolean started = false;
        if (animator != null) {
            // The new animator is started only if the old one was running, so changing the shimmer
            // never starts a stopped drawable.
            started = animator.isStarted();
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
        animator = ValueAnimator.ofFloat(0f, 1f + (float) (shimmer.repeatDelay / shimmer.animationDuration));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(shimmer.animationDuration + shimmer.repeatDelay);
        animator.addUpdateListener(updateListener);
        if (started) {
            animator.start();
        }
    }

    public final void updateShader() {
        Rect bounds = getBounds();
        // With zero width there is no band to size, so any previous shader is kept.
        if (shimmer == null || bounds.width() == 0) {
            return;
        }
        float band = bounds.width() * shimmer.widthRatio;
        // CLAMP paints the base colour past the band's ends; for example, a width of 300 and a
        // widthRatio of 0.5 give a band 150 px wide starting at bounds.left.
        paint.setShader(new LinearGradient(bounds.left, 0, bounds.left + band, 0,
                new int[]{shimmer.baseColor, shimmer.highlightColor, shimmer.baseColor},
                new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP));
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
