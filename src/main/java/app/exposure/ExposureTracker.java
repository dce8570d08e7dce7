/*
 * Reports when a watched view becomes exposed by checking it before each draw. attach listens for
 * attach-state changes and, if the view is already in a window, for pre-draw; the attach callbacks
 * then add and remove the pre-draw listener as the view enters and leaves windows. With once set,
 * the first exposure both calls the listener and detaches.
 */
package app.exposure;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a view and tells its listener when the view is exposed: shown in a visible window, with
 * at least half of it on screen when halfVisible is set (else any part). With once set it tells
 * only the first time.
 */
public class ExposureTracker implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final boolean halfVisible;
    public final boolean once;
    public final ExposeListener listener;
    public final Rect rect = new Rect();
    public View view;
    /**
     * With once unset the listener is called on every pre-draw while the view stays exposed.
     */
    public boolean exposed;

    public ExposureTracker(boolean halfVisible, boolean once, ExposeListener listener) {
        this.halfVisible = halfVisible;
        this.once = once;
        this.listener = listener;
    }

    public void attach(View view) {
        // Drops any earlier view first, so one tracker watches a single view at a time.
        detach();
        this.view = view;
        view.addOnAttachStateChangeListener(this);
        if (view.isAttachedToWindow()) {
            view.getViewTreeObserver().addOnPreDrawListener(this);
        }
    }

    public void detach() {
        if (view != null) {
            view.removeOnAttachStateChangeListener(this);
            view.getViewTreeObserver().removeOnPreDrawListener(this);
            view = null;
        }
    }

    public final boolean isExposed(View view) {
        if (!view.isShown() || view.getWindowVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(rect)) {
            return false;
        }
        // Long math keeps width times height from overflowing; a zero-size view is never exposed.
        long area = (long) view.getWidth() * view.getHeight();
        if (area <= 0) {
            return false;
        }
        long visibleArea = (long) rect.width() * rect.height();
        // Example: a 100x200 view with 100x100 on screen gives 10000*2 >= 20000, so it counts as
        // half visible.
        return !halfVisible || visibleArea * 2 >= area;
    }

    @Override
    public boolean onPreDraw() {
        View watched = view;
        if (watched != null && isExposed(watched)) {
            if (!exposed || !once) {
                exposed = true;
                listener.onViewExpose();
            }
            if (once) {
                detach();
            }
        }
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        v.getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        v.getViewTreeObserver().removeOnPreDrawListener(this);
    }
}
