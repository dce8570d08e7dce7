package engine;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.calrizo.ad.model.AdResponse;
import com.calrizo.ad.model.AdSlot;
import com.calrizo.ad.model.AdSlotInfo;

import com.calrizo.biz.receiver.CalrizoPackageInstallReceiver;

import error.AdError2;
import sdkcore.SdkCore;

/**
 * The calrizo SDK's engine: started by {@link SdkCore#init}, it holds the slot configuration the
 * ads are loaded with and tells the host's callback how the start went.
 */
public class AdEngine {
    /**
     * volatile, so the double-checked getInstance never shows another thread a half-built engine.
     */
    public static volatile AdEngine instance;
    public boolean started;
    public boolean testMode;
    public AdResponse config;
    public CalrizoPackageInstallReceiver installReceiver;
    public String currentPosId;

    public static AdEngine getInstance() {
        if (instance == null) {
            synchronized (AdEngine.class) {
                if (instance == null) {
                    instance = new AdEngine();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the engine: from now on the installs and removals of advertised apps reach their
     * download tasks.
     */
    public void start() {
        // started is set before the context check, so the engine counts as started even when no
        // receiver could be registered.
        started = true;
        Context context = SdkCore.getInstance().getContext();
        // The receiver is registered at most once per engine. A second start only reports success
        // again.
        if (installReceiver == null && context != null) {
            installReceiver = new CalrizoPackageInstallReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package broadcasts carry package: URIs. Without this data scheme the filter matches
            // none of them.
            filter.addDataScheme("package");
            context.registerReceiver(installReceiver, filter);
        }
        // With no host callback, the start result goes unreported.
        if (SdkCore.getInstance().getCallback() != null) {
            SdkCore.getInstance().getCallback().onInitSuccess();
        }
    }

    public void dispatchError(AdError2 error) {
        if (SdkCore.getInstance().getCallback() != null) {
            SdkCore.getInstance().getCallback().onInitFailed(error);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isTestMode() {
        return testMode;
    }

    /**
     * The slot configuration from the calrizo server: the slots by position id, and the URL ads
     * are requested from.
     */
    public void setConfig(AdResponse config) {
        this.config = config;
    }

    public AdSlot getSlot(String posId) {
        // Any missing piece gives null rather than an exception.
        if (config == null || config.getAdMap() == null || posId == null) {
            return null;
        }
        return config.getAdMap().get(posId);
    }

    public void setCurrentPosId(String posId) {
        this.currentPosId = posId;
    }

    /**
     * The slot of the ad request being set up.
     */
    public AdSlot getAdSlot(Context context) {
        // The context is not used. The slot comes from the position id last set.
        return getSlot(currentPosId);
    }

    /**
     * The token the server gave with the configuration, which a splash ad carries.
     */
    public String getToken() {
        return config == null ? "" : config.getToken();
    }

    public String getAdUrl() {
        // This is null until a configuration is set, so callers check it before requesting ads.
        return config == null ? null : config.getUrl();
    }

    public AdSlotInfo getCurrentSlot() {
        return config == null ? null : config.getSlotInfo();
    }
}
