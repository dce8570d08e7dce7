/*
 * Derives app-wide foreground and background changes from activity lifecycle events and reports
 * them to a single listener. init registers one tracker with the Application; getInstance and
 * setListener need init to have run first, otherwise requireNonNull throws.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Objects;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks{

    public static final boolean debug = false;
    public static final String logTag = ForegroundTracker.class.getSimpleName();
    public static ForegroundTracker instance;

    public static void init(Application application) {
        if (instance == null) {
            synchronized (ForegroundTracker.class) {
                if (instance == null) {
                    instance = new ForegroundTracker();
                    application.registerActivityLifecycleCallbacks(instance);
                }
            }
        }
    }

    public ForegroundCallback listener;
    /**
     * Number of activities that have started and not yet stopped.
     */
    public int startedCount = 0;

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override public void onActivityStarted(Activity activity) {
        startedCount ++;
        // Only the step from 0 to 1 reports foreground. When activity A opens B, B starts (count
        // 2) before A stops (count 1), so no background event fires in between.
        if (startedCount == 1) {
            if (listener != null) {
                listener.onForeground();
            }
        }
    }

    @Override public void onActivityResumed(Activity activity) {

    }

    @Override public void onActivityPaused(Activity activity) {

    }

    @Override public void onActivityStopped(Activity activity) {
        startedCount --;
        if (startedCount == 0) {
            if (listener != null) {
                listener.onBackground();
            }
        }
    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override public void onActivityDestroyed(Activity activity) {

    }

    public static ForegroundTracker getInstance() {
        ForegroundTracker tracker = instance;
        Objects.requireNonNull(tracker);
        return tracker;
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public static void setListener(ForegroundCallback listener) {
        ForegroundTracker.getInstance().listener = listener;
    }
}
