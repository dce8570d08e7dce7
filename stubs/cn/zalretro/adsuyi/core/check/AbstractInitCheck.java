// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): the check that a source's platform is initialised
// before it is asked. The stand-in's one platform needs no init, so the check passes at once.
package cn.zalretro.adsuyi.core.check;

import cn.zalretro.adsuyi.loader.AdPlatform;

public abstract class AbstractInitCheck {
    private final AdPlatform platform;
    private final String appId;
    private final int sourceIndex;

    public AbstractInitCheck(AdPlatform platform, String appId, int sourceIndex) {
        this.platform = platform;
        this.appId = appId;
        this.sourceIndex = sourceIndex;
    }

    public void check() {
        onInitComplete(platform, appId, sourceIndex);
    }

    public abstract void onInitComplete(AdPlatform platform, String appId, int sourceIndex);
}
