/*
 * Writes debug and error messages to Logcat. The class keeps no state, so one shared instance
 * serves every caller.
 */
package com.pingan.crouter.utils;

import android.util.Log;

import com.pingan.crouter.core_base.IPageLogger;

/**
 * The router's default logger: android.util.Log.
 */
public final class RouterDefaultLogger implements IPageLogger {
    /**
     * Created when the class loads, so instance() never returns null.
     */
    private static final RouterDefaultLogger INSTANCE = new RouterDefaultLogger();

    public static RouterDefaultLogger instance() {
        return INSTANCE;
    }

    @Override
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
