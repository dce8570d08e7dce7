/*
 * Gives one shared, lazily created executor for background tasks, plus fixed pools made on
 * request, all with threads named by NamedThreadFactory. execute and remove ignore null tasks, and
 * they log, rather than throw, any exception the executor raises.
 */
package util;

import com.talvatra.commonlib.advertise.common.util.LogUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {

    public static ThreadPoolExecutor executor;

    public static void execute(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        ThreadPoolExecutor executor = getExecutor();
        if (executor == null) {
            return;
        }
        try {
            executor.execute(runnable);
        } catch (Exception e) {
            if (LogUtils.isEnabled) {
                LogDispatcher.logErrorDefault(e.getMessage());
            }
        }
    }

    public static void remove(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        ThreadPoolExecutor executor = getExecutor();
        if (executor == null) {
            return;
        }
        try {
            // remove only affects tasks that are still queued, not ones already running; purge
            // then drops cancelled Future tasks from the queue.
            executor.remove(runnable);
            executor.purge();
        } catch (Exception e) {
            if (LogUtils.isEnabled) {
                LogDispatcher.logErrorDefault(e.getMessage());
            }
        }
    }

    public static ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            // The cached pool hands each task straight to a thread. With core timeout allowed,
            // every idle thread, core or not, ends after 10 seconds, so an idle pool holds no
            // threads.
            executor = (ThreadPoolExecutor) Executors.newCachedThreadPool(new NamedThreadFactory());
            executor.setCorePoolSize(Runtime.getRuntime().availableProcessors());
            executor.setKeepAliveTime(10, TimeUnit.SECONDS);
            executor.allowCoreThreadTimeOut(true);
        }
        return executor;
    }

    /**
     * 创建一个命名的固定大小的线程池
     */
    public static ThreadPoolExecutor newFixedPool(int size) {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(size);
        // Threads start only as tasks arrive, so setting the factory right after construction
        // still names every thread.
        executor.setThreadFactory(new NamedThreadFactory());
        return executor;
    }

    /**
     * 创建非守护、普通优先级的命名线程的线程工厂
     */
    public static class NamedThreadFactory implements ThreadFactory {
        /**
         * poolCount is shared by all factories, so each new factory takes the next pool number,
         * while threadCount belongs to one factory; names come out as VideoCache-1-thread-1,
         * VideoCache-1-thread-2.
         */
        public static final AtomicInteger poolCount = new AtomicInteger(1);
        public final AtomicInteger threadCount = new AtomicInteger(1);

        public final String namePrefix;

        public NamedThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            namePrefix = "VideoCache-" + poolCount.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable runnable) {
            String name = namePrefix + threadCount.getAndIncrement();
            // A new Thread takes its daemon status and priority from the thread that creates it,
            // so both are reset here.
            Thread thread = new Thread(runnable, name);
            //Make sure this thread is not daemon thread.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            //Use default priority
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            return thread;
        }
    }

}
