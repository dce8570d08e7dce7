/*
 * Holds process-wide SDK state in a lazily created singleton. init stores the application context,
 * the location config and the screen density, then starts the ad engine, and the getters expose
 * these values to the rest of the SDK. Config-derived getters return null or false until init has
 * stored a config.
 */
package sdkcore;

import android.content.Context;

import androidx.annotation.NonNull;

import ad.LocationConfig;
import ad.AdImageLoader;
import ad.support.NetworkUtils;
import ad.support.SdkLogger;

import callback.SdkCallback;

import engine.AdEngine;

import error.AdError2;

/**
 * SDK 核心类
 */
public class SdkCore {

    public static volatile SdkCore instance;
    public LocationConfig config;
    public Context context;
    public float density;
    public int densityDpi;
    public SdkCallback callback;
    public boolean flutterProject;

    public static SdkCore getInstance() {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built instance, and the lock makes sure only one instance is created.
        if (instance == null) {
            synchronized (SdkCore.class) {
                if (instance == null) {
                    instance = new SdkCore();
                }
            }
        }
        return instance;
    }

    public static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public String getAppId() {
        return config == null ? null : config.getAppId();
    }

    public LocationConfig getConfig() {
        return config;
    }

    public Context getContext() {
        return context;
    }

    public AdImageLoader getSettings() {
        return config == null ? null : config.getImageLoader();
    }

    public float getDensity() {
        return density;
    }

    public int getDensityDpi() {
        return densityDpi;
    }

    public String getVersion() {
        return "2.0.0.1";
    }

    public SdkCallback getCallback() {
        return callback;
    }

    public void init(@NonNull Context context, @NonNull LocationConfig config) {
        // A stored config makes any later init a no-op. Because config is assigned before the
        // process check, this holds even when that check stops startup.
        if (this.config != null) {
            return;
        }
        config.prepare();

        // Keeping the application context rather than the caller's context keeps this singleton
        // from holding an activity beyond its life.
        this.context = context.getApplicationContext();
        this.config = config;
        density = context.getResources().getDisplayMetrics().density;
        densityDpi = context.getResources().getDisplayMetrics().densityDpi;

        // 主进程校验，拒绝在子进程初始化 SDK
        if (!config.requiresMainProcess() && !NetworkUtils.isMainProcess(context)) {
            AdEngine.getInstance().dispatchError(new AdError2(-1016,
                    "SDK\u521d\u59cb\u5316\u5fc5\u987b\u5728\u4e3b\u8fdb\u7a0b"));
            return;
        }
        AdEngine.getInstance().start();
    }

    public void initWithCallback(@NonNull Context context, @NonNull LocationConfig config, @NonNull SdkCallback callback) {
        // The callback is stored before init runs, so it is in place even when init returns early.
        this.callback = callback;
        init(context, config);
    }

    public boolean isReady() {
        return config != null && config.isValid();
    }

    public boolean isFlutterProject() {
        return flutterProject;
    }

    @Deprecated
    public void markFlutterProject() {
        SdkLogger.logDebug("is flutter project");
        flutterProject = true;
    }

    public boolean isSupported() {
        return config != null && config.isSupported();
    }
}
