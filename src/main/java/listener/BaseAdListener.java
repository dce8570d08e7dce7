package listener;

import ads.base.AdData;
import error.AdError2;

/**
 * What the host hears of its calrizo ads.
 */
public interface BaseAdListener<T extends AdData> {
    void onAdReceive(T ad);

    /**
     * Exposure, click and close take any AdData, not only T.
     */
    void onAdExpose(AdData ad);

    void onAdClick(AdData ad);

    void onAdClose(AdData ad);

    void onAdFailed(AdError2 error);
}
