/*
 * A floating FrameLayout that follows the finger inside its parent and then glides to the left or
 * right side when released. ACTION_DOWN records the start point. Each ACTION_MOVE either fires one
 * long click, if the finger stayed within the slop for 500 ms, or shifts the view by the finger's
 * delta, clamped first to the parent and then to the optional min/max bounds. ACTION_UP starts a
 * 300 ms snap animation and may fire a click. The listener hears down and move once each and hears
 * up only when the snap animation ends.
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
import android.widget.FrameLayout;

import com.talvatra.lib.common.ScreenUtils;

public class DragFloatingView extends FrameLayout {

    /**
     * EDGE_RIGHT, EDGE_LEFT and NO_EDGE are passed as the edge argument of onDragStateChanged:
     * NO_EDGE with the down and move states, and EDGE_LEFT or EDGE_RIGHT only from the snap
     * animation's end.
     */
    public final static int EDGE_RIGHT = 0;
    public final static int EDGE_LEFT = 1;
    public final static int NO_EDGE = -1;
    /**
     * STATE_DOWN, STATE_UP and STATE_MOVE are the values of the state argument of
     * onDragStateChanged.
     */
    public final static int STATE_DOWN = 0;
    public final static int STATE_UP = 1;
    public final static int STATE_MOVE = 2;

    /**
     * Set by ACTION_MOVE and cleared on release; isAtEdge() treats any dragging view as not at
     * an edge.
     */
    public boolean dragging;
    /**
     * Screen-space finger position of the last applied move; each move's delta is measured from
     * it, and isWithinTouchSlop measures from it to the down point.
     */
    public int lastRawX;
    public int lastRawY;
    public OnMovingListener movingListener;
    /**
     * Read from the parent on the first move while either is 0; while still 0 or below, moves are
     * consumed without moving and both snap methods return at once.
     */
    public int viewportWidth;
    public int viewportHeight;
    /**
     * Target for the right snap, which ends at screenWidth minus the measured width rather than at
     * the parent width.
     */
    public int screenWidth;
    public int downRawX;
    public int downRawY;
    public int touchSlop;
    public long downTime;
    /**
     * Set to 40dp by initSizes; it also sets the top and bottom margins of the vertical band that
     * the snap animations enforce.
     */
    public int snapThreshold; //吸附边缘阈值
    public boolean longPressTriggered=false;//长按事件是否被触发
    /**
     * The int extremes disable the extra clamp until setMaxBounds or setMinBounds is called; the
     * max values are compared against the view's far edge, so the measured size is subtracted.
     */
    public int boundMaxX=Integer.MAX_VALUE;
    public int boundMaxY=Integer.MAX_VALUE;
    public int boundMinX=Integer.MIN_VALUE;
    public int boundMinY=Integer.MIN_VALUE;
    /**
     * Overwritten in initSizes to snapThreshold and screen height minus snapThreshold.
     */
    public int topBound=Integer.MIN_VALUE;
    public int bottomBound=Integer.MAX_VALUE;

    /**
     * Cleared only in the snap animations' end callbacks and only when a listener is set, so the
     * move notification fires once per drag-and-snap cycle.
     */
    public boolean moveNotified=false;//是否通知位置移动事件
    public boolean  downNotified=false;//是否通知按下事件

    public DragFloatingView(Context context) {
        super(context);
        initSizes(context);
    }

    public DragFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSizes(context);
    }

    public DragFloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSizes(context);
    }

    /**
     * Runs from every constructor, so the thresholds and vertical band exist before the first
     * touch.
     */
    public final void initSizes(Context context) {
        int screenHeight= ScreenUtils.initDensityAndHeight(context);
        screenWidth=ScreenUtils.initDensityAndWidth(context);
        snapThreshold= (int) ScreenUtils.dpToPx(getContext(),40);
        touchSlop = (int) ScreenUtils.dpToPx(getContext(),5);
        bottomBound = screenHeight - snapThreshold;
        topBound = snapThreshold;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used because view-relative coordinates would shift as the
        // view itself moves under the finger.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        // ACTION_MASK strips the pointer index; pointer down and up actions fall to the default
        // branch and are ignored.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                longPressTriggered=false;
                downTime = event.getDownTime();
                setPressed(true);
                dragging = false;
                // Stops ancestors from intercepting later events of this gesture, so a scrolling
                // parent cannot take over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                lastRawY = rawY;
                //记录落点
                downRawX = rawX;
                downRawY = rawY;
                if (null!=movingListener&&!downNotified) {
                    // Fires only while downNotified is false; nothing in this class sets it back
                    // to false.
                    movingListener.onDragStateChanged(STATE_DOWN, NO_EDGE, getY()+getWidth()/2);
                    downNotified=true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                VelocityTracker velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                // 1000毫秒为单位
                velocityTracker.computeCurrentVelocity(1000);
                velocityTracker.getXVelocity();
                velocityTracker.recycle();
                // The parent size is fetched lazily here because it may not be laid out when the
                // view is created.
                if (viewportHeight == 0 || viewportWidth == 0) {
                    if (getParent() != null) {
                        ViewGroup parentView=(ViewGroup)getParent();
                        viewportHeight = parentView.getHeight();
                        viewportWidth = parentView.getWidth();
                    }
                }
                // Returning true keeps consuming the gesture even though the view cannot move yet.
                if (viewportHeight <=0 || viewportWidth == 0) {
                    dragging = false;
                    return true;
                }
                dragging = true;
                int deltaX = rawX - lastRawX;
                int deltaY = rawY - lastRawY;
                // A long press needs the last applied position to be within touchSlop of the down
                // point and 500 ms since the down. longPressTriggered makes performLongClick run
                // once per gesture. The view does not move in this branch.
                if (isWithinTouchSlop() && isLongPress(event)) {
                    if (!longPressTriggered) {
                        performLongClick();
                    }
                    longPressTriggered=true;
                } else {
                    // Example clamp: parent width 1080, view width 150, x 1000 plus delta 50 gives
                    // 1050, which exceeds 930, so x becomes 930.
                    float mTranslationX = getX() + deltaX;
                    float mTranslationY = getY() + deltaY;
                    if (mTranslationX < 0) {
                        mTranslationX = 0;
                    } else if (mTranslationX > viewportWidth - getWidth()) {
                        mTranslationX = viewportWidth - getWidth();
                    }
                    if (mTranslationY < 0) {
                        mTranslationY = 0;
                    } else if (mTranslationY > viewportHeight - getHeight()) {
                        mTranslationY = viewportHeight - getHeight();
                    }
                    // Second clamp against the configured bounds, applied after the parent clamp,
                    // so configured bounds win when the two disagree.
                    if (mTranslationX > boundMaxX-getMeasuredWidth()) {
                        int finalX=boundMaxX-getMeasuredWidth();
                        setX(finalX);
                        // When clamped, lastRawX still takes the raw finger coordinate, so the
                        // next delta is measured from the finger.
                        lastRawX = rawX;
                    } else if (mTranslationX<boundMinX) {
                        setX(boundMinX);
                        lastRawX = rawX;
                    } else {
                        setX(mTranslationX);
                        lastRawX = rawX;
                    }
                    if (mTranslationY > boundMaxY-getMeasuredHeight()) {
                        int finalY=boundMaxY-getMeasuredHeight();
                        setY(finalY);
                        lastRawY = rawY;
                    } else if (mTranslationY<boundMinY) {
                        setY(boundMinY);
                        lastRawY = rawY;
                    } else {
                        setY(mTranslationY);
                        lastRawY = rawY;
                    }


                    // Reports the move only once until a snap animation's end clears moveNotified.
                    if (null!=movingListener&&!moveNotified) {
                        movingListener.onDragStateChanged(STATE_MOVE, NO_EDGE, getY()+getWidth()/2);
                        moveNotified=true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                dragging = false;
                // The side is chosen by the finger's raw x against half the parent width. For
                // example, with a width of 1080, a release at rawX 600 snaps right and one at 500
                // snaps left.
                if (rawX >= viewportWidth / 2) {
                    /**
                     * 靠右吸附
                     */
                    animateToRightEdge();

                } else {
                    /**
                     * 靠左吸附
                     */
                    animateToLeftEdge();
                }
                // Uses lastRawX/lastRawY from the last move, not the up position; a tap with no
                // move keeps them equal to the down point, so it clicks.
                if (isWithinTouchSlop() && !longPressTriggered) {
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }


    /**
     * Euclidean distance: offsets of 3 and 4 give 5, which passes when touchSlop is 5 or more
     * pixels.
     */
    public final boolean isWithinTouchSlop() {
        int moveX = Math.abs(downRawX - lastRawX);
        int moveY = Math.abs(downRawY - lastRawY);
        return Math.sqrt(moveX * moveX + moveY * moveY) <= touchSlop;
    }

    public final boolean isLongPress(MotionEvent event) {
        // Fixed 500 ms hold time measured from the down event's time.
        return Math.abs(event.getEventTime() - downTime) >= 500L;
    }

    /**
     * 判断控件是否在边缘
     */
    public final boolean isAtEdge() {
        // Exact float comparison, so it is true only when x rests precisely on 0 or on the parent
        // width minus the view width.
        return !dragging && (getX() == 0 || getX() == viewportWidth - getWidth() - 0.0F);
    }


    public void animateToLeftEdge() {
        // viewportWidth is filled only by a move, so a tap with no move before it does not snap.
        if (viewportWidth<=0) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        // x animates from the nudged current value to 0.
        float currentX = adjustEdgeOffset(getX());
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "x", currentX, 0 );
        // currentX is reused to hold the nudged start value for y.
        currentX = adjustEdgeOffset(getY());
        ObjectAnimator verticalObjectAnimator=null;
        // y animates only when the view lies outside the band. Below bottomBound minus the
        // measured height, it is pulled up to that line; above topBound, it is pushed down to
        // topBound. Otherwise y stays unchanged.
        if (getY()>bottomBound-getMeasuredHeight()) {
            verticalObjectAnimator = ObjectAnimator.ofFloat(this,"y",currentX,bottomBound-getMeasuredHeight()- 0F);
        } else if (getY()<topBound) {
            verticalObjectAnimator = ObjectAnimator.ofFloat(this,"y",currentX,topBound- 0F);
        }
        if (null==verticalObjectAnimator) {
            set.playTogether(objectAnimator);
        } else {
            set.playTogether(objectAnimator,verticalObjectAnimator);
        }
        // Both axes share 300 ms and an accelerating curve.
        set.setDuration(300L);
        set.setInterpolator(new AccelerateInterpolator());
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Only the end callback notifies, so a cancelled animation sends no up state.
                if (null!=movingListener) {
                    movingListener.onDragStateChanged(STATE_UP, EDGE_LEFT, getY()+getWidth()/2);
                    moveNotified=false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.start();
    }

    /**
     * Nudges exactly 0 up to 0.1 and exactly bottomBound minus the measured height down by 0.1;
     * other values pass through. It is applied to both x and y, always comparing against the
     * vertical bottom line.
     */
    public final float adjustEdgeOffset(float target) {
        if (target == 0f) {
            target += 0.1f;
        } else if (target == bottomBound-getMeasuredHeight()){
            target -= 0.1f;
        }
        return target;
    }

    public void animateToRightEdge() {
        if (viewportWidth<=0) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        float currentX = adjustEdgeOffset(getX());
        // Same as animateToLeftEdge except that the x target is screenWidth minus the measured
        // width and the end callback reports EDGE_RIGHT.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "x", currentX, screenWidth - getMeasuredWidth() - 0.0f);
        currentX = adjustEdgeOffset(getY());
        ObjectAnimator verticalObjectAnimator=null;
        if (getY()>bottomBound-getMeasuredHeight()) {
            verticalObjectAnimator = ObjectAnimator.ofFloat(this,"y",currentX,bottomBound-getMeasuredHeight()- 0F);
        } else if (getY()<topBound) {
            verticalObjectAnimator = ObjectAnimator.ofFloat(this,"y",currentX,topBound- 0F);
        }
        if (null==verticalObjectAnimator) {
            set.playTogether(objectAnimator);
        } else {
            set.playTogether(objectAnimator,verticalObjectAnimator);
        }
        set.setDuration(300L);
        set.setInterpolator(new AccelerateInterpolator());
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (null!=movingListener) {
                    movingListener.onDragStateChanged(STATE_UP, EDGE_RIGHT, getY()+getWidth()/2);
                    moveNotified=false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.start();
    }

    /**
     * The values are the farthest right and bottom coordinates the view's far edge may reach
     * during a drag.
     */
    public void setMaxBounds(int boundMaxX, int boundMaxY) {
        this.boundMaxX = boundMaxX;
        this.boundMaxY = boundMaxY;
    }

    /**
     * The values are the smallest x and y the view's top-left corner may take during a drag.
     */
    public void setMinBounds(int boundMinX, int boundMinY) {
        this.boundMinX = boundMinX;
        this.boundMinY = boundMinY;
    }

    public interface OnMovingListener {
        /**
         * currentY is computed everywhere as getY() plus half of getWidth().
         */
        void onDragStateChanged(int state, int edge, float currentY);
    }

    public void setOnMovingListener(OnMovingListener movingListener) {
        this.movingListener = movingListener;
    }
}
