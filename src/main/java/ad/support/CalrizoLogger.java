/*
 * Wraps android.util.Log behind checks on the shared AdEngine and SdkCore singletons. Most methods
 * write only when isDebugEnabled holds, meaning the engine is in test mode or the core reports
 * ready. logDebugIfEnabled adds the SDK config's log flag as a second gate, logInfoIfTestMode
 * checks test mode alone, and logDebugDefault writes with no check.
 */
package ad.support;

import android.util.Log;

import engine.AdEngine;
import sdkcore.SdkCore;

public class CalrizoLogger {
    private static final String TAG = "CalrizoLog";


    /**
     * Returns false while the SDK config or its log config is missing, so messages logged before
     * the config exists are dropped.
     */
    public static boolean isConfigDebug() {
        if (AdEngine.getInstance().getSdkConfig() == null)
            return false;

        if (AdEngine.getInstance().getSdkConfig().getLogConfig() == null)
            return false;

        return AdEngine.getInstance().getSdkConfig().getLogConfig().isDebug();

    }

    public static boolean isDebugEnabled() {
        return AdEngine.getInstance().isTestMode() || SdkCore.getInstance().isReady();
    }

    public static boolean isTestMode() {
        return AdEngine.getInstance().isTestMode();
    }


    public static void logDebugIfEnabled(String message) {
        if (isConfigDebug()) {
            logDebug(message);
        }
    }

    public static void logInfoIfTestMode(String tag, String message) {
        if (isTestMode()) {
            Log.i(tag, message);
        }
    }

    public static void logDebug(String message) {
        logDebugTag(TAG, message);

    }

    public static void logDebugDefault(String message) {
        Log.d(TAG, message);
    }

    public static void logDebugTag(String tag, String message) {
        if (isDebugEnabled()) {
            Log.d(tag, message);
        }
    }

    public static void logError(String message) {
        logErrorTag(TAG, message);
    }

    public static void logErrorTag(String tag, String message) {
        if (isDebugEnabled()) {
            Log.e(tag, message);
        }
    }

    public static void logInfo(String message) {
        logInfoTag(TAG, message);

    }

    public static void logInfoTag(String tag, String message) {
        if (isDebugEnabled()) {
            Log.i(tag, message);
        }
    }
}
