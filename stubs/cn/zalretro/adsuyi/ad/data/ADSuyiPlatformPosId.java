// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): one network source of an ad position.
package cn.zalretro.adsuyi.ad.data;

public class ADSuyiPlatformPosId {
    private final String platform;
    private final String platformPosId;
    private final boolean bidType;

    public ADSuyiPlatformPosId(String platform, String platformPosId, boolean bidType) {
        this.platform = platform;
        this.platformPosId = platformPosId;
        this.bidType = bidType;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatformPosId() {
        return platformPosId;
    }

    public boolean isBidType() {
        return bidType;
    }
}
