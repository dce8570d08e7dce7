package app.player;

import androidx.annotation.NonNull;

import com.talvatra.commonlib.advertise.ads.reward.module.player.widget.MTRewardPlayerView;

/**
 * 定义播放器接口
 */
public interface VideoPlayer {

    /**
     * Callback type is the reward player view's own interface, so implementations report events
     * through MTRewardPlayerView.IPlayerCallback.
     */
    void setPlayerCallback(MTRewardPlayerView.IPlayerCallback callback);

    void resume();

    void pause();

    /**
     * This method is used to determine whether the current playback status is paused
     */
    boolean isPaused();

    /**
     * This method is used to get the current playback position
     */
    long getCurrentPosition();

    /**
     * This method is used to determine whether the current playback status is playing
     */
    boolean isPlaying();

    /**
     * Source comes from a URL here or a local path via setDataSourcePath; prepare and start come
     * after a source is set.
     */
    void setDataSourceUrl(@NonNull String url);

    void setDataSourcePath(@NonNull String dataSourcePath);

    void prepare();

    void start();

    void setLooping(boolean looping);

    long getVideoTotalTime();

    void stop();

    void invalidate();

    /**
     * Release, detach and reset are separate calls; this interface does not say which leaves the
     * player reusable.
     */
    void release();

    void detach();

    /**
     * This method is used to reset the player status
     */
    void reset();
}
