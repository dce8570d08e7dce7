/*
 * A RelativeLayout that passes each size change, with the new and old width and height, to an
 * optional listener; layout and measuring are left to the superclass.
 */
package com.talvatra.mesure.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomRelativeLayout extends RelativeLayout {

    /**
     * Null means no callback. The field can be set directly or through
     * setOnKeyboardChangeListener.
     */
    public KeyboardChangeListener keyboardListener;

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 键盘显示或隐藏时会触发此方法

        if (keyboardListener != null) {
            // Android calls this with old values of 0 on the first layout. Later a height going
            // from 1800 to 1000 arrives as (w, 1000, w, 1800), so a listener can tell shrinking
            // from growing.
            keyboardListener.onKeyboardChanged(w, h, oldw, oldh);
        }
    }

    /**
     * 设置键盘变化监听器
     *
     * @param listener 监听器
     */
    public void setOnKeyboardChangeListener(KeyboardChangeListener listener) {
        this.keyboardListener = listener;
    }

    /**
     * 键盘变化监听器接口
     */
    public interface KeyboardChangeListener {
        void onKeyboardChanged(int width, int height, int oldWidth, int oldHeight);
    }

}
