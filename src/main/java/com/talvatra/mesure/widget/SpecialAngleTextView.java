/*
 * Shows its text rotated 90 degrees clockwise about its top-left corner. onMeasure passes the
 * height spec as the width spec and the width spec as the height spec, so the measured box has
 * swapped dimensions. On the first measure only, it sets the rotation and a horizontal shift that
 * moves the rotated content back over its laid-out area.
 */
package com.talvatra.mesure.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

public class SpecialAngleTextView extends AppCompatTextView {

    /**
     * Set on the first onMeasure so the pivot, rotation and translation are applied once instead
     * of on every measure pass.
     */
    private boolean isRotation;

    public SpecialAngleTextView(Context context) {
        this(context, null);
    }

    public SpecialAngleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialAngleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //注意这里的 宽高 参数互换 一下
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        if (!isRotation) {
            isRotation = true;
            //轴心的X坐标
            setPivotX(0);
            //轴心的Y坐标
            setPivotY(0);
            //旋转角度
            setRotation(90);
            //由于旋转后宽高是相反的 所以我们要当前控件的 平移一下位置
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // The shift is applied only inside a FrameLayout, using the child gravity resolved for
            // layout direction. Rotating about the top-left puts the content to the left of the
            // view's origin, one measured height wide. The else branch shifts it right by that
            // height; right gravity shifts it by the measured width instead.
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                int gravity = ((FrameLayout.LayoutParams) layoutParams).gravity;
                if ((Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                        & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                    //向右平移1个控件的宽度
                    setTranslationX(getMeasuredWidth());
                } else {
                    //向下平移1个控件的高度
                    setTranslationX(getMeasuredHeight());
                }
            }

            // The new layout pass sees isRotation already true, so the setup above does not run
            // again.
            requestLayout();
        }
    }
}
