/*
 * Keeps two thread pools, one sized for network work and one for CPU work, created together in the
 * constructor and shared through a lazily built instance; callers fetch a pool and submit to it.
 */
package executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理类
 */
public class ExecutorManager {
    public static ExecutorManager instance;

    public static final int cpuCount = Runtime.getRuntime().availableProcessors();

    private static final int NETWORK_EXECUTOR_MIN_THREAD_COUNT = 5;
    private static final int NETWORK_EXECUTOR_MAX_THREAD_COUNT = 10;
    private static final int NETWORK_EXECUTOR_ALIVE_THREAD_SECONDS = 20;
    private static final int NETWORK_EXECUTOR_QUEUE_MAX_SIZE = 32;

    // 核心线程数=CPU核心数-1，最小2，最大不超过4
    public static final int COMPUTE_EXECUTOR_MIN_THREAD_COUNT = Math.max(2, Math.min(cpuCount - 1, 4));
    /**
     * With 8 cores the compute pool keeps 4 core threads and may grow to 17; with 1 core it keeps
     * 2 and grows to 3.
     */
    public static final int COMPUTE_EXECUTOR_MAX_THREAD_COUNT = cpuCount * 2 + 1;
    private static final int COMPUTE_EXECUTOR_ALIVE_THREAD_SECONDS = 20;
    private static final int COMPUTE_EXECUTOR_QUEUE_MAX_SIZE = 16;


    public ThreadPoolExecutor networkExecutor;
    public ThreadPoolExecutor computeExecutor;


    public ExecutorManager() {
        if (networkExecutor == null) {
            // ThreadPoolExecutor adds threads beyond the 5 core ones only after the 32-slot queue
            // fills, so up to 10 run; once 10 run and 32 wait, a new task silently evicts the
            // oldest queued task instead of throwing.
            networkExecutor = new ThreadPoolExecutor(
                    NETWORK_EXECUTOR_MIN_THREAD_COUNT,
                    NETWORK_EXECUTOR_MAX_THREAD_COUNT,
                    NETWORK_EXECUTOR_ALIVE_THREAD_SECONDS,
                    TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(NETWORK_EXECUTOR_QUEUE_MAX_SIZE),
                    new ThreadPoolExecutor.DiscardOldestPolicy()
            );
        }

        if (computeExecutor == null) {
            // Same discard rule with a 16-slot queue, so the compute pool overflows into its extra
            // threads sooner.
            computeExecutor = new ThreadPoolExecutor(
                    COMPUTE_EXECUTOR_MIN_THREAD_COUNT,
                    COMPUTE_EXECUTOR_MAX_THREAD_COUNT,
                    COMPUTE_EXECUTOR_ALIVE_THREAD_SECONDS,
                    TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(COMPUTE_EXECUTOR_QUEUE_MAX_SIZE),
                    new ThreadPoolExecutor.DiscardOldestPolicy()
            );
        }
    }

    public static ExecutorManager getInstance() {
        if (instance == null) {
            synchronized (ExecutorManager.class) {
                if (instance == null) {
                    instance = new ExecutorManager();
                }
            }
        }

        return instance;
    }

    public ThreadPoolExecutor getComputeExecutor() {
        return computeExecutor;
    }

    public ThreadPoolExecutor getNetworkExecutor() {
        return networkExecutor;
    }
}
