/*
 * Holds the server hosts and API paths for the ad service. It picks the host from the environment
 * value in the SDK init params. Both fetchers build their request URLs as getBaseUrl() plus a path
 * from ApiPath.
 */
package com.talvatra.commonlib.advertise.data.http;

import com.talvatra.commonlib.advertise.data.MeituAdManager;
import com.talvatra.commonlib.advertise.data.bean.MTSdkInitParams;

public class ApiUrls {
    public static final String EMPTY = "";

    public static final class ServerHost{
        public static final String PROD_HOST = "https://api.adsdk.example";
        public static final String PRE_HOST = "https://pre-api.adsdk.example";
        public static final String DAILY_HOST = "https://daily-api.adsdk.example";
    }

    /**
     * Each path is appended to the host returned by getBaseUrl.
     */
    public static final class ApiPath{
        public static final String GETAD_PATH = "/union/sdk/getad"; // 获取广告
        public static final String SETTING_PATH = "/union/sdk/setting"; // 获取配参
    }

    /**
     * Maps the environment to a host. For example, 3 gives the daily host and 2 gives the
     * pre-release host. A value of 1, or any other value such as 5, gives the production host.
     */
    public static String getBaseUrl(){
        String host;
        // If the SDK has no init params yet, the switch sees 0 and falls to the production host.
        MTSdkInitParams mtSdkInitParams = MeituAdManager.getParams();
        // 环境：1 正式，2 预发布，3 日常
        switch(mtSdkInitParams == null ? 0 : mtSdkInitParams.getEnvironment()){
            case 3:
                host = ServerHost.DAILY_HOST;
                break;

            case 2:
                host = ServerHost.PRE_HOST;
                break;

            case 1:
            default:
                host = ServerHost.PROD_HOST;
                break;

        }
        return host;
    }
}
