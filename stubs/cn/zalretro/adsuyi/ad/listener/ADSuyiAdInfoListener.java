// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): the load result of an ad.
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;

public interface ADSuyiAdInfoListener<T extends ADSuyiAdInfo> {
    void onAdReceive(T adInfo);

    void onAdFailed(ADSuyiError error);
}
