// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): its log.
package cn.zalretro.adsuyi.util;

import android.util.Log;

public class ADSuyiLogUtil {
    private static final String TAG = "ADSuyi";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void ti(String tag, String message) {
        Log.i(tag, message);
    }
}
