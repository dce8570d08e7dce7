// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): a loaded native (info-flow) ad.
package cn.zalretro.adsuyi.ad.data;

public interface ADSuyiNativeAdInfo extends ADSuyiAdInfo {
    boolean isNativeExpress();
}
