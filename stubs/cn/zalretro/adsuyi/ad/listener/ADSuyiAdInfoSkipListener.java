// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): the load result of an ad the user may skip.
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;

public interface ADSuyiAdInfoSkipListener<T extends ADSuyiAdInfo> extends ADSuyiAdInfoListener<T> {
    void onAdSkip(T adInfo);
}
