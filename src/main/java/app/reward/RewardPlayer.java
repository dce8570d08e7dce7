/*
 * Wraps an Android MediaPlayer for reward video ads and relays its events to an ad player and a
 * reward ad data object. initPlayer builds a fresh MediaPlayer with this class as every listener,
 * sets the URL and prepares asynchronously. A start() made before preparation is remembered and
 * carried out in onPrepared. Callbacks are forwarded by posting to the main handler held by
 * RewardVideoPreloader. The cached notice reaches the ad data at most once, from buffering at 100
 * percent or from setAllCached(true).
 */
package app.reward;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.view.Surface;

import androidx.annotation.RequiresApi;

import com.talvatra.commonlib.advertise.ads.reward.RewardVideoAdDataImpl;
import com.talvatra.commonlib.advertise.ads.reward.module.player.MTAdPlayerImpl;
import com.talvatra.commonlib.advertise.common.util.LogUtils;

import java.lang.reflect.Method;
import java.util.Map;

import admob.BoolLogger;
import app.player.BaseVideoPlayer;
import app.reward.player.RewardVideoPreloader;

@SuppressWarnings("FieldCanBeLocal") public class RewardPlayer extends BaseVideoPlayer implements MediaPlayer.OnPreparedListener,MediaPlayer.OnCompletionListener,MediaPlayer.OnBufferingUpdateListener,MediaPlayer.OnSeekCompleteListener,MediaPlayer.OnErrorListener,MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {
    /**
     * Set in onPrepared and cleared by reset(); start() plays directly only while it is true.
     */
    public volatile boolean prepared;
    /**
     * Last buffering percent reported, 0 to 100; it is read only for logging in onInfo.
     */
    public int bufferPercent = 0;
    public MTAdPlayerImpl adPlayer;
    public RewardVideoAdDataImpl rewardAdData;
    /**
     * Lets onVideoCached reach rewardAdData only once, whichever path gets there first. Both paths
     * run as posts to the same handler, so the check and the set never interleave.
     */
    public boolean cachedCallbackSent;
    public boolean allCached;
    public String url;
    public boolean looping;
    public int videoWidth;
    public int videoHeight;

    public MediaPlayer player;
    public volatile boolean startRequested;

    @Override public long getCurrentPosition() {
        if(player != null){
            LogUtils.flow("[RewardPlayer] mediaPlayer. getCurrentPosition:"+player.getCurrentPosition());
            return player.getCurrentPosition();
        } else {
            LogUtils.flow("[RewardPlayer] getCurrentPosition(). mediaPlayer is null. so return 0.");
            return 0;
        }
    }

    public long getDuration() {
        if (player != null) {
            LogUtils.flow("[RewardPlayer] mediaPlayer. getDuration:" + player.getDuration());
            return player.getDuration();
        } else {
            LogUtils.flow("[RewardPlayer] getDuration(). mediaPlayer is null. so return 0.");
            return 0;
        }
    }

    public RewardPlayer(String url, boolean looping){
        this.url = url;
        this.looping = looping;
    }

    @Override public void setDataSourcePath(String dataSourcePath) {
        this.url = dataSourcePath;
    }
    @Override public long getVideoTotalTime() {
        return getDuration();
    }
    @Override public boolean isPlaying() {
        if(player != null){
            return player.isPlaying();
        }
        return false;
    }
    /**
     * At 100 the cached work is posted to the main handler; each later report of 100 posts again,
     * but cachedCallbackSent stops the repeat.
     */
    @Override public void onBufferingUpdate(MediaPlayer mp, final int percent) {
        LogUtils.d("[MediaPlayer]  [RewardPlayer]onBufferingUpdate  percent:"+percent+",isPlay:"+isPlaying());
        bufferPercent = percent;
        if (percent == 100) {
            postToMainThread(new Runnable() {
                @Override public void run() {
                    allCached = true;
                    BoolLogger.appendBoolLog(new StringBuilder("[MediaPlayer]  [RewardPlayer]onBufferingUpdate  percent:"+percent+",isPlay:"+isPlaying()  + ",isCalledCachedBack:" + cachedCallbackSent +",null == mRewardAdData :"),rewardAdData == null);
                    if (rewardAdData!= null && !cachedCallbackSent) {
                        rewardAdData.onVideoCached();
                        cachedCallbackSent = true;
                    }
                }
            });
        }
    }
    /**
     * Returning false leaves the info event unhandled; the ad player gets it later, on the main
     * handler.
     */
    @Override public boolean onInfo(final MediaPlayer mp, final int what, final int extra) {
        LogUtils.d("[MediaPlayer]  [RewardPlayer]onInfo what:"+what+",extra:"+extra+",buffer percent:"+bufferPercent);
        if(adPlayer != null) {
            postToMainThread(new Runnable() {
                @Override public void run() {
                    adPlayer.onInfo(mp,what,extra);
                }
            });
        }
        return false;
    }
    /**
     * Playback starts at once if start() came first, then the player is marked prepared; the ad
     * player is told before the reward ad data.
     */
    @Override public void onPrepared(final MediaPlayer mp) {
        if (startRequested) {
            mp.start();
        }
        prepared = true;
        LogUtils.d("[MediaPlayer]  [RewardPlayer] onPrepared .isPrepared: "+ prepared);
        postToMainThread(new Runnable() {
            @Override public void run() {
                BoolLogger.appendBoolLog(new StringBuilder("[MediaPlayer]  [RewardPlayer] testThread onPrepared .isPrepared: "),prepared);
                if(adPlayer != null) {
                    adPlayer.onPrepared(mp);
                }

                if(rewardAdData != null) {
                    rewardAdData.onVideoPrepared();
                }
            }
        });
    }
    @Override public void onSeekComplete(MediaPlayer mp) {

        LogUtils.d("[MediaPlayer]  [RewardPlayer]onSeekComplete  .");
    }
    /**
     * The posted runnable reads the fields, not this call's arguments, so the ad player sees the
     * latest size when it runs, which may come from a later call.
     */
    @Override public void onVideoSizeChanged(final MediaPlayer mp, int width, int height) {
        LogUtils.d("[MediaPlayer]  [RewardPlayer]onVideoSizeChanged width:"+width+",height:"+height);
        videoHeight = height;
        videoWidth = width;
        if(adPlayer != null) {
            postToMainThread(new Runnable() {
                @Override public void run() {
                    adPlayer.onVideoSizeChanged(mp,videoWidth,videoHeight);
                }
            });
        }
    }

    /**
     * Before preparation only the request is recorded and onPrepared plays; after preparation it
     * plays at once. With no player the request still stands for the next prepare.
     */
    @Override public void start() {
        if (player != null && prepared) {
            player.start();
        }
        startRequested = true;
        BoolLogger.appendBoolLog(new StringBuilder("[surface] [player] start().isPrepared:"), prepared);
    }

    @Override public void onCompletion(final MediaPlayer mp) {
        LogUtils.d("[MediaPlayer]  [RewardPlayer]onCompletion  .");
        if (adPlayer != null) {
            postToMainThread(new Runnable() {
                @Override public void run() {
                    adPlayer.onCompletion(mp);
                }
            });
        }
    }
    /**
     * Returning true marks the error as handled, so MediaPlayer does not follow it with
     * onCompletion.
     */
    @Override public boolean onError(final MediaPlayer mp, final int what, final int extra) {
        LogUtils.d("[MediaPlayer]  [RewardPlayer]onError  what:" + what + ",extra:" + extra);
        if(adPlayer != null) {
            postToMainThread(new Runnable() {
                @Override public void run() {
                    adPlayer.onError(mp,what,extra);
                }
            });
        }
        return true;
    }
    /**
     * Needs RewardVideoPreloader's singleton to hold a main handler; each relayed callback goes
     * through here.
     */
    public final void postToMainThread(Runnable runnable) {
        RewardVideoPreloader.getInstance().mainHandler.post(runnable);
    }

    @Override public void pause() {
        if (player != null && isPlaying()) {
            player.pause();
        }
        LogUtils.d("[surface] [player] pause().");
    }

    public boolean isPrepared() {
        return prepared;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public boolean isAllCached() {
        return allCached;
    }

    public void setAdPlayer(MTAdPlayerImpl mTAdPlayerImpl) {
        this.adPlayer = mTAdPlayerImpl;
    }

    /**
     * Setting true does what buffering at 100 percent does; setting false only clears the flag and
     * cannot undo a cached callback already sent.
     */
    public void setAllCached(boolean allCached) {
        this.allCached = allCached;
        if (allCached) {
            postToMainThread(new Runnable() {
                @Override public void run() {
                    BoolLogger.appendBoolLog(new StringBuilder("[MediaPlayer]  [RewardPlayer]setFileAllCached  percent: ,isPlay:"+isPlaying() + ",isCalledCachedBack:" + cachedCallbackSent +",null == mRewardAdData :"),rewardAdData == null);
                    if (rewardAdData != null && !cachedCallbackSent) {
                        rewardAdData.onVideoCached();
                        cachedCallbackSent = true;
                    }
                }
            });
        }
    }

    public void setRewardAdData(RewardVideoAdDataImpl rewardVideoAdData) {
        this.rewardAdData = rewardVideoAdData;
    }

    /**
     * After this, the methods that need the player do nothing until initPlayer runs again.
     */
    @Override public void release() {
        LogUtils.d("[surface] [player] release().");
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    public void seekTo(long pos) {
        LogUtils.d("[surface] [player] seekTo().");
        try {
            if (player != null) {
                // Milliseconds are narrowed to int for MediaPlayer.seekTo; an
                // IllegalStateException from a state that cannot seek is only printed.
                player.seekTo((int)pos);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * PlaybackParams need API 23; the current params are read and only their speed is changed
     * before they are set back.
     */
    @RequiresApi(api = Build.VERSION_CODES.M) public void setSpeed(float speed) {
        LogUtils.d("[surface] [player] setSpeed().");
        if (player != null) {
            PlaybackParams playbackParams = player.getPlaybackParams();
            playbackParams.setSpeed(speed);
            player.setPlaybackParams(playbackParams);
        }
    }

    public void setSurface(Surface surface) {
        if (player != null) {
            player.setSurface(surface);
        }
    }

    public void setVolume(float leftVolume, float rightVolume) {
        LogUtils.d("[surface] [player] setVolume().");
        if (player != null) {
            player.setVolume(leftVolume, rightVolume);
        }
    }

    public void stop() {
        LogUtils.d("[surface] [player] stop().");
        if (player != null) {
            player.stop();
        }
    }

    @Override public void initPlayer() {
        try{
            // Any earlier player is released before the new one replaces it, so repeated calls
            // leave only one MediaPlayer.
            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setLooping(looping);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setScreenOnWhilePlaying(true);
            player.setOnSeekCompleteListener(this);
            player.setOnErrorListener(this);
            player.setOnInfoListener(this);
            player.setOnVideoSizeChangedListener(this);
            // setDataSource(String, Map) is called reflectively with no headers
            Method method = MediaPlayer.class.getDeclaredMethod("setDataSource", String.class, Map.class);
            method.invoke(player, url, null);
            player.prepareAsync();
            LogUtils.d("[surface] [player] invoke prepared.");
        } catch(Exception e){
            e.printStackTrace();
            LogUtils.e("MTSystemVideoPlayer",e);
        }
    }

    /**
     * Stops the player and returns it to its idle state, where it needs a source and a new
     * preparation before playing; clearing prepared makes start() wait for that.
     */
    public void reset() {
        LogUtils.d("[surface] [player] release().");
        if (player != null) {
            player.stop();
            player.reset();
            prepared = false;
        }
    }
}
