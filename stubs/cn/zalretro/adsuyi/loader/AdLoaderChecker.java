// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): runs a load's init check and position check, then
// posts its request.
package cn.zalretro.adsuyi.loader;

import cn.zalretro.adsuyi.ad.data.ADSuyiPosId;

public class AdLoaderChecker {
    private final BaseAdLoader loader;

    public AdLoaderChecker(BaseAdLoader loader) {
        this.loader = loader;
    }

    public void check(AdPlatform platform, String appId) {
        new InitCheckTask(this, platform, appId, loader.getSourceIndex()).check();
    }

    public void onInitChecked(AdPlatform platform, String appId, int sourceIndex) {
        new PosCheckTask(this, platform, new ADSuyiPosId(loader.getPosId()), sourceIndex).check();
    }

    public void onPosChecked(AdPlatform platform, ADSuyiPosId posId, int sourceIndex) {
        loader.timeoutHandler.post(new ParallelRequestTask(loader));
    }
}
