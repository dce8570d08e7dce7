/*
 * Shows a swipe-up hint, made of a finger icon that slides up from 110 dp below and a shimmer
 * effect, and reports a completed swipe to a SlideListener. setupTouch installs a touch listener
 * on a caller's ViewGroup. That listener records the down position in touchPositions and, on
 * release, calls notifySlideComplete for an upward swipe or, optionally, an exact tap. The hint
 * loops through the animation listener set up in initAnimation: each run ends by hiding the finger
 * and posting showFinger one second later. The paused and animating flags, set by window focus and
 * visibility changes, stop and restart this loop, and detaching calls release.
 */
package com.calrizo.sensor;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.calrizo.R;
import com.calrizo.biz.widget.shimmer.CalrizoShimmerFrameLayout;

import ad.support.ScreenUtils;

import java.util.HashMap;

/**
 * 描述：上滑交互试图
 */
public class SlideView extends LinearLayout {

    public SlideListener slideListener;
    /**
     * The minimum upward travel for a touch to count as a swipe, in the same pixel units as
     * MotionEvent.getY.
     */
    public float swipeMinDistance = 20;
    public HashMap<String, Float> touchPositions = new HashMap<String, Float>();
    public View fingerIcon;
    public CalrizoShimmerFrameLayout shimmerLayout;
    /**
     * Bound to the looper of the thread that constructs the view; it times the one-second gap
     * between hint runs.
     */
    public Handler handler = new Handler();
    public boolean paused;
    /**
     * Selects the larger layout. It must be set before initView runs, which is why the
     * two-argument constructor assigns it first.
     */
    public boolean bigLayout;
    public TranslateAnimation slideAnimation;
    /**
     * True while the hint is showing. showFinger and hideFinger use it so that repeated calls do
     * nothing.
     */
    public boolean animating;

    public SlideView(Context context) {
        super(context);
        initView();
    }

    public SlideView(Context context, boolean bigLayout) {
        super(context);
        this.bigLayout = bigLayout;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(bigLayout ? R.layout.calrizo_widget_slide_view_big : R.layout.calrizo_widget_slide_view, this, true);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        fingerIcon = view.findViewById(R.id.calrizo_iv_finger);
        shimmerLayout = view.findViewById(R.id.calrizo_tsfl_slide);
        initAnimation();
    }

    /**
     * The listener returns false, so touches are never consumed and the ViewGroup's own click
     * handling still runs. With isClick true, a release at exactly the down position also counts.
     */
    public void setupTouch(final ViewGroup viewGroup, final boolean isClick) {
        if (viewGroup == null) return;
        viewGroup.setClickable(true);
        viewGroup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // After release the map is null, and every touch is passed through without any
                // checks.
                if (touchPositions == null) {
                    return false;
                }
                //获取到手指处的横坐标和纵坐标
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    float downX = event.getX();
                    float downY = event.getY();
                    touchPositions.put("downX", downX);
                    touchPositions.put("downY", downY);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float downX = touchPositions.get("downX");
                    float downY = touchPositions.get("downY");
                    float upX = event.getX();
                    float upY = event.getY();
                    // Upward means y decreases: a down at 300 and an up at 270 gives 30, which
                    // meets the default of 20.
                    if (downY - upY >= swipeMinDistance) {
                        notifySlideComplete();
                    }
                    if (isClick && downX == upX && downY == upY) {
                        notifySlideComplete();
                    }
                }
                return false;
            }
        });
    }

    public final void initAnimation() {
        // Moves the finger from 110 dp below its place up to its place over 800 ms.
        slideAnimation = new TranslateAnimation(0, 0, ScreenUtils.dpToPx(110), 0);
        slideAnimation.setDuration(800);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When paused, the loop stops here; the next focus or visibility change restarts
                // it through showFinger.
                if (paused) {
                    return;
                }
                hideFinger();
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because focus may be lost during the one-second wait.
                            if (paused) {
                                return;
                            }
                            showFinger();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public final void notifySlideComplete() {
        if (slideListener != null) {
            slideListener.onSlideComplete();
        }
        hideFinger();
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public void setSwipeMinDistance(float swipeMinDistance) {
        this.swipeMinDistance = swipeMinDistance;
    }

    /**
     * Removes the pending restart, cancels the slide animation and drops the touch map and
     * listener, which stops both the hint loop and touch detection.
     */
    public final void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (slideAnimation != null) {
            slideAnimation.cancel();
            slideAnimation = null;
        }
        if (touchPositions != null) {
            touchPositions.clear();
            touchPositions = null;
        }
        slideListener = null;
    }

    /**
     * Starts one slide run and the shimmer; the animation's end listener then schedules the next
     * run.
     */
    public final void showFinger() {
        if (animating)
            return;
        animating = true;
        if (fingerIcon != null && slideAnimation != null) {
            fingerIcon.setVisibility(VISIBLE);
            fingerIcon.startAnimation(slideAnimation);
        }

        if (shimmerLayout != null) {
            shimmerLayout.setVisibility(VISIBLE);
            shimmerLayout.startShimmer();
        }
    }

    public final void hideFinger() {
        if (!animating)
            return;
        animating = false;
        // The finger is removed from layout, while the shimmer only becomes invisible and keeps
        // its space.
        if (fingerIcon != null)
            fingerIcon.setVisibility(GONE);
        if (shimmerLayout != null) {
            shimmerLayout.setVisibility(INVISIBLE);
            shimmerLayout.stopShimmer();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (!hasWindowFocus) {
            paused = true;
            hideFinger();
        } else {
            paused = false;
            showFinger();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only GONE pauses; INVISIBLE and VISIBLE both restart the hint.
        if (visibility == GONE) {
            paused = true;
            hideFinger();
        } else {
            paused = false;
            showFinger();
        }
    }

    public interface SlideListener {
        void onSlideComplete();
    }
}
