package app.player;

/**
 * What the reward players share: a source set before initPlayer, and the playback calls the ad
 * player makes.
 */
public abstract class BaseVideoPlayer {

    public abstract void setDataSourcePath(String dataSourcePath);

    public abstract void initPlayer();

    public abstract void start();

    public abstract void pause();

    public abstract void release();

    public abstract boolean isPlaying();

    /**
     * Position and total time share one unit, so their ratio gives the progress.
     */
    public abstract long getCurrentPosition();

    public abstract long getVideoTotalTime();
}
