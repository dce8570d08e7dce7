/*
 * Runs work either on a shared cached thread pool or on the main looper through one static
 * Handler. Also offers helpers for inspecting and naming the current thread.
 */
package com.talvatra.commonlib.advertise.common.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
  
  private static Handler mHandler = new Handler(Looper.getMainLooper());
  
  private static ExecutorService mExecutor = Executors.newCachedThreadPool();
  
  private static void checkExcutor() {
    
    // A pool that has been shut down would reject submissions, so a fresh cached pool replaces it
    // before each submit in run.
    if (mExecutor.isTerminated() || mExecutor.isShutdown()) {
      mExecutor.shutdown();
      mExecutor = null;
      mExecutor = Executors.newCachedThreadPool();
    }
  }
  
  public static Thread getCurrentThread() {
    return Thread.currentThread();
  }
  
  public static String getCurrentThreadName() {
    return getCurrentThread().getName();
  }
  
  public static boolean isCurrentThreadInterrupted() {
    return getCurrentThread().isInterrupted();
  }
  
  public static boolean isOnMainThread() {
    return Looper.getMainLooper().getThread() == getCurrentThread();
  }
  
  public static void removeMainUIRunnable(@NonNull Runnable r) {
    mHandler.removeCallbacks(r);
  }
  
  public static void run(Runnable r) {
    checkExcutor();
    try {
      // A rejection or any other throwable from submit is printed, not rethrown. Exceptions thrown
      // by the task itself stay inside the returned Future, which is not kept.
      mExecutor.submit(r);
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
  }
  
  public static void runOnMainUI(@NonNull Runnable r) {
    mHandler.post(r);
  }
  
  public static void runOnMainUI(@NonNull Runnable r, long delay) {
    mHandler.postDelayed(r, delay);
  }
  
  public static void runOnMainUIAtFront(@NonNull Runnable r) {
    mHandler.postAtFrontOfQueue(r);
  }
  
  /**
   * Runs inline when already on the main thread. Otherwise it is posted ahead of all queued
   * messages, so it still runs asynchronously.
   */
  public static void runOnMainUIImmediate(Runnable r) {
    if (isOnMainThread()) {
      r.run();
    } else {
      runOnMainUIAtFront(r);
    }
  }
  
  public static void setCurrentThreadName(String name) {
    getCurrentThread().setName(name);
  }
  
}
