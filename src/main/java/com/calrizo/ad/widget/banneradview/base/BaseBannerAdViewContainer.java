/*
 * Posts refresh() on the main thread intervalMs after each scheduleRefresh() call. The task does
 * not post itself again, so the cycle continues only while scheduleRefresh() keeps being called.
 * Pausing drops the pending run, resuming schedules a fresh one, and release() ends scheduling for
 * good.
 */
package com.calrizo.ad.widget.banneradview.base;

import android.os.Handler;
import android.os.Looper;

/**
 * Holder of a banner position's views: it reloads the banner every interval while not paused.
 */
public abstract class BaseBannerAdViewContainer {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long intervalMs;
    public boolean paused;
    public boolean released;
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (!released && !paused) {
                refresh();
            }
        }
    };

    public BaseBannerAdViewContainer(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    /**
     * Loads the next banner.
     */
    public abstract void refresh();

    public final void scheduleRefresh() {
        // Removing the task first keeps at most one run pending. An interval of zero or less only
        // cancels.
        handler.removeCallbacks(refreshTask);
        if (intervalMs > 0 && !released && !paused) {
            handler.postDelayed(refreshTask, intervalMs);
        }
    }

    public void pauseRefresh() {
        paused = true;
        handler.removeCallbacks(refreshTask);
    }

    public void resumeRefresh() {
        paused = false;
        scheduleRefresh();
    }

    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
    }
}
