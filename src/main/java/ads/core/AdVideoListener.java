package ads.core;

import api.AdListener;

/**
 * What the host hears of a feed ad's video.
 */
public interface AdVideoListener {
    /**
     * Each call passes the ad whose video the event concerns.
     */
    void onVideoStart(AdListener ad);

    void onVideoPause(AdListener ad);

    void onVideoError(AdListener ad);

    void onVideoFinish(AdListener ad);
}
