/*
 * A position check whose completion hook logs that the frequency-control check is done. It then
 * hands the platform, position id and source index back to the owning checker's onPosChecked.
 */
package cn.zalretro.adsuyi.loader;

import cn.zalretro.adsuyi.ad.data.ADSuyiPosId;
import cn.zalretro.adsuyi.core.check.AbstractPosCheck;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

class PosCheckTask extends AbstractPosCheck {

    public final AdLoaderChecker owner;

    public PosCheckTask(AdLoaderChecker owner, AdPlatform platform, ADSuyiPosId posId, int sourceIndex) {
        super(platform, posId, sourceIndex);
        this.owner = owner;
    }

    @Override
    public void onPosCheckComplete(AdPlatform platform, ADSuyiPosId posId, int sourceIndex) {
        ADSuyiLogUtil.d("控频校验完成...");
        owner.onPosChecked(platform, posId, sourceIndex);
    }
}
