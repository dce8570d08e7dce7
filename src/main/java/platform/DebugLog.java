/*
 * Writes debug strings at error level, only while enabled is true.
 */
package platform;

import android.util.Log;

public class DebugLog {
    public static boolean enabled;

    // 用于debug
    public static void log(String s) {
        if (enabled) {
            Log.e("OkHttp", s);
        }
    }
}
