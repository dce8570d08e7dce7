package api;

import android.content.Context;
import android.view.View;

import listener.CoverLoadListener;

/**
 * A video ad: builds its player view and reports the player's events.
 */
public interface AdListener {
    boolean isVideo();

    View createView(Context context);

    View createAutoPlayView(Context context, boolean autoPlay);

    View createVideoView(Context context, boolean autoPlay, int screenMode);

    void setMuted(boolean mute);

    /**
     * RewardVideoAd calls this before createAutoPlayView, so its listener is in place before
     * playing starts.
     */
    void setVideoListener(CoverLoadListener videoListener);

    void destroy();

    String getVideoUrl();

    String getCachePath();
}
