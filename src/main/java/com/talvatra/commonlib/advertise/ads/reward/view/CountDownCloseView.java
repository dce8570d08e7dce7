/*
 * Shows the reward video's remaining seconds until showClose is called, then a close mark for
 * good. The flag set there makes later countdown ticks a no-op, so the close mark survives
 * whatever order the player's callbacks arrive in.
 */
package com.talvatra.commonlib.advertise.ads.reward.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 激励视频右上角的倒计时/关闭按钮：播放中显示剩余秒数，播放完毕后变为关闭按钮
 */
public class CountDownCloseView extends AppCompatTextView {
    private boolean mCloseEnabled;

    public CountDownCloseView(Context context) {
        this(context, null);
    }

    public CountDownCloseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRemainTime(long leastSeconds) {
        // Once close is enabled, ticks are dropped, so "×" is never replaced by a number such as
        // "3".
        if (!mCloseEnabled) {
            setText(String.valueOf(leastSeconds));
        }
    }

    public void showClose() {
        mCloseEnabled = true;
        setText("×");
    }

    public boolean isCloseEnabled() {
        return mCloseEnabled;
    }
}
