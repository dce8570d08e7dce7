/*
 * Fans the app's foreground and background events out to any number of callbacks. The singleton's
 * constructor installs one dispatching callback in ForegroundTracker. ForegroundTracker must
 * already be initialized, or its getInstance throws. Callbacks are held weakly, so registering one
 * does not keep it alive; cleared entries are skipped on dispatch and dropped by removeListener.
 * All list changes go through the static lock.
 */
package app.core;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ForegroundListeners {

    /**
     * Weak entries in registration order; addListener allows each object only once, compared by
     * identity.
     */
    public final List<WeakReference<ForegroundCallback>> listeners = new ArrayList<WeakReference<ForegroundCallback>>(1);
    public static final Object lock = new Object();

    public static ForegroundListeners instance;
    public static ForegroundListeners ensureInstance() {
        if (instance == null) {
            synchronized (ForegroundListeners.class) {
                if (instance == null) {
                    instance = new ForegroundListeners();
                }
            }
        }
        return instance;
    }

    public ForegroundListeners() {
        // Replaces whatever listener the tracker held before; the dispatcher reaches the list
        // through getInstance, not through the object being built.
        ForegroundTracker.setListener(new ForegroundCallback() {
            @Override public void onForeground() {
                ForegroundListeners owner = ForegroundListeners.getInstance();
                List<WeakReference<ForegroundCallback>> list;
                synchronized (lock) {
                    list = new ArrayList<WeakReference<ForegroundCallback>>(owner.listeners);
                }
                // Iterates a copy of the shared list taken under the lock, so adding or removing
                // during dispatch does not disturb it.
                for (WeakReference<ForegroundCallback> reference : list) {
                    ForegroundCallback callback = reference.get();
                    if (callback != null) {
                        callback.onForeground();
                    }
                }
            }

            @Override public void onBackground() {
                ForegroundListeners owner = ForegroundListeners.getInstance();
                List<WeakReference<ForegroundCallback>> list;
                synchronized (lock) {
                    list = new ArrayList<WeakReference<ForegroundCallback>>(owner.listeners);
                }
                for (WeakReference<ForegroundCallback> reference : list) {
                    ForegroundCallback callback = reference.get();
                    if (callback != null) {
                        callback.onBackground();
                    }
                }
            }
        });
    }

    public static ForegroundListeners getInstance() {
        return ensureInstance();
    }

    public static void addListener(@NonNull ForegroundCallback callback) {
        ForegroundListeners owner = ensureInstance();
        List<WeakReference<ForegroundCallback>> list;
        synchronized (lock) {
            list = owner.listeners;
        }
        // An object already registered, compared with ==, raises IllegalArgumentException and
        // nothing is added.
        for (WeakReference<ForegroundCallback> reference : list) {
            if (callback == reference.get()) {
                throw new IllegalArgumentException("this listener object has been add to observers");
            }
        }
        synchronized (lock) {
            owner.listeners.add(new WeakReference<ForegroundCallback>(callback));
        }
    }

    public static void removeListener(@NonNull ForegroundCallback callback) {
        ForegroundListeners owner = ensureInstance();
        synchronized (lock) {
            Iterator<WeakReference<ForegroundCallback>> iterator = owner.listeners.iterator();
            while (iterator.hasNext()) {
                ForegroundCallback listener = iterator.next().get();
                // Besides the given callback, every entry whose referent has been collected is
                // pruned, so each remove call also cleans the list.
                if (listener == null || listener == callback) {
                    iterator.remove();
                }
            }
        }
    }
}
