package platform;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Platform {
    /**
     * Chosen once at class load; later findPlatform calls build a fresh instance.
     */
    public static final Platform platform = findPlatform();

    public static Platform findPlatform() {
        try {
            // The class is only probed, and android.os.Build exists only on Android.
            Class.forName("android.os.Build");
            return new AndroidPlatform();
        } catch (ClassNotFoundException ignored) {
            // Not running on Android
            return new Platform();
        }
    }

    public static Platform get() {
        DebugLog.log(platform.getClass().toString());
        return platform;
    }

    // Outside Android, callbacks run on a thread pool
    public Executor callbackExecutor() {
        // Each call creates a new pool, so every execute call uses another pool.
        return Executors.newCachedThreadPool();
    }

    public void execute(Runnable runnable) {
        this.callbackExecutor().execute(runnable);
    }

    public static class AndroidPlatform extends Platform {

        @Override
        public Executor callbackExecutor() {
            return new MainThreadExecutor();
        }

        // Posts every task to the main looper
        public static class MainThreadExecutor implements Executor {
            /**
             * Bound to the main looper, so tasks run on the UI thread in posting order.
             */
            public final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable runnable) {
                handler.post(runnable);
            }
        }
    }
}
