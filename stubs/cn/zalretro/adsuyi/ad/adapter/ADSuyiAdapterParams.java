// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): what an adapter loader is
// asked for: the app's position and the platform's source of it.
package cn.zalretro.adsuyi.ad.adapter;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;

public class ADSuyiAdapterParams {
    private final String platform;
    private final String posId;
    private final ADSuyiPlatformPosId platformPosId;

    public ADSuyiAdapterParams(String platform, String posId, ADSuyiPlatformPosId platformPosId) {
        this.platform = platform;
        this.posId = posId;
        this.platformPosId = platformPosId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPosId() {
        return posId;
    }

    public ADSuyiPlatformPosId getPlatformPosId() {
        return platformPosId;
    }
}
