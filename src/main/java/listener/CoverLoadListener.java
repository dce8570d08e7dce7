package listener;

import api.AdListener;

/**
 * Events of a video ad's cover and player.
 */
public interface CoverLoadListener {

    /**
     * The cover picture loaded.
     */
    default void onLoadSuccess() {
    }

    /**
     * The cover picture could not be loaded, or there is none.
     */
    default void onLoadFailed() {
    }

    /**
     * The methods without a body must be implemented. onLoadSuccess, onLoadFailed and
     * onVideoResume may be left out.
     */
    void onCoverStart();

    void onCoverReady(AdListener ad);

    void onCoverFinish();

    void onCoverError(AdListener ad);

    void onVideoStart(AdListener ad);

    void onVideoPause(AdListener ad);

    default void onVideoResume(AdListener ad) {
    }

    void onVideoError(AdListener ad);

    void onVideoFinish(AdListener ad);
}
