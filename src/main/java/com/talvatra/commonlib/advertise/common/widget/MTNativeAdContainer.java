/*
 * FrameLayout that records whether it is attached to a window. It forwards touch dispatch, attach,
 * detach, focus and window visibility events to a single ViewEventListener. Because it keeps the
 * last attach state, a listener set after attachment or detachment is told that state at once.
 * That way a late listener does not miss an attach that happened before it arrived.
 */
package com.talvatra.commonlib.advertise.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MTNativeAdContainer extends FrameLayout {

    //代码创建View
    public MTNativeAdContainer(Context context) {
        super(context);
        initStatus();
    }

    //xml创建View
    public MTNativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStatus();
    }

    public MTNativeAdContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStatus();
    }

    /**
     * Starts as INIT and moves to ATTACHED or DETACHED only in the window callbacks below.
     */
    public ViewStatus viewStatus;
    public ViewEventListener viewStatusListener;

    public final void initStatus() {
        viewStatus = ViewStatus.INIT;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (viewStatusListener != null) {
            // The listener sees every event before the container and its children handle it,
            // whether or not the event ends up consumed.
            viewStatusListener.onDispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Status is updated before the listener runs, so the listener reads the new state.
        viewStatus = ViewStatus.ATTACHED;
        if (viewStatusListener != null) {
            viewStatusListener.onAttachToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        viewStatus = ViewStatus.DETACHED;
        if (viewStatusListener != null) {
            viewStatusListener.onDetachFromWindow();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (viewStatusListener != null) {
            viewStatusListener.onWindowFocusChanged(hasWindowFocus);
        }

    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (viewStatusListener != null) {
            viewStatusListener.onWindowVisibilityChanged(visibility);
        }
    }

    public void setViewStatusListener(ViewEventListener viewStatusListener) {
        this.viewStatusListener = viewStatusListener;
        if (viewStatusListener != null) {
            // Replays the current state. INIT triggers nothing, so a listener set before the first
            // attach gets only the real callback later.
            switch (viewStatus) {
                case ATTACHED:
                    this.viewStatusListener.onAttachToWindow();
                    break;
                case DETACHED:
                    this.viewStatusListener.onDetachFromWindow();
                    break;
                default:
                    break;
            }
        }

    }

    public enum ViewStatus {
        INIT, ATTACHED, DETACHED
    }
}
