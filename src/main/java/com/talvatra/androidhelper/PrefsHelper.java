/*
 * Reads and writes one key in the private SharedPreferences file "IMI". open must come first: it
 * stores the key, preferences and editor in static fields and returns the single shared instance.
 * Every later read or write therefore uses the key from the most recent open call, across all
 * callers.
 */
package com.talvatra.androidhelper;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public final static String PREFS_NAME = "IMI";
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    public static String prefKey;

    public PrefsHelper() {
    }

    public static PrefsHelper open(Context context, String key) {
        // Replaces the key for every holder of the instance.
        prefKey = key;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
        return InstanceHolder.getInstance();
    }

    public boolean readBoolean() {
        return prefs.getBoolean(prefKey, false);
    }

    public float readFloat() {
        return prefs.getFloat(prefKey, 0f);
    }

    public String readString() {
        // A missing key yields false, 0f or an empty string.
        return prefs.getString(prefKey, "");
    }

    public void writeBoolean(final boolean value) {
        editor.putBoolean(prefKey, value);
        // commit writes synchronously and blocks until the file is saved.
        editor.commit();
    }

    public void writeFloat(final float value) {
        editor.putFloat(prefKey, value);
        editor.commit();
    }

    public void writeString(final String value) {
        editor.putString(prefKey, value);
        editor.commit();
    }

    public static class InstanceHolder {
        public static final PrefsHelper INSTANCE = new PrefsHelper();

        public static PrefsHelper getInstance() {
            return INSTANCE;
        }
    }
}
