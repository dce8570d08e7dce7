package listener;

import ads.base.AdData;

/**
 * What the host hears of its reward videos: also when the video is cached and when the reward is
 * earned.
 */
public interface RewardVideoListener extends BaseAdListener<ads.wrapper.RewardVideoAd> {
    /**
     * Called once the ad's video is cached.
     */
    void onVideoCached(AdData ad);

    /**
     * Called when the ad's reward is earned.
     */
    void onAdReward(AdData ad);
}
