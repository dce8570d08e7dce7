// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): the ids of a direct Kuaishou
// splash request.
package cn.zalretro.adsuyi.ad.api;

public class KsSplashAdRequestInfo {
    private final String appId;
    private final String posId;
    private final String extraId;
    private final int type;

    public KsSplashAdRequestInfo(String appId, String posId, String extraId, int type) {
        this.appId = appId;
        this.posId = posId;
        this.extraId = extraId;
        this.type = type;
    }

}
