package com.talvatra.lib.common.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <pre>
 *     desc   : 更好用的 {@link SharedPreferences}
 * </pre>
 */
public final class SpUtils {

    /**
     * init must set this before any constructor, getInstance or getDefault call, or a
     * NullPointerException follows.
     */
    public static Application application;
    public final SharedPreferences prefs;
    /**
     * Holds one wrapper per preferences name, reused by getInstance.
     */
    public static final ConcurrentHashMap<String, SpUtils> instances = new ConcurrentHashMap<>();

    public SpUtils(String spName) {
        prefs = application.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * @return the single {@link SpUtils} instance
     */
    public static SpUtils getDefault() {
       // The default file takes its name from the package.
       return getInstance(application.getPackageName());
    }

    /**
     * Get the single {@link SpUtils} instance.
     *
     * @param spName The name of sp.
     * @return the single {@link SpUtils} instance
     */
    public static SpUtils getInstance(String spName) {
        // Null, empty and whitespace-only names all share the "spUtils" file.
        if (isBlank(spName)) {
            spName = "spUtils";
        }
        SpUtils spUtils = instances.get(spName);
        if (null == spUtils) {
            spUtils = new SpUtils(spName);
            instances.put(spName, spUtils);
        }
        return spUtils;
    }

    public static void init(Application application) {
        SpUtils.application = application;
    }

    /**
     * Returns true for null, empty and whitespace-only strings.
     */
    public static boolean isBlank(String str) {
        if (str == null) return true;
        int strLen = str.length();
        for (int i = 0; i < strLen; ++i) {
            if (!Character.isWhitespace(str.charAt(i))) return false;
        }
        return true;
    }

    /**
     * Remove the pref by key.
     *
     * @param key The key of pref.
     */
    public void remove(@NonNull final String key) {
        // All writes here use apply(). Memory updates at once, while the disk write happens in the
        // background and reports no failure.
        prefs.edit().remove(key).apply();
    }

    /**
     * Remove all prefs.
     */
    public void clear() {
        prefs.edit().clear().apply();
    }

    /**
     * Return whether the pref exists in prefs.
     *
     * @param key The key of pref.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public boolean contains(@NonNull final String key) {
        return prefs.contains(key);
    }

    /**
     * Return the value of pref found by key.
     *
     * @param key The key of pref.
     * @return the value of pref found by key
     */
    public Object getValue(@NonNull final String key) {
        // getAll builds a map of the whole file on each call. The typed getters avoid that for a
        // single key.
        return prefs.getAll().get(key);
    }

    /**
     * Return the all prefs in prefs.
     *
     * @return the all prefs in prefs
     */
    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    /**
     * Return the value of the pref found by key.
     *
     * @param key The key of pref.
     * @return the value of the pref found by key
     */
    public boolean getBoolean(@NonNull final String key) {
        return getBooleanOr(key, false);
    }

    /**
     * Return the value of the pref found by key.
     *
     * @param key          The key of pref.
     * @param defaultValue If prefs doesn't contain the pref, default value will be returned.
     * @return the value of the pref found by key
     */
    public boolean getBooleanOr(@NonNull final String key, final boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Return the value of the pref found by key.
     *
     * @param key The key of pref.
     * @return the value of the pref found by key
     */
    public float getFloat(@NonNull final String key) {
        return getFloatOr(key, -1f);
    }

    /**
     * Return the value of the pref found by key.
     *
     * @param key          The key of pref.
     * @param defaultValue If prefs doesn't contain the pref, default value will be returned.
     * @return the value of the pref found by key
     */
    public float getFloatOr(@NonNull final String key, final float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    /**
     * Return the value of the pref found by key.
     *
     * @param key The key of pref.
     * @return the value of the pref found by key
     */
    public int getInt(@NonNull final String key) {
        // Missing keys give -1 here, in getFloat and in getLong, so a stored -1 looks the same as
        // an absent key. contains tells the two apart.
        return getIntOr(key, -1);
    }

    /**
     * Return the value of the pref found by key.
     *
     * @param key          The key of pref.
     * @param defaultValue If prefs doesn't contain the pref, default value will be returned.
     * @return the value of the pref found by key
     */
    public int getIntOr(@NonNull final String key, final int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    /**
     * Return the value of the pref found by key.
     *
     * @param key The key of pref.
     * @return the value of the pref found by key
     */
    public long getLong(@NonNull final String key) {
        return getLongOr(key, -1L);
    }

    /**
     * Return the value of the pref found by key.
     *
     * @param key          The key of pref.
     * @param defaultValue If prefs doesn't contain the pref, default value will be returned.
     * @return the value of the pref found by key
     */
    public long getLongOr(@NonNull final String key, final long defaultValue) {
        // If the key holds a value of another type, getLong throws. The value is then overwritten
        // with defaultValue, which is also returned, so a stored int 5 becomes defaultValue.
        try {
            return prefs.getLong(key, defaultValue);
        }catch (Exception e){
            e.printStackTrace();
            prefs.edit().putLong(key, defaultValue).apply();
            return defaultValue;
        }


    }

    /**
     * Return the value of the pref found by key.
     *
     * @param key The key of pref.
     * @return the value of the pref found by key
     */
    public String getString(@NonNull final String key) {
        return getStringOr(key, "");
    }

    /**
     * Return the value of the pref found by key.
     *
     * @param key          The key of pref.
     * @param defaultValue If prefs doesn't contain the pref, default value will be returned.
     * @return the value of the pref found by key
     */
    public String getStringOr(@NonNull final String key, @NonNull final String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * Return the value of the pref found by key.
     *
     * @param key The key of pref.
     * @return the value of the pref found by key
     */
    public Set<String> getStringSet(@NonNull final String key) {
        // The set returned by SharedPreferences should not be modified. Copy it before changing it
        // and put the copy back.
        return getStringSetOr(key, Collections.<String>emptySet());
    }

    /**
     * Return the value of the pref found by key.
     *
     * @param key          The key of pref.
     * @param defaultValue If prefs doesn't contain the pref, default value will be returned.
     * @return the value of the pref found by key
     */
    public Set<String> getStringSetOr(@NonNull final String key, @NonNull final Set<String> defaultValue) {
        return prefs.getStringSet(key, defaultValue);
    }

    /**
     * Put the pref into prefs.
     *
     * @param key   The key of pref.
     * @param value The value of pref.
     */
    public void putFloat(@NonNull final String key, final float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public void putInt(@NonNull final String key, final int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(@NonNull final String key, final long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * Null or empty values are stored as "", so the key exists afterwards and getStringOr returns
     * "" instead of its default.
     */
    public void putString(@NonNull final String key, @Nullable final String value) {
        if (TextUtils.isEmpty(value)){
            prefs.edit().putString(key, "").apply();
        }else {
            prefs.edit().putString(key, value).apply();
        }
    }

    /**
     * Put the pref into prefs.
     *
     * @param key    The key of pref.
     * @param values The value of pref.
     */
    public void putStringSet(@NonNull final String key, @NonNull final Set<String> values) {
        prefs.edit().putStringSet(key, values).apply();
    }

    /**
     * Put the pref into prefs.
     *
     * @param key   The key of pref.
     * @param value The value of pref.
     */
    public void putBoolean(@NonNull final String key, final boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
