/*
 * Static wrappers over one private SharedPreferences file, looked up through the application
 * instance on every call. Getters without a default return false, 0 or null. Each putter opens its
 * own editor and finishes with apply. apply updates the in-memory values at once and writes to
 * disk asynchronously, so a following getter already sees the new value.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvatra.mesure.App;

import java.util.Map;
import java.util.Set;

public final class SpUtil {
    /**
     * Changing this name sends every call to a different, empty file, and all stored values would
     * read as defaults.
     */
    public static final String PREF_NAME = "com.minitoos.sp.common";

    /**
     * Android caches SharedPreferences per name within a process, so repeated calls share one
     * instance.
     */
    public static SharedPreferences getPrefs() {
        Context ctx = getContext();
        return ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static Map<String, ?> getAll() {
        return getPrefs().getAll();
    }

    /**
     * Reading a key with a getter of a different type than it was stored with throws
     * ClassCastException.
     */
    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    /**
     * If App.getInstance() returns null, getPrefs throws a NullPointerException.
     */
    public static Context getContext() {
        return App.getInstance();
    }

    public static float getFloat(String key) {
        return getFloat(key, 0);
    }

    public static float getFloat(String key, float defValue) {
        return getPrefs().getFloat(key, defValue);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static long getLong(String key) {
        return getLong(key, 0);
    }

    public static long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static Set<String> getStringSet(String key) {
        return getStringSet(key, null);
    }

    /**
     * The returned set must not be modified; copy it before editing and store the copy.
     */
    public static Set<String> getStringSet(String key, Set<String> defValue) {
        return getPrefs().getStringSet(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static void putFloat(String key, float value) {
        getPrefs().edit().putFloat(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    /**
     * A null value removes the key.
     */
    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static void putStringSet(String key, Set<String> value) {
        getPrefs().edit().putStringSet(key, value).apply();
    }

}
