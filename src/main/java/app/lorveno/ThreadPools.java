/*
 * Provides three independent executors, each running at most one thread, so tasks given to one of
 * them run one at a time in submission order while the three pools proceed in parallel. Worker
 * threads come from NamedThreadFactory, which names them and attaches a handler that logs uncaught
 * exceptions.
 */
package app.lorveno;

import androidx.annotation.NonNull;

import com.talvatra.commonlib.advertise.common.util.LogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {

    public static final String THREAD_NAME_PREFIX = "mtad-thread-";

    /**
     * Core size 0 with a maximum of 1 and an unbounded queue: a thread starts when none is alive,
     * later tasks wait in the queue, and keep-alive 0 lets the idle thread exit. The wrapper hides
     * the ThreadPoolExecutor setters so the sizes cannot be changed.
     */
    public static final ExecutorService SERIAL_EXECUTOR = Executors.unconfigurableExecutorService(
            new ThreadPoolExecutor(0, 1,
                    0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new NamedThreadFactory()));

    public static final ExecutorService REQUEST_EXECUTOR = Executors.unconfigurableExecutorService(
            new ThreadPoolExecutor(0, 1,
                    0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new NamedThreadFactory()));

    public static final ExecutorService WORK_EXECUTOR = Executors.unconfigurableExecutorService(
            new ThreadPoolExecutor(0, 1,
                    0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new NamedThreadFactory()));

    public static final class NamedThreadFactory implements ThreadFactory {

        @Override
        public Thread newThread(@NonNull Runnable r) {
            Thread thread = new Thread(r);
            // Yields names such as "mtad-thread-42", based on the new thread's ID.
            thread.setName(THREAD_NAME_PREFIX + thread.getId());
            // Only exceptions from execute() reach this handler, because submit() captures them in
            // the returned Future. The failing worker thread still ends, and the pool starts
            // another one for later tasks.
            thread.setUncaughtExceptionHandler(new LogExceptionHandler());
            return thread;
        }
    }

    public static final class LogExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            LogUtils.printStackTrace(e);
        }
    }
}
