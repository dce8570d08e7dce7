/*
 * A swipe-hint overlay that moves a finger image along the same curve or line its
 * CalrizoDottedLineView draws, with a tip label under it, and reports gestures through
 * OnSlideClickListener. The constructor stores size, type, tip text and y, then inflates the
 * layout. Each layout pass pushes slideType to the dotted view and repositions the tip. Window
 * visibility starts and stops an endlessly repeating ObjectAnimator that drives setPathPoint. A
 * rightward move over 20 px, or a tap outside clickView, is posted to the listener; a tap inside
 * clickView goes through ClickSimulator.
 */
package com.calrizo.biz.widget.slideanimalview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ad.support.ScreenUtils;

import com.calrizo.R;

import java.util.HashMap;

import device.ClickSimulator;

import ue.PathAnimalSet;
import ue.PathEvaluator;
import ue.PathPoint;

public class SlideAnimalView extends FrameLayout implements View.OnTouchListener {
    /**
     * pauseAnimation sets this back to null, so a show after hide builds a fresh animator rather
     * than resuming the old one.
     */
    public ObjectAnimator animator;//属性动画
    /**
     * Guards show and hide so each acts only when the state actually changes.
     */
    public boolean running;//守卫属性动画
    /**
     * Set during moves and taps, then read and cleared on ACTION_UP.
     */
    public boolean slideActive;//滑动结果
    public ImageView fingerView;//手指view
    public CalrizoDottedLineView dottedLineView;//虚线view
    public TextView tipView;//提示view

    public int width;//该view的宽
    public int height;//该view的高
    /**
     * A third of the width: the curve spans from one segment to two.
     */
    public int segmentWidth;//虚线平均段宽度
    public int pathY;//路径y坐标
    public int pathStartX;//起始x位置
    public int pathEndX;//结束x位置
    public int slideType = 23;//滑动类型

    public String tipText;//提示文案

    public View clickView;//点击view
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Lets the posted Runnable read the listener field at run time rather than when it was posted.
     */
    public static OnSlideClickListener getSlideListener(SlideAnimalView item) {
        return item.slideListener;
    }

    public OnSlideClickListener slideListener;
    //点击位置
    public HashMap<String, Float> touchPoints = new HashMap<>();

    //路径点 x,y 偏移
    public int offsetX = 20;
    public int offsetY = 20;

    public interface OnSlideClickListener {
        void onSlideClick(ViewGroup view, float downX, float downY);
    }

    /**
     * creativeTip is a string resource id, resolved once here; segmentPosY is passed to the dotted
     * line view during initViews.
     */
    public SlideAnimalView(Context context, int width, int height, int slideType, int creativeTip, int segmentPosY) {
        super(context);
        //view总宽高
        setupSize(width, height);
        //滑动类型
        this.slideType = slideType;
        //提示文案
        this.tipText = getContext().getString(creativeTip);
        //虚线路径y坐标位置
        this.pathY = segmentPosY;
        //初始化view
        initViews();
    }

    public final void setupSize(int width, int height) {
        this.width = width;
        this.height = height;
        //虚线平均段宽度
        this.segmentWidth = width / 3;
        // The constructor calls this while pathY is still 0, so the midpoint is stored first and
        // then replaced by the segmentPosY argument.
        if(pathY == 0) {
            //虚线路径y坐标
            pathY = height / 2;
        }
    }

    /**
     * Removing all callbacks also cancels a slide callback that was posted but has not yet run.
     */
    public void release() {
        pauseAnimation();
        if (touchPoints != null) {
            touchPoints.clear();
            touchPoints = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        slideListener = null;
    }

    /**
     * 滑动中处理
     */
    public final void checkSwipeIntercept(float downY, float upY) {
        // A vertical move of more than 80 px in either direction hands interception back to the
        // parent so it can scroll.
        if (downY - upY > 80) {
            //向上滑动
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        if (upY - downY > 80) {
            //向下滑动
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * 请求父容器不拦截此view子view处理--重点
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // isSlidable always returns true, so every down event asks the parent not to intercept.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isSlidable()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 默认都能滑动
     */
    public final boolean isSlidable() {
        return true;
    }

    /**
     * 更新提示view位置
     */
    public void updateTipPosition() {
        if (tipView == null) return;
        if(slideType == 23) {
            //居中处理
            float x = width / 2 - tipView.getWidth() / 2;
            tipView.setX(x);
            tipView.setY(pathY + ScreenUtils.dpToPx(30));
        } else if(slideType == 22) {//水平滑动处理
            int centerX = width / 2;
            // Centers the tip in the right half, then 20 px left: width 600 and tip 200 give 300 +
            // (300 - 200) / 2 - 20 = 330.
            float x = centerX + (width / 2 - tipView.getWidth()) / 2 - 20;
            tipView.setX(x);
            tipView.setY(pathY + ScreenUtils.dpToPx(18));
        }
    }

    public void show() {
        if (running) return;

        if (fingerView != null) {
            fingerView.setVisibility(VISIBLE);
        }
        startAnimation();
        running = true;
    }

    /**
     * 创建属性动画
     * 动画速度BEZIER曲线是加速减速
     */
    public void startAnimation() {
        try {
            PathAnimalSet pathAnimalSet = getPathAnimalSet();
            if (animator == null) {
                // ObjectAnimator resolves the name pathPoint to setPathPoint and feeds it the
                // values PathEvaluator produces from the path's points.
                animator = ObjectAnimator.ofObject(this, "pathPoint", new PathEvaluator(), pathAnimalSet.getPoints().toArray());
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setRepeatCount(ValueAnimator.INFINITE);
                // Each pass takes 1.5 s and repeats until paused.
                animator.setDuration(1500);
                animator.start();
            } else {
                animator.resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PathAnimalSet getPathAnimalSet() {
        PathAnimalSet pathAnimalSet = new PathAnimalSet();
        // Every point is shifted by offsetX/offsetY, which aligns the finger image with the dotted
        // path drawn in CalrizoDottedLineView.
        if(slideType == 23) {
            //起始x坐标为平均宽度
            pathStartX = segmentWidth;
            // With a width of 300, the finger runs from (80, pathY-20) to (180, pathY-20), with
            // its control point at (130, pathY+50).
            pathEndX = segmentWidth * 2;
            //设置起始点
            pathAnimalSet.moveTo(pathStartX - offsetX, pathY - offsetY);
            //结束点宽度为平均宽度的两倍
            //设置二阶贝塞尔曲线控制点和终点
            int semiWidth = width / 2;
            pathAnimalSet.quadTo(semiWidth - offsetX, pathY + 70 - offsetY,
                    pathEndX - offsetX, pathY - offsetY);
        } else if(slideType == 22) {//线性或水平滑动
            int startLeft = width /2;
            pathAnimalSet.moveTo(startLeft - offsetX, pathY - offsetY);
            // Mirrors the dotted line, from the center to 50 px short of the right edge, with both
            // ends shifted by the offsets.
            pathAnimalSet.lineTo(width - 50 - offsetX, pathY - offsetY);
        }

        return pathAnimalSet;
    }

    /**
     * 停掉动画
     */
    public void hide() {
        if (!running) return;

        pauseAnimation();
        running = false;
    }

    public void pauseAnimation() {
        try {
            if (animator != null) {
                animator.pause();
            }
            // Dropped even after pausing, so the next show rebuilds the path from the current size
            // and type.
            animator = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化view布局（主要虚线、手指、文案动画）
     */
    public final void initViews() {
        View rootView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.calrizo_widget_slide_animal_view, this, true);
        fingerView = rootView.findViewById(R.id.calrizo_iv_finger);//手指
        dottedLineView = rootView.findViewById(R.id.calrizo_iv_curve_view);//虚线view
        dottedLineView.setPathPosY(pathY);//设置虚线view中所画path路径y坐标
        tipView = rootView.findViewById(R.id.calrizo_tv_tip);//动画提示的TextView
        // An empty or missing tip string falls back to the built-in default hint.
        tipView.setText(TextUtils.isEmpty(tipText) ? "滑动了解更多" : tipText);
        // The view listens to its own touches, so onTouch sees every event that reaches it.
        setOnTouchListener(this);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (dottedLineView != null) {
            // super.onLayout has already laid out the dotted view and set its width, so the path
            // rebuilt here uses current values.
            dottedLineView.setSlideType(slideType);
        }
        updateTipPosition();
    }

    /**
     * 处理触摸事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float downX;
        float downY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录下坐标
                downX = event.getX();
                downY = event.getY();
                touchPoints.put("downX", downX);
                touchPoints.put("downY", downY);
                if (isSlidable()) {
                    //下滑第一阶段 要禁止 parent 拦截 分发过来的 touch 事件，把它给 SlideAnimalView 处理
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Relies on ACTION_DOWN having stored both keys earlier in the same gesture.
                downX = touchPoints.get("downX");
                downY = touchPoints.get("downY");
                float upX = event.getX();
                float upY = event.getY();
                //滑动是否有效
                boolean isActive = (slideType == 23 || slideType == 22) && (upX - downX) > 20;
                if (isActive) {
                    slideActive = true;
                } else {
                    checkSwipeIntercept(downY, upY);
                    slideActive = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Interception is handed back to the parent on every lift, whatever the gesture
                // was.
                getParent().requestDisallowInterceptTouchEvent(false);
                //记录下坐标
                downX = touchPoints.get("downX");
                downY = touchPoints.get("downY");

                //移动距离很小，视为点击
                if (Math.abs(downX - event.getX()) <= 10 && Math.abs(downY - event.getY()) <= 10) {
                    //点击位置在clickView内时，直接回传点击
                    if ( this.clickView != null
                            && event.getX() >= this.clickView.getLeft()
                            && event.getX() <= this.clickView.getRight()
                            && event.getY() >= this.clickView.getTop()
                            && event.getY() <= this.clickView.getBottom()){
                        // The tap fell within clickView's bounds, so it is replayed on that view
                        // and the slide listener is not called.
                        ClickSimulator.simulateClick((int)downX, (int)downY, (int) event.getX(), (int) event.getY(), this.clickView, true);
                        return true;
                    }else{
                        //其他点击按滑动处理
                        slideActive = true;
                    }
                }
                //滑动
                if (slideActive && slideListener != null) {
                    // The callback is posted, and the listener is checked again inside it, because
                    // release() may null it first. The up point is read now: the event is recycled
                    // once this call returns.
                    final float slideUpX = event.getX();
                    final float slideUpY = event.getY();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getSlideListener(SlideAnimalView.this) != null)
                                slideListener.onSlideClick(SlideAnimalView.this, slideUpX, slideUpY);
                        }
                    });
                }

                // Cleared on every lift so the next gesture starts inactive.
                slideActive = false;
                touchPoints.clear();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // GONE pauses the animation; any other visibility restarts it only once a positive size is
        // known, since the path is computed from it.
        if (visibility == GONE) {
            hide();
        } else {
            if (width > 0 && height > 0) {
                show();
            }
        }
    }

    public void setPathPoint(PathPoint value) {
        if (fingerView != null) {
            // These are translations, so the path points act as offsets from the finger's laid-out
            // position.
            fingerView.setTranslationX(value.getX());
            fingerView.setTranslationY(value.getY());
        }
    }

    /**
     * 设置点击view
     *
     * @param clickView 需要模拟点击的view
     */
    public void setClickView(View clickView) {
        // Its getLeft and getTop are relative to its own parent, and the tap check compares them
        // with coordinates local to this view.
        this.clickView = clickView;
    }

    /**
     * 滑动点击回调
     */
    public void setOnSlideClickListener(OnSlideClickListener slideClickListener) {
        this.slideListener = slideClickListener;
    }
}
