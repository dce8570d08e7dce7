/*
 * Runs request runnables on a bounded thread pool and keeps a static tag-to-Future map, so a new
 * request cancels an earlier one with the same tag. submitRequest cancels by tag, rebuilds the
 * pool if it was shut down, submits the task, then records its Future. cancelRequest removes the
 * tag's entry and interrupts the task. execute skips the map, so such tasks cannot be cancelled by
 * tag.
 */
package net.jalvovia;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import text.TextBuilder;

public class RequestExecutor implements Executor {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    // 线程池
    public ThreadPoolExecutor executor;

    /**
     * Static, so thread names ("Request #1", "Request #2", ...) keep counting across rebuilt
     * pools.
     */
    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        public final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, TextBuilder.create("Request #")
                    .append(threadNumber.getAndIncrement()).toString());
        }
    };

    public RequestExecutor() {
        // With 8 CPUs: core max(2,min(7,4))=4, max 17; with 1 CPU: core 2, max 3. Threads beyond
        // core start only once the 128-slot queue is full. When both are full, the default policy
        // throws RejectedExecutionException.
        executor = new ThreadPoolExecutor(
                Math.max(2, Math.min(CPU_COUNT - 1, 4)),  // 核心线程数
                CPU_COUNT * 2 + 1,  // 最大线程数
                60L, TimeUnit.SECONDS,  // 闲置线程存活时间
                new LinkedBlockingQueue<Runnable>(128),  // 线程池所使用的缓冲队列
                THREAD_FACTORY);
        // 允许核心线程闲置超时时被回收
        executor.allowCoreThreadTimeOut(true);
    }

    // 挂起的请求
    public static HashMap<String, Future> pendingRequests = new HashMap<>();

    /**
     * 取消请求，重设线程池
     */
    public final void cancelAndRenew(String tag) {
        // A null or empty tag returns before the pool check, so that path never rebuilds the pool.
        if (TextUtils.isEmpty(tag)) return;

        // 中断请求
        Future request = pendingRequests.get(tag);
        if (request != null) {
            pendingRequests.remove(tag);
            // cancel(true) interrupts the running thread; the request stops only if its code
            // reacts to the interrupt.
            request.cancel(true);
        }

        // 覆写线程池
        if (executor == null || executor.isTerminated() || executor.isShutdown()) {
            // Rebuilt only when the current pool is null, shut down or terminated; a live pool is
            // kept.
            executor = null;
            executor = new ThreadPoolExecutor(
                    Math.max(2, Math.min(CPU_COUNT - 1, 4)),  // 核心线程数
                    CPU_COUNT * 2 + 1,  // 最大线程数
                    60L, TimeUnit.SECONDS,  // 闲置线程存活时间
                    new LinkedBlockingQueue<Runnable>(128),  // 线程池所使用的缓冲队列
                    THREAD_FACTORY);
            // 允许核心线程闲置超时时被回收
            executor.allowCoreThreadTimeOut(true);
        }
    }

    /**
     * 取消请求
     */
    public void cancelRequest(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        Future request = pendingRequests.remove(tag);
        // The entry is removed either way, but only a still-pending request is cancelled.
        if (request != null && !request.isCancelled() && !request.isDone()) {
            request.cancel(true);
        }
    }

    /**
     * 提交请求
     */
    public void submitRequest(String tag, Runnable runnable) {
        cancelAndRenew(tag); // 取消同一标签的旧请求，必要时重建线程池
        // submit wraps the runnable in a Future, so an exception it throws is held there instead
        // of ending the pool thread.
        Future request = executor.submit(runnable);

        // 将当前请求放入队列，以被取消
        if (!TextUtils.isEmpty(tag)) {
            // Replaces the tag's entry; the previous Future was already cancelled by
            // cancelAndRenew.
            pendingRequests.put(tag, request);
        }
    }

    @Override
    public void execute(Runnable command) {
        // No tag is recorded, so these tasks cannot be cancelled through the map.
        executor.execute(command);
    }
}
