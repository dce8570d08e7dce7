/*
 * Shows a progress dialog that closes itself after a fixed time. show() posts a CountdownTask on a
 * main-looper Handler, and each run subtracts intervalMillis from remainingMillis and reposts
 * itself until the total reaches zero, then calls dismiss(). dismiss() drops any pending task and
 * resets remainingMillis, so a later show() counts the full duration again. With the defaults,
 * ticks at 1, 2, 3, 4 and 5 seconds bring 5000 down to 0, closing the dialog about five seconds
 * after show().
 */
package com.talvatra.commonlib.advertise.ads.reward.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talvatra.commonlib.advertise.common.widget.ProgressDialog;

public class CountdownDialog extends ProgressDialog {
    public static final int DEFAULT_DURATION_MS = 5000; // 默认显示5秒

    public static final int DEFAULT_INTERVAL_MS = 1000; // 每一秒检查一次

    public int remainingMillis = DEFAULT_DURATION_MS;

    public int intervalMillis = DEFAULT_INTERVAL_MS;

    /**
     * Bound to the main looper, so every tick, and any dismiss() it triggers, runs on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());


    public CountdownDialog(Context context) {
        super(context);
    }

    public static class Builder extends ProgressDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public CountdownDialog build() {
            // Copies the message and cancel flag held by the inherited builder onto the new
            // dialog.
            CountdownDialog dialog = new CountdownDialog(context);
            dialog.setMessage(message);
            dialog.setCancelableOnTouch(cancelable);
            return dialog;
        }
    }

    /**
     * 启动倒计时任务
     */
    public void startCountdown() {
        // The first tick fires one interval after this call, not immediately.
        handler.postDelayed(new CountdownTask(), intervalMillis);
    }

    @Override
    public void show() {
        super.show();
        startCountdown();
    }

    @Override
    public void dismiss() {
        if (this.handler != null) {
            // clear handle message
            this.handler.removeCallbacksAndMessages(null);
        }
        remainingMillis = DEFAULT_DURATION_MS;
        super.dismiss();
    }

    public class CountdownTask implements Runnable {
        @Override
        public void run() {
            remainingMillis -= intervalMillis;

            if (remainingMillis <= 0) {
                // 倒计时结束，关闭对话框
                dismiss();
                handler.removeCallbacksAndMessages(null);
            } else {
                // 继续倒计时
                handler.postDelayed(new CountdownTask(), intervalMillis);
            }
        }
    }
}
