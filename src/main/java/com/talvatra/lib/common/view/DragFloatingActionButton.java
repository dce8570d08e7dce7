/*
 * Image button that the user drags and that snaps to the nearer side when released. It works in
 * two modes: inside a parent ViewGroup, where it moves itself with setX/setY and clamps to the
 * parent's bounds, or, after setWindowManager, as a window whose LayoutParams x/y are updated
 * through the WindowManager. ACTION_DOWN records the touch origin and the area size, and
 * ACTION_MOVE applies moves larger than 10 px. ACTION_UP starts the snap animation and reports a
 * tap to the listener when the press lasted under 100 ms.
 */
package com.talvatra.lib.common.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageButton;

import org.jetbrains.annotations.NotNull;

public class DragFloatingActionButton extends AppCompatImageButton {

    /**
     * Raw screen coordinates of the last applied move; deltas in ACTION_MOVE are measured from
     * here.
     */
    private int lastX, lastY;
    private boolean isDrag;

    private final DisplayMetrics mDisplayMetrics = new DisplayMetrics();

    private int parentHeight;
    private int parentWidth;
    private WindowManager.LayoutParams mWindowLayoutParams;
    private WindowManager attachWindowManager;
    /**
     * Wall-clock time of ACTION_DOWN, compared on ACTION_UP to detect a quick tap.
     */
    private long downTime = 0;
    private OnActionClickListener mOnActionClickListener;

    public interface OnActionClickListener {

        void onClick(View v);
    }

    public DragFloatingActionButton(Context context) {
        super(context);

    }

    public DragFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ValueAnimator mSizeValueAnimator;

    /**
     * True when no drag happened and the view sits flush against the left or right edge of the
     * parent; then the snap is skipped and events go to the superclass.
     */
    private boolean isNotDrag() {
        return !isDrag && (getX() == 0 || getX() == parentWidth - getWidth());
    }

    private void showAttachSizeAdmin(int dx) {
        if (mSizeValueAnimator != null) {
            mSizeValueAnimator.cancel();
        }
        // The rawX argument picks the side, and the window x animates to half the width minus 10
        // on that side, e.g. a width of 1080 gives 530 or -530. A running animation is cancelled
        // first so two never write x at once.
        mSizeValueAnimator = dx >= parentWidth / 2 ? ValueAnimator.ofInt(mWindowLayoutParams.x, parentWidth / 2 - 10) : ValueAnimator.ofInt(mWindowLayoutParams.x, -parentWidth / 2 + 10);
        mSizeValueAnimator.setDuration(500);
        mSizeValueAnimator.addUpdateListener(animation -> {
            //利用属性动画对悬浮窗口进行动画移动，即吸附效果
            mWindowLayoutParams.x = (Integer) animation.getAnimatedValue();
            attachWindowManager.updateViewLayout(this, mWindowLayoutParams);
        });
        mSizeValueAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                if (mSizeValueAnimator != null) {
                    mSizeValueAnimator.cancel();
                }
                setPressed(true);
                isDrag = false;
                // Keeps a scrolling parent from taking over the gesture once the finger is down.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;

                if (attachWindowManager == null) {
                    if (getParent() instanceof ViewGroup) {
                        ViewGroup parent = (ViewGroup) getParent();
                        parentHeight = parent.getHeight();
                        parentWidth = parent.getWidth();
                    }
                    // Parent mode returns straight from here, so the check at the end of the
                    // method is not reached for ACTION_DOWN.
                    return super.onTouchEvent(event);
                } else {
                    // Window mode measures against the whole display, since the window is not
                    // bounded by a parent view.
                    attachWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);
                    parentHeight = mDisplayMetrics.heightPixels;
                    parentWidth = mDisplayMetrics.widthPixels;
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // Without a known area size no move is applied and the gesture counts as no drag.
                if (parentHeight <= 0 || parentWidth == 0) {
                    isDrag = false;
                    break;
                }
                isDrag = true;
                int dx = rawX - lastX;
                int dy = rawY - lastY;
                // Moves of 10 px or less leave lastX/lastY unchanged, so small steps add up: two 6
                // px steps give 12 px and are then applied together.
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                if (distance > 10) {
                    if (attachWindowManager != null) {
                        if (mWindowLayoutParams != null) {
                            mWindowLayoutParams.x += dx;
                            mWindowLayoutParams.y += dy;
                            attachWindowManager.updateViewLayout(this, mWindowLayoutParams);
                        }
                    } else {
                        float x = getX() + dx;
                        float y = getY() + dy;
                        // x is kept between 0 and parentWidth - width. y is clamped by the view's
                        // current position: if it is already above the top it goes to 0, if its
                        // bottom already passes the parent it is set to parentHeight - height,
                        // else the new y is used.
                        x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;
                        y = getY() < 0 ? 0 : getY() + getHeight() > parentHeight ? parentHeight - getHeight() : y;
                        setX(x);
                        setY(y);
                    }
                    lastX = rawX;
                    lastY = rawY;
                } else {
                    isDrag = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (mWindowLayoutParams != null) {
                    showAttachSizeAdmin(rawX);
                } else if (!isNotDrag()) {
                    if (rawX >= parentWidth / 2) {
                        animate().setInterpolator(new DecelerateInterpolator())
                                .setDuration(500)
                                .xBy(parentWidth - getWidth() - getX())
                                .start();
                    } else {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.setDuration(500);
                        animator.start();
                    }
                }
                // Tap detection uses time only, so a fast flick under 100 ms also fires the
                // listener.
                if ((System.currentTimeMillis() - downTime < 100) && mOnActionClickListener != null) {
                    mOnActionClickListener.onClick(this);
                }
                break;
        }
        // Consumes the event whenever a drag occurred or the view is away from both edges.
        if (!isNotDrag()) {
            return true;
        }
        return super.onTouchEvent(event);
    }


    public void setOnActionClickListener(OnActionClickListener listener) {
        this.mOnActionClickListener = listener;
    }

    /**
     * Switches the button into window mode; params are edited in place and passed to
     * updateViewLayout on each move and snap step.
     */
    public void setWindowManager(@NotNull WindowManager windowManager, WindowManager.LayoutParams params) {
        this.attachWindowManager = windowManager;
        this.mWindowLayoutParams = params;
    }
}
