// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): an ad the network returned.
package cn.zalretro.adsuyi.ad.data;

public interface ADSuyiAdInfo {
    boolean isReleased();

    void release();
}
