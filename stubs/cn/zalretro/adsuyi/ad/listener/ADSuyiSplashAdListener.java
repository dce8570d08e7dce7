// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): splash events.
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;

public interface ADSuyiSplashAdListener extends ADSuyiAdInfoSkipListener<ADSuyiAdInfo> {
    void onAdExpose(ADSuyiAdInfo adInfo);

    void onAdClick(ADSuyiAdInfo adInfo);

    void onAdClose(ADSuyiAdInfo adInfo);

    void onReward(ADSuyiAdInfo adInfo);

    void onADTick(long countDownTime);
}
