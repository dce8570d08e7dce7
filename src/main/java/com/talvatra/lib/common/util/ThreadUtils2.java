/*
 * Gives the app one shared background thread and a main-thread Handler through a lazily built
 * singleton, plus AsyncTask's shared pool. The constructor starts a HandlerThread and binds one
 * Handler to its looper and another to the main looper. The static helpers fetch the instance,
 * creating it on first use, then post Runnables to one of these handlers or pass them to the pool.
 * Work posted to the background handler runs one task at a time, in posting order, on that single
 * thread.
 */
package com.talvatra.lib.common.util;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ThreadUtils2 {
    public static final Executor THREAD_POOL = AsyncTask.THREAD_POOL_EXECUTOR;
    public static ThreadUtils2 instance = null;
    public Handler mainHandler;
    public HandlerThread workerThread;
    public Handler workerHandler;

    public ThreadUtils2() {
        this.workerThread = new HandlerThread("SingletonHandlerThread");
        this.workerThread.start();
        this.workerHandler = new Handler(this.workerThread.getLooper());
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public static ThreadUtils2 getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (ThreadUtils2.class) {
                if (instance == null) {
                    instance = new ThreadUtils2();
                }
            }
        }
        return instance;
    }

    public static Looper getLooper() {
        return getInstance().workerThread.getLooper();
    }

    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static void runOnBackground(Runnable r) {
        getInstance().workerHandler.post(r);
    }

    public static void runOnBackgroundDelayed(Runnable r, long delay) {
        getInstance().workerHandler.postDelayed(r, delay);
    }

    public static void runOnMainThread(Runnable r) {
        // On the main thread the runnable runs at once, before this method returns; otherwise it
        // is queued.
        if (isMainThread()) {
            r.run();
        } else {
            getInstance().mainHandler.post(r);
        }
    }

    public static void runOnMainThreadDelayed(Runnable r, long delay) {
        getInstance().mainHandler.postDelayed(r, delay);
    }

    public static void runOnThreadPool(Runnable runnable) {
        THREAD_POOL.execute(runnable);
    }
}
