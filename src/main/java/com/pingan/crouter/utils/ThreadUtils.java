package com.pingan.crouter.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The router's worker pool (dispatching, interceptor chains) and the hop back to the main thread.
 */
public final class ThreadUtils {
    /**
     * Grows a thread per concurrent task and reuses idle ones; it is never shut down.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    public static void runInMainThread(Runnable runnable) {
        // On the main thread the runnable runs before this returns; from any other thread it runs
        // later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
