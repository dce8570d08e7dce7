/*
 * Runs SDK startup in a fixed order. It first stores the app id, channel and region in the
 * SdkConfig2 singleton, then requests an AdSettings update. Last, it initializes the listed
 * third-party SDKs, which report through iInitListener.
 */
package sdk.startup;

import android.content.Context;

import com.talvatra.commonlib.advertise.ads.ThirdSDKManager;
import com.talvatra.commonlib.advertise.data.bean.adn.Initial;
import com.talvatra.commonlib.advertise.data.callback.IInitListener;

import app.lorveno.AdSettings;

import java.util.ArrayList;

public class SdkBootstrap {
    public static void init(Context ctx, String appId, String channel, String region, ArrayList<Initial> arr, IInitListener iInitListener){
        // region must be non-null, because SdkConfig2.init lowercases it.
        SdkConfig2.getInstance().init(ctx, appId, channel, region);
        AdSettings.getInstance(ctx).requestSettingUpdate();
        ThirdSDKManager.getInstance().initSdks(arr, iInitListener);
    }
}
