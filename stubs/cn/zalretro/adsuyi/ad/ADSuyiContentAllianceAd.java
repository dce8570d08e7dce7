// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): a content-alliance (content
// page) ad an adapter loader is asked for.
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

public interface ADSuyiContentAllianceAd {
    Activity getActivity();

    boolean isReleased();
}
