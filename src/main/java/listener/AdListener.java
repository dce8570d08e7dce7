package listener;

import ads.base.AdData;

/**
 * A native video ad bound to the ad that shows it.
 */
public interface AdListener {
    void onProgress(int progress);

    void bindData(AdData ad);
}
