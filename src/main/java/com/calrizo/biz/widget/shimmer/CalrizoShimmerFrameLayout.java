/*
 * A FrameLayout that paints a ShimmerDrawable over its children after they draw. Each constructor
 * creates the drawable and then runs initShimmer. That registers the layout as the drawable's
 * callback and builds the effect from XML attributes, or from defaults when there are none. Each
 * layout sets the drawable's bounds to the full view, attaching asks it to maybe start, and
 * detaching stops it. setShimmer also picks between a hardware layer and no layer from the
 * shimmer's useHardwareLayer flag.
 */
package com.calrizo.biz.widget.shimmer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrizo.R;

import te.ShimmerDrawable;

public class CalrizoShimmerFrameLayout extends FrameLayout {

    /**
     * Created in every constructor before initShimmer runs, since initShimmer and setShimmer both
     * use it.
     */
    public final ShimmerDrawable shimmerDrawable;

    /**
     * Handed to setLayerType only when a hardware layer is chosen; nothing else configures it.
     */
    public final Paint paint = new Paint();

    /**
     * When false, dispatchDraw still draws the children but skips the shimmer overlay.
     */
    public boolean shimmerVisible = true;

    public CalrizoShimmerFrameLayout(Context context) {
        super(context);
        shimmerDrawable = new ShimmerDrawable();
        initShimmer(context, null);
    }

    public CalrizoShimmerFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        shimmerDrawable = new ShimmerDrawable();
        initShimmer(context, attributeSet);
    }

    public CalrizoShimmerFrameLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        shimmerDrawable = new ShimmerDrawable();
        initShimmer(context, attributeSet);
    }

    @TargetApi(21)
    public CalrizoShimmerFrameLayout(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        shimmerDrawable = new ShimmerDrawable();
        initShimmer(context, attributeSet);
    }

    public CalrizoShimmerFrameLayout setShimmer(@Nullable Shimmer shimmer) {
        shimmerDrawable.setShimmer(shimmer);
        // A null shimmer falls to the else branch, which removes any layer.
        if (shimmer != null && shimmer.useHardwareLayer) {
            setLayerType(LAYER_TYPE_HARDWARE, paint);
        } else {
            setLayerType(LAYER_TYPE_NONE, null);
        }
        return this;
    }

    public void startShimmer() {
        shimmerDrawable.startShimmer();
    }

    public final void initShimmer(Context context, @Nullable AttributeSet attributeSet) {
        setWillNotDraw(false);
        // The callback lets the drawable request redraws of this view, which verifyDrawable below
        // accepts.
        shimmerDrawable.setCallback(this);
        if (attributeSet == null) {
            setShimmer(new Shimmer.Builder().build());
            return;
        }
        TypedArray typedArray =
                context.obtainStyledAttributes(attributeSet, R.styleable.CalrizoShimmerFrameLayout, 0, 0);
        try {
            // The colored builder is used only when calrizo_shimmer_colored is present and true;
            // otherwise the plain builder reads the same typed array.
            setShimmer(((typedArray.hasValue(R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_colored)
                            && typedArray.getBoolean(R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_colored, false))
                            ? new Shimmer.ColorBuilder()
                            : new Shimmer.Builder())
                    .consumeAttributes(typedArray).build());
        } finally {
            // Recycled in finally so the typed array is returned even if building the shimmer
            // throws.
            typedArray.recycle();
        }
    }

    public void stopShimmer() {
        shimmerDrawable.stopShimmer();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the shimmer lands on top of them.
        super.dispatchDraw(canvas);
        if (shimmerVisible)
            shimmerDrawable.draw(canvas);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        shimmerDrawable.maybeStartShimmer();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopShimmer();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();
        // Bounds are reset after every layout, in local coordinates from 0,0, so the effect always
        // covers the whole view.
        shimmerDrawable.setBounds(0, 0, w, h);
    }

    @Override
    public boolean verifyDrawable(@NonNull Drawable who) {
        // Without accepting the shimmer drawable here, its invalidation requests to this view
        // would be ignored.
        return super.verifyDrawable(who) || (who == shimmerDrawable);
    }
}
