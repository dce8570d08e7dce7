// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): a loaded reward video.
package cn.zalretro.adsuyi.ad.data;

import android.app.Activity;

public interface ADSuyiRewardVodAdInfo extends ADSuyiAdInfo {
    void showRewardVod(Activity activity);
}
