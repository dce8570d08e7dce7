/*
 * Assertion helpers for arguments and threads. The argument and background-thread checks throw
 * IllegalArgumentException, and the null checks throw NullPointerException through
 * Objects.requireNonNull. The main-thread check only logs and returns false. Thread identity is
 * decided by comparing the calling thread's Looper with the main Looper.
 */
package app.common;

import android.os.Looper;
import android.text.TextUtils;

import com.talvatra.commonlib.advertise.common.util.LogUtils;

import java.util.Collection;
import java.util.Objects;

public final class Preconditions {
    public static void checkBackgroundThread() {
        if (!isBackgroundThread()) {
            // Throws IllegalArgumentException, not IllegalStateException, so callers catching the
            // latter will not see this failure.
            throw new IllegalArgumentException("You must call this method on a background thread");
        }
    }

    /**
     * Unlike checkBackgroundThread, this never throws. Callers must act on the returned false
     * themselves.
     */
    public static boolean checkMainThread() {
        if (isMainThread()) {
            return true;
        }
        LogUtils.flow("You must call this method on the main thread");
        return false;
    }

    public static void checkArgument(boolean b, String errorMessage) {
        if (!b) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static String checkNotEmpty(String string) {
        return checkNotEmptyWithMessage(string, "Must not be null or empty.");
    }

    public static String checkNotEmptyWithMessage(String reference, String errorMessage) {
        if (!TextUtils.isEmpty(reference)) {
            return reference;
        }
        throw new IllegalArgumentException(errorMessage);
    }

    public static <T extends Collection<Y>, Y> T checkNotEmptyCollection(T collection) {
        // A null collection fails here with a NullPointerException rather than the
        // IllegalArgumentException used for empty ones.
        if (!collection.isEmpty()) {
            return collection;
        }
        throw new IllegalArgumentException("Must not be empty.");
    }

    public static <T> T checkNotNull(T reference) {
        return (T) Objects.requireNonNull(reference, "Argument must not be null.");
    }

    public static <T> T checkNotNullWithMessage(T reference, String message) {
        return (T) Objects.requireNonNull(reference, message);
    }

    public static boolean isBackgroundThread() {
        return !isMainThread();
    }

    public static boolean isMainThread() {
        // A thread without a Looper gets null here, so it counts as a background thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
