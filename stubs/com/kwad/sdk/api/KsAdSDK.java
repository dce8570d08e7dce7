// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api; not served by any registry): the SDK entry.
// It keeps the init config; its load manager has no ads (see KsLoadManager).
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static Context context;
    private static SdkConfig config;
    private static int themeMode;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static void init(Context appContext, SdkConfig sdkConfig) {
        context = appContext.getApplicationContext();
        config = sdkConfig;
    }

    public static void setThemeMode(int mode) {
        themeMode = mode;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
