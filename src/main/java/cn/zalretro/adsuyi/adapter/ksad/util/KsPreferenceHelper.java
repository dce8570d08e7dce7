package cn.zalretro.adsuyi.adapter.ksad.util;

import android.content.Context;

/**
 * The Kuaishou adapter's stored values (the cached bid price under the platform name).
 */
public class KsPreferenceHelper {
    private static final String PREFERENCE_NAME = "adsuyi_ksad";

    public static String getString(Context context, String key, String defaultValue) {
        // With no context the default comes back instead of a lookup.
        if (context == null) {
            return defaultValue;
        }
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
