// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): a loaded full-screen video.
package cn.zalretro.adsuyi.ad.data;

import android.app.Activity;

public interface ADSuyiFullScreenVodAdInfo extends ADSuyiAdInfo {
    boolean hasShown();

    void showFullScreenVod(Activity activity);
}
