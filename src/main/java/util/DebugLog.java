/*
 * Android logging behind one static flag: each method passes its tag and message to the matching
 * Log level, or to Log.e with the throwable, and does nothing while the flag is false.
 */
package util;

import android.util.Log;

public class DebugLog {
    /**
     * Starts false, so nothing is logged until enable() runs; no method here turns it back off.
     */
    public static boolean enabled = false;

    public static void enable() {
        enabled = true;
    }

    public static void verbose(String tag, String message) {
        if (enabled) {
            Log.v(tag, message);
        }
    }

    public static void info(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        if (enabled) {
            Log.w(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (enabled) {
            Log.e(tag, message);
        }
    }

    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        if (enabled) {
            Log.e(tag, message, throwable);
        }
    }
}
