// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): full-screen video events.
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiFullScreenVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;

public interface ADSuyiFullScreenVodAdListener extends ADSuyiAdInfoListener<ADSuyiFullScreenVodAdInfo> {
    void onAdExpose(ADSuyiFullScreenVodAdInfo adInfo);

    void onAdClick(ADSuyiFullScreenVodAdInfo adInfo);

    void onAdClose(ADSuyiFullScreenVodAdInfo adInfo);

    void onVideoCache(ADSuyiFullScreenVodAdInfo adInfo);

    void onVideoComplete(ADSuyiFullScreenVodAdInfo adInfo);

    void onVideoError(ADSuyiFullScreenVodAdInfo adInfo, ADSuyiError error);
}
