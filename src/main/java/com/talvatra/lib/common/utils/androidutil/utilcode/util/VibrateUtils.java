/*
 * Thin static wrapper over the system Vibrator. Each call gets the instance through getVibrator,
 * which looks it up from the application context on first use and caches it in the public static
 * field, and returns quietly when none is available.
 */
package com.talvatra.lib.common.utils.androidutil.utilcode.util;

import static android.Manifest.permission.VIBRATE;

import android.content.Context;
import android.os.Vibrator;

import androidx.annotation.RequiresPermission;

import com.blankj.utilcode.util.Utils;

public final class VibrateUtils {

    public static Vibrator vibrator;

    /**
     * The constructor is public but always throws, so the class is used only through its static
     * members.
     */
    public VibrateUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    @RequiresPermission(VIBRATE)
    public static void vibrate(final long milliseconds) {
        Vibrator vibrator = getVibrator();
        if (vibrator == null) return;
        vibrator.vibrate(milliseconds);
    }

    @RequiresPermission(VIBRATE)
    public static void vibrate(final long[] pattern, final int repeat) {
        Vibrator vibrator = getVibrator();
        if (vibrator == null) return;
        // Per the platform Vibrator API, repeat is the index in pattern to loop from, or -1 to
        // play the pattern once.
        vibrator.vibrate(pattern, repeat);
    }

    @RequiresPermission(VIBRATE)
    public static void cancel() {
        Vibrator vibrator = getVibrator();
        if (vibrator == null) return;
        vibrator.cancel();
    }

    public static Vibrator getVibrator() {
        if (vibrator == null) {
            vibrator = (Vibrator) Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE);
        }
        return vibrator;
    }
}
