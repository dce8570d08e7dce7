// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): a source whose ad the user may skip (splash).
package cn.zalretro.adsuyi.core.adapter;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.loader.AdAdapter;

public class SkippableAdAdapter extends AdAdapter {
    private boolean skipped;

    public SkippableAdAdapter(ADSuyiPlatformPosId platformPosId) {
        super(platformPosId);
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }
}
