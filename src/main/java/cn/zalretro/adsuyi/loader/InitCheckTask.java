/*
 * An init check whose completion hook logs and hands the platform, app id and source index back to
 * the owning checker's onInitChecked, so the checker can continue.
 */
package cn.zalretro.adsuyi.loader;

import cn.zalretro.adsuyi.core.check.AbstractInitCheck;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

class InitCheckTask extends AbstractInitCheck {

    public final AdLoaderChecker owner;

    public InitCheckTask(AdLoaderChecker owner, AdPlatform platform, String appId, int sourceIndex) {
        super(platform, appId, sourceIndex);
        this.owner = owner;
    }

    @Override
    public void onInitComplete(AdPlatform platform, String appId, int sourceIndex) {
        ADSuyiLogUtil.d("初始化已完成...");
        owner.onInitChecked(platform, appId, sourceIndex);
    }
}
