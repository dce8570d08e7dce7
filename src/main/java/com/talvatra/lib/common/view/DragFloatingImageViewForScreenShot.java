/*
 * Draggable image view that follows the finger within its parent, turns a still hold into a long
 * click and a small press into a click, and on release snaps to the left or right screen edge.
 * onTouchEvent drives the gesture: ACTION_DOWN records the start point and time, and ACTION_MOVE
 * either fires one long click or moves the view inside both the parent and the limits set by
 * setMaxScrollY/setMinScroll. ACTION_UP starts the left or right snap animation, which also pulls
 * y back into a band dp40 from the top and bottom of the screen. The optional listener receives
 * STATUS_NONE, STATUS_MOVING and, after each snap, STATUS_FIX with the side.
 */
package com.talvatra.lib.common.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.talvatra.lib.common.ScreenUtils;

public class DragFloatingImageViewForScreenShot extends AppCompatImageView {

    /**
     * Status codes passed to OnMovingListener: pressed, snapped to an edge, and dragging.
     */
    public static final int STATUS_NONE = 0x00;
    public static final int STATUS_FIX = 0x01;
    public static final int STATUS_MOVING = 0x02;


    /**
     * Side codes passed with the status; NONE is used while pressed or moving.
     */
    public static final int STATUS_POSITION_RIGHT = 0;
    public static final int STATUS_POSITION_LEFT = 1;
    public static final int STATUS_POSITION_NONE = -1;

    private int lastX, lastY; // 记录移动的最后的位置
    private int downX, downY; // 点击时候的X、Y坐标

    private int screenWidth;
    private boolean isDrag; // 是否在拖动
    private int parentHeight;
    private int parentWidth;
    private int dp40, dp5;
    private long downTime; // 按下的时间
    /**
     * Set once a long click fires in this gesture, so it fires only once and no click follows on
     * release.
     */
    private boolean hasPerformClick = false;

    // 移动的最大范围
    private int maxScrollX = Integer.MAX_VALUE;
    private int maxScrollY = Integer.MAX_VALUE;
    private int minScrollX = Integer.MIN_VALUE;
    private int minScrollY = Integer.MIN_VALUE;

    /**
     * Top and bottom of the vertical band enforced by the snap animations, set in initScope to
     * dp40 and screen height minus dp40.
     */
    private int minScrollOVerY = Integer.MIN_VALUE;
    private int maxScrollOverY = Integer.MAX_VALUE;


    /**
     * Guards so the listener gets MOVING once per drag, reset when a snap ends, and NONE only on
     * the first press, since mLastStatusDown is not cleared in this class.
     */
    private boolean mLastStatusMoving = false;
    private boolean mLastStatusDown = false;
    private OnMovingListener mOnMovingListener;

    public interface OnMovingListener {
        void onMovingStateChanged(int status, int buttonPosition, float y);
    }

    public void setOnMovingListener(OnMovingListener listener) {
        this.mOnMovingListener = listener;
    }

    public DragFloatingImageViewForScreenShot(Context context) {
        super(context);
        initScope(context);
    }

    public DragFloatingImageViewForScreenShot(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScope(context);
    }

    public DragFloatingImageViewForScreenShot(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScope(context);
    }


    private void initScope(Context context) {
        // The returned values are used as screen height and width; e.g. a 1920 px tall screen with
        // dp40 = 120 px gives a band from 120 to 1800.
        int screenHeight = ScreenUtils.initDensityAndHeight(context);
        screenWidth = ScreenUtils.initDensityAndWidth(context);
        dp40 = (int) ScreenUtils.dpToPx(getContext(), 40);
        dp5 = (int) ScreenUtils.dpToPx(getContext(), 5);

        maxScrollOverY = screenHeight - dp40;
        minScrollOVerY = dp40;
    }

    /**
     * Measures from the down point to the last applied move, not to the current finger. With dp5 =
     * 15 px, a down at (100,100) and a last move at (108,106) are 10 px apart, which counts as
     * small.
     */
    private boolean isDistanceSmall() {
        int x = Math.abs(downX - lastX);
        int y = Math.abs(downY - lastY);
        double distance = Math.sqrt(x * x + y * y);
        return distance <= dp5;
    }


    /**
     * Uses the event clock, matching event.getDownTime stored on ACTION_DOWN; 500 ms or more
     * counts as a long hold.
     */
    private boolean isDownTimeLong(MotionEvent event) {
        return Math.abs(event.getEventTime() - downTime) >= 500;
    }

    private boolean isNotDrag() {
        return !isDrag && (getX() == 0 || getX() == parentWidth - getWidth() - 0);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                hasPerformClick = false;
                downTime = event.getDownTime();
                setPressed(true);
                isDrag = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;
                downX = rawX;
                downY = rawY;
                if (mOnMovingListener != null && !mLastStatusDown) {
                    mOnMovingListener.onMovingStateChanged(STATUS_NONE, STATUS_POSITION_NONE, getY() + getWidth() / 2);
                    mLastStatusDown = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                VelocityTracker tracker = VelocityTracker.obtain();
                tracker.addMovement(event);
                tracker.computeCurrentVelocity(1000);
                tracker.getXVelocity();
                tracker.recycle();

                // Parent size is read lazily on the first move, after layout has given the parent
                // a size; a parent without a size stops the move.
                if (parentHeight == 0 || parentWidth == 0) {
                    if (getParent() != null) {
                        ViewGroup parent = (ViewGroup) getParent();
                        parentHeight = parent.getHeight();
                        parentWidth = parent.getWidth();
                    }
                }
                if (parentHeight <= 0 || parentWidth == 0) {
                    isDrag = false;
                    break;
                }
                isDrag = true;
                int dx = rawX - lastX;
                int dy = rawY - lastY;
                // A hold of 500 ms or more that has stayed within dp5 fires performLongClick once
                // and does not move the view; lastX/lastY stay put in this branch.
                if (isDistanceSmall() && isDownTimeLong(event)) {
                    if (!hasPerformClick) {
                        performLongClick();
                    }
                    hasPerformClick = true;
                } else {
                    float x = getX() + dx;
                    float y = getY() + dy;
                    // The first clamp keeps the view fully inside the parent.
                    x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;
                    y = y < 0 ? 0 : y > parentHeight - getHeight() ? parentHeight - getHeight() : y;

                    //判断移动的距离是否超出范围
                    int width = maxScrollX - getMeasuredWidth();
                    if (x > width) {
                        setX(width);
                        lastX = rawX;
                    } else if (x < minScrollX) {
                        setX(minScrollX);
                        lastX = rawX;
                    } else {
                        setX(x);
                        lastX = rawX;
                    }

                    //判断移动的距离是否超出范围
                    int height = maxScrollY - getMeasuredHeight();
                    if (y > height) {
                        setY(height);
                        lastY = rawY;
                    } else if (y < minScrollY) {
                        setY(minScrollY);
                        lastY = rawY;
                    } else {
                        setY(y);
                        lastY = rawY;
                    }

                    //这里是其他监听处理
                    if (mOnMovingListener != null && !mLastStatusMoving) {
                        mOnMovingListener.onMovingStateChanged(STATUS_MOVING, STATUS_POSITION_NONE, getY() + getWidth() / 2);
                        mLastStatusMoving = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);

                // The side is chosen by where the finger is lifted relative to the parent's
                // middle, not by the view's position.
                if (rawX >= parentWidth / 2) {
                    rightMarginAnimate();
                } else {
                    leftMarginAnimate();
                }

                // A release near the down point is a click no matter how long it was held, unless
                // a long click already fired.
                if (isDistanceSmall() && !hasPerformClick) {
                    performClick();
                }
                break;
        }

        // Every event is consumed, so the parent never handles touches that start on this view.
        return true;
    }


    //靠右动画
    public void rightMarginAnimate() {
        // Snaps x to screenWidth minus the measured width. y moves only when outside the band:
        // with maxScrollOverY 1800 and a height of 150, a y of 1700 goes to 1650, a y below 120
        // goes to 120, and otherwise y is unchanged.
        if (parentWidth <= 0)
            return;
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator mAnimatorX = ObjectAnimator.ofFloat(this, "x",
                makeSureAnimatorHappen(getX()),
                screenWidth - (0 + getMeasuredWidth()));
        ObjectAnimator mAnimatorY = null;
        float currentY = makeSureAnimatorHappen(getY());
        if (getY() > (maxScrollOverY - getMeasuredHeight())) {
            mAnimatorY = ObjectAnimator.ofFloat(this, "y",
                    currentY, maxScrollOverY - getMeasuredHeight() - 0);
        } else if (getY() < minScrollOVerY) {
            mAnimatorY = ObjectAnimator.ofFloat(this, "y",
                    currentY, minScrollOVerY - 0);
        }
        if (mAnimatorY == null) {
            animatorSet.playTogether(mAnimatorX);
        } else {
            animatorSet.playTogether(mAnimatorX, mAnimatorY);
        }

        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            // Reports FIX with the side only when the animation ends, and lets the next drag
            // report MOVING again; the flag stays set when no listener is present.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mOnMovingListener != null) {
                    mOnMovingListener.onMovingStateChanged(STATUS_FIX,
                            STATUS_POSITION_RIGHT, getY() + getWidth() / 2);
                    mLastStatusMoving = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        animatorSet.start();
    }

    //靠左动画
    public void leftMarginAnimate() {
        // Mirror of rightMarginAnimate, with x animated to 0 and the same band rule for y.
        if (parentWidth <= 0)
            return;
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator mAnimatorX = ObjectAnimator.ofFloat(this, "x",
                makeSureAnimatorHappen(getX()), 0 - 0);
        ObjectAnimator mAnimatorY = null;
        float currentY = makeSureAnimatorHappen(getY());
        if (getY() > (maxScrollOverY - getMeasuredHeight())) {
            mAnimatorY = ObjectAnimator.ofFloat(this, "y",
                    currentY, maxScrollOverY - getMeasuredHeight() - 0);
        } else if (getY() < minScrollOVerY) {
            mAnimatorY = ObjectAnimator.ofFloat(this, "y",
                    currentY, minScrollOVerY - 0);
        }
        if (mAnimatorY == null) {
            animatorSet.playTogether(mAnimatorX);
        } else {
            animatorSet.playTogether(mAnimatorX, mAnimatorY);
        }
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mOnMovingListener != null) {
                    mOnMovingListener.onMovingStateChanged(STATUS_FIX,
                            STATUS_POSITION_LEFT, getY() + getWidth() / 2);
                    mLastStatusMoving = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        animatorSet.start();
    }

    // 保证每次动画肯定都能发生，没有变化的时候加一点点偏移量
    private float makeSureAnimatorHappen(float currentValue) {
        // + 0.1f: 0 ----> 0.1f
        if (currentValue == 0) {
            currentValue += 0.1f;

        }
        // -0.1f maxScrollOverY - getMeasuredHeight()  200 ---> maxScrollOverY - getMeasuredHeight() - 0.1f
        if (currentValue == maxScrollOverY - getMeasuredHeight()) {
            currentValue -= 0.1f;
        }
        // Both checks apply to x and y alike, so an x that equals the band's lower y limit is
        // nudged too; e.g. a left snap from x 0 animates from 0.1 to 0.
        return currentValue;
    }


    /**
     * Sets the right and bottom limits used during a move: the view's right edge stays at or left
     * of maxX and its bottom at or above maxY.
     */
    public void setMaxScrollY(int maxX, int maxY) {
        maxScrollX = maxX;
        maxScrollY = maxY;
    }

    /**
     * Sets the left and top limits for x and y during a move; they are applied after the parent
     * clamp, so they can override it.
     */
    public void setMinScroll(int minX, int minY) {
        minScrollX = minX;
        minScrollY = minY;
    }
}
