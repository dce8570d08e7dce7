// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): content-alliance (content page) ad events.
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.error.ADSuyiError;

public interface ADSuyiContentAllianceAdListener {
    void onAdFailed(ADSuyiError error);
}
