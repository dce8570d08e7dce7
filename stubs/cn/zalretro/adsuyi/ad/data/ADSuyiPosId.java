// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): an ad position of the app.
package cn.zalretro.adsuyi.ad.data;

public class ADSuyiPosId {
    private final String posId;

    public ADSuyiPosId(String posId) {
        this.posId = posId;
    }

}
