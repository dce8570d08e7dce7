// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): the frequency check of an ad position before it is
// requested. The stand-in's network sets no frequency limits, so the check passes at once.
package cn.zalretro.adsuyi.core.check;

import cn.zalretro.adsuyi.ad.data.ADSuyiPosId;
import cn.zalretro.adsuyi.loader.AdPlatform;

public abstract class AbstractPosCheck {
    private final AdPlatform platform;
    private final ADSuyiPosId posId;
    private final int sourceIndex;

    public AbstractPosCheck(AdPlatform platform, ADSuyiPosId posId, int sourceIndex) {
        this.platform = platform;
        this.posId = posId;
        this.sourceIndex = sourceIndex;
    }

    public void check() {
        onPosCheckComplete(platform, posId, sourceIndex);
    }

    public abstract void onPosCheckComplete(AdPlatform platform, ADSuyiPosId posId, int sourceIndex);
}
