package device;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Sends a tap to a view as the down and up touch events at the given points.
 */
public class ClickSimulator {

    /**
     * @param performClick also calls the view's click listener after the touch events
     */
    public static void simulateClick(int downX, int downY, int upX, int upY, View view, boolean performClick) {
        if (view == null) {
            return;
        }
        long downTime = SystemClock.uptimeMillis();
        // Both events share downTime, so the view takes them as one gesture. Meta state is 0.
        MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, downX, downY, 0);
        MotionEvent up = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, upX, upY, 0);
        boolean handled = view.dispatchTouchEvent(down);
        // handled is true if either event was consumed. performClick runs only when neither was,
        // so the click listener does not fire twice.
        handled |= view.dispatchTouchEvent(up);
        // Obtained events go back to the pool once dispatched.
        down.recycle();
        up.recycle();
        if (performClick && !handled) {
            view.performClick();
        }
    }
}
