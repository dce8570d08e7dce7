// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): view helpers.
package cn.zalretro.adsuyi.util;

import android.view.View;
import android.view.ViewGroup;

public class ADSuyiViewUtil {
    /**
     * Puts the ad view alone into the container.
     */
    public static void addAdViewToAdContainer(ViewGroup container, View adView) {
        if (container == null || adView == null) {
            return;
        }
        if (adView.getParent() == container && container.getChildCount() == 1) {
            return;
        }
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView);
    }
}
