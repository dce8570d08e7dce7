/*
 * Base for the SDK loaders. It stores the request parameters and the network callback in public
 * fields, which subclasses read; the info-flow loader nulls the network field after a load result.
 */
package admob;

import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdn;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.AdRequestParams;
import com.talvatra.commonlib.advertise.common.util.LogUtils;

/**
 * 持有请求参数与第三方 adNetwork 的基类
 */
public class AdMobInteractive {

    public static final String TAG = "AdMobileAdLoadInteractive";
    /**
     * Read once when the class loads, so later changes to LogUtils.isEnabled don't affect the
     * constructor log.
     */
    public static final boolean DEBUG = LogUtils.isEnabled;

    public AdRequestParams requestParams;

    public IAdn adNetwork;


    public AdMobInteractive(AdRequestParams requestParams, IAdn adNetwork) {
        if (DEBUG)
            LogUtils.d(TAG, "AdMobileAdLoadInteractive() called with: requestParams = [" + requestParams + "], adNetwork = [" + adNetwork + "]");
        this.requestParams = requestParams;
        this.adNetwork = adNetwork;
    }

}
