/*
 * Reads and writes typed values in a single private shared-preferences file named by PREFS_NAME,
 * fetched anew through getPrefs on every call. Each put method opens its own editor and applies
 * it, so the value is visible to reads at once while the disk write happens asynchronously.
 * Reading a key with a getter of a different type than it was stored with makes SharedPreferences
 * throw ClassCastException. Separate puts are separate applies, so they are not atomic as a group.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
    public static final String PREFS_NAME = "meituadsetting";

    /**
     * Clears whichever preferences object is passed, which need not be the PREFS_NAME file. The
     * context argument is not used.
     */
    public static void clearPreferences(Context context, SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return getPrefs(context).getFloat(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getPrefs(context).getLong(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    /**
     * Requires a non-null context. MODE_PRIVATE keeps the file readable only by this app's user
     * ID.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean contains(Context context, String key) {
        return getPrefs(context).contains(key);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putFloat(Context context, String key, float value) {
        getPrefs(context).edit().putFloat(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }
}
