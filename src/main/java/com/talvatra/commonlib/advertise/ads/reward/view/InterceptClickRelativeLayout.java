package com.talvatra.commonlib.advertise.ads.reward.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The reward video's download bar: takes every touch on its children, so a tap anywhere on the bar
 * is one click on the bar.
 */
public class InterceptClickRelativeLayout extends RelativeLayout {

    public InterceptClickRelativeLayout(Context context) {
        super(context);
    }

    public InterceptClickRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning true routes every touch to this layout's own handling, so its children never
     * receive any.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
