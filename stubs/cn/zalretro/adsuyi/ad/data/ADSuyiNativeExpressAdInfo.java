// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): a native ad the network renders itself.
package cn.zalretro.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;

public interface ADSuyiNativeExpressAdInfo extends ADSuyiNativeAdInfo {
    View getNativeExpressAdView(ViewGroup container);

    void render(ViewGroup container);
}
