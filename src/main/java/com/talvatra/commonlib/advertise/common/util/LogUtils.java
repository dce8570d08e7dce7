/*
 * Each output method checks a static switch before writing to android.util.Log; the level methods
 * use isEnabled and flow uses flowEnabled. Both switches start off, and the overloads without a
 * tag write under TAG.
 */
package com.talvatra.commonlib.advertise.common.util;

import android.util.Log;

/**
 * The ad layer's log: callers test isEnabled before building a message; setEnableLog switches it.
 * The "flow" log (the ad loading steps) has its own switch, enableFlow.
 */
public class LogUtils {
    private static final String TAG = "MeituAd";
    private static final String FLOW_TAG = "MeituAdFlow";
    /**
     * Public so callers can skip building costly messages while logging is off; setEnableLog is
     * the only writer here.
     */
    public static boolean isEnabled = false;
    private static boolean flowEnabled = false;

    public static void setEnableLog(boolean enable) {
        isEnabled = enable;
    }

    public static void enableFlow(boolean enable) {
        flowEnabled = enable;
    }

    public static void flow(String message) {
        if (flowEnabled) Log.i(FLOW_TAG, message);
    }

    public static void d(String message) {
        d(TAG, message);
    }

    public static void d(String tag, String message) {
        // String.valueOf turns a null message into the text "null" instead of passing null to Log.
        if (isEnabled) Log.d(tag, String.valueOf(message));
    }

    public static void i(String message) {
        i(TAG, message);
    }

    public static void i(String tag, String message) {
        if (isEnabled) Log.i(tag, String.valueOf(message));
    }

    public static void w(String message) {
        w(TAG, message);
    }

    public static void w(String tag, String message) {
        if (isEnabled) Log.w(tag, String.valueOf(message));
    }

    public static void e(String message) {
        e(TAG, message);
    }

    public static void e(String tag, String message) {
        if (isEnabled) Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, Throwable throwable) {
        // The throwable's string form is the message, followed by its stack trace.
        if (isEnabled) Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (isEnabled) Log.e(tag, String.valueOf(message), throwable);
    }

    public static void printStackTrace(Throwable throwable) {
        // A null throwable writes nothing; otherwise the whole trace goes out as one entry under
        // TAG.
        if (isEnabled && throwable != null) Log.e(TAG, Log.getStackTraceString(throwable));
    }
}
