package listener;

import java.util.List;

import ads.wrapper.NativeExpressAd;

/**
 * What the host hears of its template feed ads: the ads received are {@link NativeExpressAd}s
 * whose views it adds to its feed.
 */
public interface FlowConfigListener extends BaseAdListener<NativeExpressAd> {
    /**
     * This delivers a batch of ads at once, beside onAdReceive for a single one.
     */
    void onAdListReceive(List<NativeExpressAd> ads);
}
