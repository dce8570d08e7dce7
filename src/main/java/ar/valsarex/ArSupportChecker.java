/*
 * Checks whether the device can run the AR features: Android 7.0 or later and an OpenGL ES version
 * of at least 3.0 as reported by ActivityManager; showNotSupported shows a long toast.
 */
package ar.valsarex;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.talvatra.biz.second.R;

/**
 * @description: 检测设备是否支持AR（Android 7.0 及以上，OpenGL ES 3.0 及以上）
 */

public class ArSupportChecker {
    public static final double MIN_OPENGL_VERSION = 3.0;

    public static boolean isSupported(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        String openGlVersion = activityManager.getDeviceConfigurationInfo().getGlEsVersion();
        // getGlEsVersion returns a string such as "3.0", which parses as a double; "3.0" passes
        // and "2.0" fails.
        return Double.parseDouble(openGlVersion) >= MIN_OPENGL_VERSION;
    }

    public static void showNotSupported(Activity activity) {
        Toast.makeText(activity, R.string.not_support_for_not_compatible, Toast.LENGTH_LONG).show();
    }
}
