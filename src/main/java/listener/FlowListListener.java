package listener;

import java.util.List;

import ads.wrapper.NativeAd;

/**
 * What the host hears of its feed ads: the ads received are {@link NativeAd}s to bind into its
 * own views.
 */
public interface FlowListListener extends BaseAdListener<NativeAd> {
    /**
     * This delivers a batch of ads at once, beside onAdReceive for a single one.
     */
    void onAdListReceive(List<NativeAd> ads);
}
