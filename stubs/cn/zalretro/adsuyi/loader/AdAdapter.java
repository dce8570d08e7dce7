// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): the network source asked for one ad.
package cn.zalretro.adsuyi.loader;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;

public class AdAdapter {
    private final ADSuyiPlatformPosId platformPosId;

    public AdAdapter(ADSuyiPlatformPosId platformPosId) {
        this.platformPosId = platformPosId;
    }

    public ADSuyiPlatformPosId getPlatformPosId() {
        return platformPosId;
    }
}
