/*
 * Callbacks that MTNativeAdContainer forwards: each touch dispatch, window attach and detach,
 * focus changes and window visibility changes.
 */
package com.talvatra.commonlib.advertise.common.widget;

import android.view.MotionEvent;

public interface ViewEventListener {

    public void onDispatchTouchEvent(MotionEvent ev);

    public void onAttachToWindow();

    public void onDetachFromWindow();

    public void onWindowFocusChanged(boolean hasWindowFocus);

    public void onWindowVisibilityChanged(int visibility);
}
