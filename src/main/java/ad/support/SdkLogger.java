package ad.support;

import android.util.Log;

/**
 * Log of the calrizo SDK, under one tag.
 */
public class SdkLogger {
    /**
     * Filtering logcat on this tag shows the SDK's lines only.
     */
    public static final String TAG = "CalrizoSdk";

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }
}
