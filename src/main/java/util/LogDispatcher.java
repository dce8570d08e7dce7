/*
 * Routes dispatch events and log lines through LogUtils, either under the fixed tag ChaosDispatch
 * or under a tag the caller gives. Two separate static hooks can be set at any time: listener gets
 * every dispatch call after it is logged, and tracer gets traceCall reports. When a hook is null,
 * delivery to it is skipped.
 */
package util;

import com.talvatra.commonlib.advertise.common.util.LogUtils;

public class LogDispatcher {
    public static final String TAG = "ChaosDispatch";
    public static LogListener listener;
    public static LogListener tracer;

    public static void setListener(LogListener logListener) {
        listener = logListener;
    }

    public static void setTracer(LogListener logListener) {
        tracer = logListener;
    }

    public static void traceCall(String str, Object obj) {
        if (tracer == null) {
            return;
        }
        // Index 0 is getStackTrace and index 1 is traceCall, so index 2 is the method that called
        // traceCall.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[2];
        String className = stackTraceElement.getClassName();
        // The tracer gets codes 0 and 0 and an array made of the simple class name joined to the
        // method name with '#' (such as "Player#start"), then str, then obj.
        tracer.onDispatch(0, 0, new Object[]{className.substring(className.lastIndexOf(".") + 1) + "#" + stackTraceElement.getMethodName(), str, obj});
    }

    public static void dispatch(int i, int i2, Object obj) {
        logDebug(i + ":" + i2 + ":" + obj);
        // Reading the field once into a local means a setListener(null) on another thread between
        // the check and the call cannot cause a NullPointerException.
        LogListener logListener = listener;
        if (logListener != null) {
            logListener.onDispatch(i, i2, obj);
        }
    }

    public interface LogListener {
        void onDispatch(int i, int i2, Object obj);
    }

    public static void logDebug(String str) {
        LogUtils.d("ChaosDispatch", str);
    }

    public static void logInfo(String str) {
        LogUtils.i("ChaosDispatch", str);
    }

    public static void logWarn(String str) {
        LogUtils.w("ChaosDispatch", str);
    }

    public static void logErrorDefault(String str) {
        LogUtils.e("ChaosDispatch", str);
    }

    /**
     * Here str is used as the tag, not as a message.
     */
    public static void logThrowable(String str, Throwable th) {
        LogUtils.e(str, th);
    }

    public static void logInfoWithTag(String tag, String message) {
        LogUtils.i(tag, message);
    }

    public static void logDebugWithTag(String tag, String message) {
        LogUtils.d(tag, message);
    }

    public static void logWarnWithTag(String tag, String message) {
        LogUtils.w(tag, message);
    }

    public static void logErrorWithTag(String tag, String message) {
        LogUtils.e(tag, message);
    }

    public static void logErrorWithThrowable(String tag, Throwable throwable) {
        LogUtils.e(tag, throwable);
    }

    public static void logErrorWithTagAndThrowable(String tag, String message, Throwable throwable) {
        LogUtils.e(tag, message, throwable);
    }

    public static void logThrowableWithTag(String tag, Throwable throwable) {
        LogUtils.e(tag, throwable);
    }

    public static void logError(String tag, Throwable throwable) {
        LogUtils.e(tag, throwable);
    }

    public static boolean isLogEnabled() {
        return LogUtils.isEnabled;
    }
}
