/*
 * Bundles one preload's URL with its player or video view, its ad data and two flags. Reading the
 * player or the view through its getter sets state to 1, which RewardVideoPreloader treats as
 * fetched, and reset returns state to 0.
 */
package app.reward.player;

import android.widget.VideoView;

import app.reward.RewardPlayer;
import com.talvatra.commonlib.advertise.ads.reward.RewardVideoAdDataImpl;

public class VideoPlayState {
    public VideoView videoView;
    public String url;
    public boolean completed;
    public int state = 0;//1 has been fetched.

    public RewardVideoAdDataImpl adData;
    public RewardPlayer player;


    public VideoPlayState(String url, VideoView videoView){
        this.url = url;
        this.videoView = videoView;
    }

    public VideoPlayState(String url, RewardPlayer player) {
        this.url = url;
        this.player = player;
    }

    /**
     * The only constructor that sets completed or adData; RewardVideoPreloader calls it only from
     * startFileCache, with completed true.
     */
    public VideoPlayState(String url, RewardPlayer player, boolean completed,
                          RewardVideoAdDataImpl rewardVideoAdData) {
        this.url = url;
        this.player = player;
        this.completed = completed;
        this.adData = rewardVideoAdData;
    }

    public RewardVideoAdDataImpl getAdData() {
        return adData;
    }

    public RewardPlayer getPlayer() {
        state = 1;
        return player;
    }

    public String getUrl() {
        return url;
    }

    public VideoView getVideoView() {
        state = 1;
        return videoView;
    }

    public boolean isStateReady(){
        return state == 1;
    }

    public boolean isComplete() {
        return completed;
    }

    public void reset(){
        this.state = 0;
    }
}
