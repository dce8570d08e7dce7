/*
 * Keeps a single process-wide registry of SDK configurations keyed by name and passes the whole
 * list to ThirdAdInitializer for start-up. Every access goes through methods synchronized on the
 * one instance.
 */
package com.talvatra.commonlib.advertise.ads;

import androidx.annotation.StringDef;

import com.talvatra.commonlib.advertise.data.bean.adn.Initial;
import com.talvatra.commonlib.advertise.data.callback.IInitListener;

import app.ads.thirdsdk.ThirdAdInitializer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the configured third-party SDKs by name and starts them through ThirdAdInitializer;
 * an SDK that fails its checks there is removed again.
 */
public class ThirdSDKManager {

    /**
     * Limits the name arguments to the two listed names, checked at compile time only.
     */
    @StringDef({"adMob", "adMobile"})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ThirdSdkName {
    }

    private static final ThirdSDKManager INSTANCE = new ThirdSDKManager();

    private final Map<String, Initial> initials = new LinkedHashMap<>();

    public static ThirdSDKManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initSdks(ArrayList<Initial> sdks, IInitListener listener) {
        if (sdks != null) {
            for (Initial initial : sdks) {
                if (initial != null) {
                    // A later entry with the same name replaces the earlier one, and the map keeps
                    // first-insertion order.
                    initials.put(initial.getSdkName(), initial);
                }
            }
        }
        // The list is passed on as given, including null entries and a null list.
        ThirdAdInitializer.getInstance().initThirdSdk(sdks, listener);
    }

    public synchronized Initial getInitial(@ThirdSdkName String sdkName) {
        return initials.get(sdkName);
    }

    public synchronized void removeInitial(@ThirdSdkName String sdkName) {
        initials.remove(sdkName);
    }
}
