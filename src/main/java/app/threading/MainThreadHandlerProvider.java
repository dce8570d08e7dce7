/*
 * Creates one MainThreadHandler on the main looper on first use. It uses double-checked locking,
 * and volatile publishes the built instance to other threads.
 */
package app.threading;

import android.os.Looper;

public final class MainThreadHandlerProvider {
    public static volatile MainThreadHandler instance;

    public static MainThreadHandler getInstance() {
        if (instance == null) {
            synchronized (MainThreadHandlerProvider.class) {
                if (instance == null) {
                    instance = new MainThreadHandler(Looper.getMainLooper());
                }
            }
        }
        return instance;
    }
}
