/*
 * Offers static helpers for running work on three kinds of threads: one shared background
 * HandlerThread, the main thread, and AsyncTask's thread pool. A lazily created singleton owns the
 * HandlerThread and its two Handlers, so the first helper call that needs them starts the thread.
 */
package ar.valsarex;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * @description: 异步任务扩展类
 */

public final class MainThreadExecutor {
    public static final Executor EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;
    public static MainThreadExecutor instance;

    public HandlerThread thread;
    public Handler backgroundHandler;
    public Handler mainHandler;

    public MainThreadExecutor(){
        thread = new HandlerThread("SingletonHandlerThread");
        thread.start();
        backgroundHandler = new Handler(thread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }
    public static MainThreadExecutor getInstance(){
        if(instance == null){
            // Double-checked locking: the second null check stops two threads that both passed the
            // first check from each starting its own HandlerThread.
            synchronized (MainThreadExecutor.class){
                if (instance == null){
                    instance = new MainThreadExecutor();
                }
            }
        }
        return instance;
    }
    /**
     * 获取一个looper
     */
    public static Looper getBackgroundLooper() {
        return getInstance().thread.getLooper();

    }

    //判断当前线程是否为主线程
    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
    //post任务到handler
    public static void postToBackground(Runnable runnable) {
        // Tasks posted here run one at a time, in post order, on the single background thread.
        getInstance().backgroundHandler.post(runnable);
    }
    //post任务到handler（延时）
    public static void postToBackgroundDelayed(Runnable runnable, long delayMillis) {
        getInstance().backgroundHandler.postDelayed(runnable, delayMillis);
    }
    //在主线程执行
    public static void runOnMainThread(Runnable action) {
        // Runs inline when already on the main thread, so the action finishes before this method
        // returns; otherwise it is queued behind pending main-thread messages.
        if (isMainThread()) {
            action.run();
        } else {
            getInstance().mainHandler.post(action);
        }
    }
    //post任务到mainhandler（延时）
    public static void postToMainDelayed(Runnable runnable, long delayMillis) {
        getInstance().mainHandler.postDelayed(runnable, delayMillis);
    }
    //在线程池中执行
    public static void executeAsync(Runnable r) {
        EXECUTOR.execute(r);
    }
}
