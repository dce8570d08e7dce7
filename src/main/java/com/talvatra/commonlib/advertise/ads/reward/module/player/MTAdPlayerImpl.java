/*
 * Plays one rewarded video onto a TextureView through a player taken from RewardVideoPreloader,
 * and reports progress, loading state and a single completion code to an IPlayerCallback. A host
 * sets a data source, which fetches the preloaded player. onPrepared then starts playback, and the
 * surface callback replays onPrepared when the player was prepared before a surface existed. A
 * Handler ticks every second to push the remaining time. Buffering arms a five-second check that
 * ends playback with ERROR_NET_TIMEOUT unless progress resumes. Pause, resume, errors and
 * completion all read and update the shared boolean flags below.
 */
package com.talvatra.commonlib.advertise.ads.reward.module.player;

import android.Manifest;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

import videocache.Cache;
import app.player.VideoPlayer;
import app.reward.player.RewardVideoPreloader;
import app.reward.RewardPlayer;
import sdk.startup.SdkConfig2;

import com.talvatra.commonlib.advertise.ads.reward.module.player.widget.MTRewardPlayerView;
import com.talvatra.commonlib.advertise.ads.reward.module.player.widget.MTTextureView;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.common.util.PermissionUtils;

/**
 * Video player with texture view.
 */
public class MTAdPlayerImpl implements VideoPlayer, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener, TextureView.SurfaceTextureListener {

    public static final String TAG = "MTAdPlayerImpl";

    /**
     * Read from LogUtils.isEnabled once, when the class initializes, and used to guard the verbose
     * logs.
     */
    public static final boolean DEBUG = LogUtils.isEnabled;

    public static final long UPDATE_INTERVAL_MS = 1000L;

    public static final int MSG_UPDATE_PROGRESS = 1;

    public static final int MSG_CHECK_NET = 2;

    /**
     * Completion code sent to the callback when buffering lasts through the net check without
     * playback moving forward.
     */
    public static final int ERROR_NET_TIMEOUT = 1001;

    public RewardPlayer videoPlayer;

    public Context context;

    public MTTextureView textureView;

    /**
     * Sound flag that setLooping applies as volume 1 or 0 and that onPrepared applies again on
     * each prepare.
     */
    public boolean audioEnabled = false;

    public boolean prepared = false;

    public boolean completed = false;

    public boolean started = false;

    public boolean paused = false;

    /**
     * Set while buffering. The pending MSG_CHECK_NET ends playback only if this is still set.
     * updateRemindTime, updateBufferingState and resumePlayback clear it.
     */
    public boolean hasNetError = false;

    public boolean buffering = false;

    /**
     * Marks an error reported while paused with no resume queued. The player is reset and reloaded
     * when the surface returns or playback resumes.
     */
    public boolean errorWhilePaused = false;

    /**
     * Position saved on pause and release, and used to seek back on resume and on restart. It is
     * separate from restorePosition, which only the first startPlayback uses.
     */
    public long seekPosition = 0;

    public int videoWidth;
    public int videoHeight;

    public MTRewardPlayerView.IPlayerCallback callback;

    public String videoPath;

    public Surface surface;

    public boolean surfaceAvailable;

    /**
     * True when the preloader reported completion at initVideo. invalidate then loads through
     * resolveDataSourcePath instead of the raw path.
     */
    public boolean cached = false;

    /**
     * Set by resume when no surface exists, so that onPrepared performs the resume once the
     * surface appears.
     */
    public boolean resumePending = false;

    /**
     * Remaining milliseconds at the previous tick, compared with the new value to detect forward
     * progress.
     */
    public long remindTime = 0;

    /**
     * Created with no looper argument, so messages run on the thread that constructed this object.
     * Nothing is handled once playback has completed.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (completed || null == msg) {
                return;
            }
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    updateRemindTime();
                    if (!isPaused()) {
                        // The tick reschedules itself only while not paused. pause removes it, and
                        // resumePlayback or updateBufferingState sends a new one.
                        sendMessageDelayed(obtainMessage(MSG_UPDATE_PROGRESS), UPDATE_INTERVAL_MS);
                    }
                    break;
                case MSG_CHECK_NET:
                    LogUtils.d(TAG, "[RewardPlayer] callBackForView. isPaused:" + isPaused() + ",isPlaying:" + isPlaying() + ",mHasNetError:" + hasNetError);
                    // The flag is still set only if no tick saw playback advance by 500 ms in the
                    // five seconds since buffering began.
                    if (hasNetError) {
                        go2Complete(ERROR_NET_TIMEOUT);
                    }
                    break;
            }
        }
    };

    /**
     * Seek target applied once, right after startPlayback starts the player. Zero skips the seek.
     */
    public int restorePosition = 0;

    public MTAdPlayerImpl(Context c, AttributeSet attrs) {
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] MTAdPlayerImpl: DEBUG:" + DEBUG);
        }
        context = c;
        // If the view cannot be created, textureView stays null and both data-source setters
        // return without loading anything.
        try {
            textureView = new MTTextureView(c, 0);
            textureView.setSurfaceTextureListener(this);
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] Unable to open content: " + videoPath);
            }
        }
    }

    public View getView() {
        return textureView;
    }

    /**
     * Entering buffering arms the timeout check and stops progress ticks. Leaving it cancels the
     * check and restarts ticks after one interval.
     */
    public final void updateBufferingState() {
        if (buffering) {
            handler.sendEmptyMessageDelayed(MSG_CHECK_NET, 5000);
            handler.removeMessages(MSG_UPDATE_PROGRESS);
            hasNetError = true;
        } else {
            handler.removeMessages(MSG_CHECK_NET);
            handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, UPDATE_INTERVAL_MS);
            hasNetError = false;
        }
        LogUtils.flow("[RewardPlayer] updateBufferingState,mIsBuffering:" + buffering);
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] updateBufferingState.mIsBuffering:" + buffering + ",mHasNetError:" + hasNetError);
        }
    }

    @Override
    public void start() {
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] openVideo");
        }
        // All three are required. The path and player come from a data-source setter, and
        // surfaceAvailable comes from the texture callback.
        if (TextUtils.isEmpty(videoPath) || !hasVideoPlayer() || !surfaceAvailable) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] mVideoPath null");
            }
            return;
        }
        completed = false;
        requestAudioFocus();
        // On the first call this plays only if onPrepared already ran, because otherwise
        // onPrepared starts playback itself. Later calls pause the player, reload the source
        // through invalidate, and seek to the saved position.
        if (!started) {
            try {
                if (prepared) {
                    startPlayback();
                }
            } catch (Exception ex) {
                LogUtils.printStackTrace(ex);
                if (DEBUG) {
                    LogUtils.d(TAG, "[RewardPlayer] Unable to open content: " + videoPath);
                }
            }
        } else {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] reset the player view, seek to 0");
            }
            if (videoPlayer.isPlaying()) {
                if (DEBUG) {
                    LogUtils.d(TAG, "[RewardPlayer] startPlayVideo mtVideoView.isPlaying()");
                }
                videoPlayer.pause();
            }
            reset();
            invalidate();
            videoPlayer.seekTo(seekPosition);
        }
    }

    @Override
    public void pause() {
        if (!hasVideoPlayer()) {
            return;
        }
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] " + "pause");
        }
        if (isPlaying()) {
            videoPlayer.pause();
        }
        handler.removeMessages(MSG_UPDATE_PROGRESS);
        // Saving the position also abandons audio focus, which start and resumePlayback request
        // again.
        savePosition();
        paused = true;
    }

    @Override
    public void resume() {
        if (!hasVideoPlayer() || completed) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] resume,mSeekPos:" + seekPosition + ",mIsCompleted:" + completed);
            }
            return;
        }
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] resume,mSeekPos:" + seekPosition + ",mIsSurfaceAvailable:" + surfaceAvailable);
        }
        // Without a surface the resume is queued. onPrepared performs it later, after
        // onSurfaceTextureAvailable replays onPrepared for an already prepared player.
        if (surfaceAvailable) {
            resumePlayback();
            resumePending = false;
        } else {
            resumePending = true;
        }
    }

    @Override
    public void release() {
        LogUtils.d("[RewardPlayer] release()");
        handlePause();
        releasePlayer();
        handler.removeCallbacksAndMessages(null);
    }

    public final void savePosition() {
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] handlePos.");
        }
        if (null != videoPlayer) {
            seekPosition = videoPlayer.getCurrentPosition();
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] " + "release the audio focus." + "mSeekPos:" + seekPosition);
            }
            abandonAudioFocus();
        }
    }

    public void handlePause() {
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] handlePause()");
        }
        savePosition();
        handler.removeMessages(MSG_UPDATE_PROGRESS);
        handler.removeMessages(MSG_CHECK_NET);
        context = null;
    }

    public void releasePlayer() {
        if (null != videoPlayer) {
            videoPlayer.release();
            videoPlayer = null;
        }
        // The preloader's current entry is released along with the player, and the texture view
        // reference is dropped. Afterwards both data-source setters return early, so this instance
        // loads no new source.
        RewardVideoPreloader.getInstance().releaseCurrent();
        if (null != textureView) {
            textureView = null;
        }
        if (null != surface) {
            surface.release();
            surface = null;
        }
        // Only these flags are reset here; buffering, errorWhilePaused and resumePending keep
        // their values.
        audioEnabled = false;
        prepared = false;
        started = false;
        completed = false;
        paused = false;
        hasNetError = false;
    }

    @Override
    public void detach() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void setLooping(boolean looping) {
        // The flag controls sound: true sets both channels to volume 1 and false sets them to 0.
        // It takes effect at once only while playing; otherwise onPrepared applies the stored
        // flag.
        if (null != videoPlayer && videoPlayer.isPlaying()) {
            videoPlayer.setVolume(looping ? 1 : 0, looping ? 1 : 0);
        }
        audioEnabled = looping;
    }

    @Override
    public void prepare() {
    }

    public final void requestAudioFocus() {
        // Focus is requested and abandoned through the SDK app context, since the instance
        // context is null after handlePause.
        AudioManager audioManager = (AudioManager) SdkConfig2.getInstance().getAppContext().getSystemService(Context.AUDIO_SERVICE);
        if (null != audioManager) {
            int res = audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] requestAudioFocus. res:" + res);
            }
        }
    }

    public final void abandonAudioFocus() {
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer]   abandonAudioFocus.");
        }
        AudioManager audioManager = (AudioManager) SdkConfig2.getInstance().getAppContext().getSystemService(Context.AUDIO_SERVICE);
        if (null != audioManager) {
            audioManager.abandonAudioFocus(null);
        }
    }

    /**
     * Remaining time in milliseconds. Both getters return 0 without a player, giving 0.
     */
    public final void calculateRemindTime() {
        remindTime = getVideoTotalTime() - getCurrentPosition();
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public boolean isPlaying() {
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] isPlaying().");
        }
        if (null != videoPlayer) {
            return videoPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public void stop() {
        // Delegates to start. For a started player, start reloads the source and seeks to
        // seekPosition rather than halting.
        if (null != videoPlayer) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] " + "restartPlayer()");
            }
            start();
        }
    }

    @Override
    public void setDataSourceUrl(@NonNull String url) {
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] setDataSourceUrl,url:" + url);
        }
        // An empty source ends playback at once with code -1. A missing texture view with a
        // non-empty source returns silently.
        if (TextUtils.isEmpty(url) || textureView == null) {
            if (TextUtils.isEmpty(url)) {
                go2Complete(-1);
            }
            return;
        }
        videoPath = url;
        initVideo();
    }

    @Override
    public void setDataSourcePath(@NonNull String path) {
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] setDataSourcePath,path:" + path);
        }
        if (TextUtils.isEmpty(path) || textureView == null) {
            if (TextUtils.isEmpty(path)) {
                go2Complete(-1);
            }
            return;
        }
        videoPath = path;
        initVideo();
    }

    /**
     * The callback fires only on the first completion since completed was last cleared, so
     * repeated errors report one code. start, resumePlayback and releasePlayer clear completed.
     */
    public final void go2Complete(int errocode) {
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] go2Complete. errocode:" + errocode + ",mIsCompleted:" + completed);
        }
        if (null != callback && !completed) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] go2Complete. callback to user.");
            }
            callback.playComplete(errocode);
        }
        completed = true;
        if (null != videoPlayer) {
            videoPlayer.stop();
        }
        if (handler != null) {
            try {
                handler.removeMessages(MSG_UPDATE_PROGRESS);
                handler.removeMessages(MSG_CHECK_NET);
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
        }
        // handlePause nulls context. After any completion, code that reads context would
        // dereference null until context is set again.
        handlePause();
    }

    /**
     * Example: duration 30000 and position 12000 give remind 18000. If the previous tick stored
     * 19000, the 1000 ms drop clears a pending net error. The callback is also told whether
     * remaining time fell since the last tick.
     */
    public final void updateRemindTime() {
        long remind = getVideoTotalTime() - getCurrentPosition();
        if (remindTime - remind >= 500 && hasNetError) {
            handler.removeMessages(MSG_CHECK_NET);
            hasNetError = false;
            LogUtils.d(TAG, "[RewardPlayer] callBackForView. reset mHasNetError:" + hasNetError + ",remind:" + remind + ",mRemind:" + remindTime);
        }
        if (null != callback) {
            LogUtils.flow("[RewardPlayer] callBackForView,remind:" + remind + ",mRemind:" + remindTime);
            callback.notifyVideoRemindTime(remind, remindTime > remind);
        }
        remindTime = remind;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] " + "onCompletion. ");
        }
        // go2Complete already sets completed; code 0 marks a normal end.
        go2Complete(0);
        completed = true;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] onError what = " + what + ",extra:" + extra + ",ispaused:" + isPaused() + ",mResumeHandle:" + resumePending);
        }
        // 暂停期间出错只做标记，恢复播放时重新加载
        if (isPaused() && !resumePending) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] onError   inbackground  so return.");
            }
            errorWhilePaused = true;
            return false;
        }
        // IO and progressive-playback errors count as network failures and end playback. Timeouts
        // and the buffering-start code show loading and arm the five-second check instead of
        // ending. Any other code ends playback with that code and releases the player.
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_IO:
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                hasNetError = true;
                go2Complete(what);
                releasePlayer();
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (DEBUG) {
                    LogUtils.d(TAG, "[RewardPlayer]  should  loading here. ");
                }
                buffering = true;
                showLoading();
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
            default:
                go2Complete(what);
                releasePlayer();
                break;
        }
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] onInfo. what:" + what + ",extra:" + extra);
        }
        // Only buffering start and end change state. Other info codes return without touching the
        // loading indicator.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                buffering = true;
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                buffering = false;
                break;
            default:
                return false;
        }
        showLoading();
        return false;
    }

    public final void showLoading() {
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] showLoading.mIsBuffering:" + buffering);
        }
        if (null != callback) {
            callback.showOrHideLoading(buffering);
        }
        // The callback is told first. The buffering flag then decides whether the net check or the
        // progress tick is scheduled.
        updateBufferingState();
    }

    public final String resolveDataSourcePath() {
        // Without both storage permissions the raw path is used. Otherwise Cache supplies a proxy
        // URL for that path.
        if (!PermissionUtils.checkPermission(SdkConfig2.getInstance().getAppContext(),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
            return videoPath;
        }
        return Cache.getInstance().getProxyUrl(videoPath);
    }

    @Override
    public void invalidate() {
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] invalidate().(null == mVideoPlayer ):" + (null == videoPlayer));
        }
        if (null == videoPlayer) {
            return;
        }
        // Reloads the source on the existing player. start, resumePlayback and
        // onSurfaceTextureAvailable call this after stopping or resetting the player.
        videoPlayer.setDataSourcePath(cached ? resolveDataSourcePath() : videoPath);
        videoPlayer.initPlayer();
    }

    @Override
    public void onPrepared(MediaPlayer p1) {
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] onPrepared. getDuration():" + getVideoTotalTime() + ",getVideoRemindTime:" + getCurrentPosition());
        }
        // Preparing ends buffering, so the loading view hides and any net check is cancelled.
        buffering = false;
        showLoading();
        prepared = true;
        if (!started) {
            startPlayback();
        }
        if (resumePending && surfaceAvailable) {
            resumePlayback();
        }
        // startPlayback sets started, so this runs on every prepare: it starts the ticks and
        // applies the sound setting again.
        if (started) {
            handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, UPDATE_INTERVAL_MS);
            setLooping(audioEnabled);
        }
        // The player can finish preparing in the background. If the host paused it, it stays
        // paused unless a resume was queued for when the surface appears; resume plays it again.
        if (isPaused() && !resumePending) {
            pause();
        }
    }

    public final void startPlayback() {
        started = true;
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] " + "start to play the video.");
        }
        videoPlayer.start();
        // Zero or negative values skip the seek; seekPosition is not used here.
        if (restorePosition > 0) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] mRestoreSeekPos:" + restorePosition);
            }
            videoPlayer.seekTo(restorePosition);
        }
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] " + "mMediaPlayer startPlayVideo");
        }
    }

    public long getSeekPosition() {
        return seekPosition;
    }

    @Override
    public long getCurrentPosition() {
        if (null != videoPlayer) {
            if (DEBUG) {
                LogUtils.flow("[RewardPlayer] getCurrentPosition. getCurrentPosition:" + videoPlayer.getCurrentPosition());
            }
            return videoPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getVideoTotalTime() {
        if (null != videoPlayer) {
            if (DEBUG) {
                LogUtils.flow("[RewardPlayer] getVideoTotalTime. getDuration:" + videoPlayer.getDuration());
            }
            return videoPlayer.getDuration();
        }
        return 0;
    }

    public final void resumePlayback() {
        // Only a paused player is restarted. The flags below are cleared in every case, which also
        // ends a queued resume.
        if (isPaused()) {
            completed = false;
            handler.removeMessages(MSG_UPDATE_PROGRESS);
            handler.removeMessages(MSG_CHECK_NET);
            requestAudioFocus();
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] not playing,start");
            }
            // After a network error or an error during pause, the player is reset and reloaded
            // before start.
            if (hasNetError || errorWhilePaused) {
                videoPlayer.reset();
                invalidate();
            }
            videoPlayer.start();
            videoPlayer.seekTo(seekPosition);
            handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, UPDATE_INTERVAL_MS);
        }
        paused = false;
        hasNetError = false;
        errorWhilePaused = false;
        resumePending = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int w, int h) {
        // A new SurfaceTexture replaces any previous Surface, which is released first.
        if (null != surface) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] release old player. width" + w + ",height:" + h);
            }
            surface.release();
            surface = null;
        }
        surfaceAvailable = true;
        surface = new Surface(surfaceTexture);
        if (null != videoPlayer) {
            // An error seen while paused is handled here by resetting and reloading before the
            // surface is attached.
            if (errorWhilePaused) {
                videoPlayer.reset();
                invalidate();
            }
            errorWhilePaused = false;
            videoPlayer.setSurface(surface);
            // If preparation finished before the surface existed, onPrepared is replayed now to
            // start or resume. Otherwise loading is shown, and the five-second net check stays
            // armed until onPrepared clears buffering.
            if (videoPlayer.isPrepared()) {
                if (DEBUG) {
                    LogUtils.d(TAG, "[RewardPlayer] onSurfaceTextureAvailable. prepared called onPrepare.");
                }
                onPrepared(videoPlayer.player);
            } else {
                buffering = true;
                showLoading();
            }
        }
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] onSurfaceTextureAvailable. width" + w + ",height:" + h);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] onSurfaceTextureSizeChanged. width" + width + ",height:" + height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] onSurfaceTextureDestroyed. ");
        }
        // start and resume check this flag and return or queue while it is false. Returning false
        // means TextureView does not release the SurfaceTexture itself.
        surfaceAvailable = false;
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void setPlayerCallback(MTRewardPlayerView.IPlayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] onVideoSizeChanged. width" + width + ",height:" + height);
        }
        // The size is stored and passed to the texture view.
        videoHeight = height;
        videoWidth = width;
        applyVideoSize();
    }

    public final boolean hasVideoPlayer() {
        return null != videoPlayer;
    }

    public final void applyVideoSize() {
        if (null != textureView) {
            textureView.setVideoSize(videoWidth, videoHeight);
        }
    }

    public void setRestorePosition(long restorePosition) {
        // The cast keeps only the low 32 bits, so positions above Integer.MAX_VALUE milliseconds
        // wrap.
        this.restorePosition = (int) restorePosition;
    }

    public final void initVideo() {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        // cached records whether the preloader reports completion, read before the player is
        // taken.
        cached = RewardVideoPreloader.getInstance().isCompleted();
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] initVideo(),path:" + videoPath + ", media player  cache .");
        }
        // The preloaded player for this path replaces the field. A null result makes start, pause
        // and resume return early.
        videoPlayer = RewardVideoPreloader.getInstance().takePlayer(videoPath);
        if (null != videoPlayer) {
            videoPlayer.setAdPlayer(this);
            videoWidth = videoPlayer.getVideoWidth();
            videoHeight = videoPlayer.getVideoHeight();
            // Sizes are applied here only when both are positive; otherwise onVideoSizeChanged
            // supplies them.
            if (videoWidth > 0 && videoHeight > 0) {
                applyVideoSize();
            }
        }
    }

}
