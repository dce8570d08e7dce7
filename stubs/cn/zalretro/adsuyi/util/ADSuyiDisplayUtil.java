// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): display helpers.
package cn.zalretro.adsuyi.util;

import android.content.res.Resources;

public class ADSuyiDisplayUtil {
    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
