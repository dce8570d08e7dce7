/*
 * startPlay() creates the MediaPlayer lazily. The first call prepares it asynchronously and
 * playback begins when preparation ends; later calls seek to zero and play again. The surface
 * comes from the TextureView callbacks and is attached to the player whichever of the two exists
 * first. play() starts a position task on the main-thread handler, and pausing, suspending,
 * completion, errors and release() remove it. release() drops the player, surface and listener,
 * after which startPlay() does nothing.
 */
package com.calrizo.sensor;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

/**
 * The ad's video: a MediaPlayer drawing on this view. It reports its events to one
 * {@link VideoPlayerListener}, the position once a second while playing.
 */
public class VideoPlayer extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * Used both as the delay before the first position report and as the gap between reports.
     */
    public static final int POSITION_INTERVAL_MS = 1000;

    public final String url;
    public final boolean looping;
    public final boolean autoPlay;
    public final boolean muted;
    public MediaPlayer mediaPlayer;
    public Surface surface;
    public VideoPlayerListener listener;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from the prepared callback until release(). The public controls check it before
     * touching the player.
     */
    public boolean prepared;
    /**
     * Set by the completion callback. startPlay() clears it and reports a replay.
     */
    public boolean completed;
    /**
     * Once release() sets this, it stays set. Only startPlay() checks it.
     */
    public boolean released;

    public final Runnable positionTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying() && listener != null) {
                listener.onVideoPosition(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
            }
            // Posts again only while playing, so the loop ends by itself once playback stops, even
            // without removeCallbacks.
            if (handler != null && mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                handler.postDelayed(this, POSITION_INTERVAL_MS);
            }
        }
    };

    public VideoPlayer(Context context, String url, boolean looping, boolean autoPlay, boolean muted) {
        super(context);
        this.url = url;
        this.looping = looping;
        this.autoPlay = autoPlay;
        this.muted = muted;
        setSurfaceTextureListener(this);
    }

    public void setCalrizoVideoListener(VideoPlayerListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * Plays from the start: prepares the player the first time, replays after the end.
     */
    public void startPlay() {
        if (released) {
            return;
        }
        // No player yet: prepare() starts preparation, and the prepared callback starts playback,
        // so there is nothing more to do here.
        if (mediaPlayer == null) {
            prepare();
            return;
        }
        // A player that is still preparing ignores the call, and the prepared callback starts
        // playback anyway.
        if (prepared) {
            if (completed) {
                completed = false;
                if (listener != null) {
                    listener.onVideoReplay();
                }
            }
            // Always rewinds to zero, so calling startPlay() while playing restarts the video
            // instead of continuing it.
            mediaPlayer.seekTo(0);
            play();
        }
    }

    public void resume() {
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            play();
            if (listener != null) {
                listener.onVideoResume(mediaPlayer.getCurrentPosition());
            }
        }
    }

    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(positionTask);
            if (listener != null) {
                listener.onVideoPause(mediaPlayer.getCurrentPosition());
            }
        }
    }

    /**
     * Stops playing without a pause report, keeping the position (the view lost its window).
     */
    public void suspendPlayback() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(positionTask);
        }
    }

    public void release() {
        released = true;
        // Clearing every pending message first keeps the position task from running against a
        // released player.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        prepared = false;
        listener = null;
    }

    public final void prepare() {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
        } catch (Exception e) {
            if (listener != null) {
                listener.onVideoError();
            }
            return;
        }
        mediaPlayer.setLooping(looping);
        if (muted) {
            mediaPlayer.setVolume(0f, 0f);
        }
        // The texture may already be available before playback is requested. Otherwise
        // onSurfaceTextureAvailable attaches the surface later.
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (listener != null) {
                listener.onVideoPrepared(mp.getDuration());
            }
            play();
        });
        // With looping on, MediaPlayer does not call this listener, so no completion or replay is
        // reported.
        mediaPlayer.setOnCompletionListener(mp -> {
            completed = true;
            handler.removeCallbacks(positionTask);
            if (listener != null) {
                listener.onVideoCompletion(mp.getDuration());
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            handler.removeCallbacks(positionTask);
            if (listener != null) {
                listener.onVideoError();
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        // With no listener, the info event counts as not handled.
        mediaPlayer.setOnInfoListener((mp, what, extra) -> listener != null && listener.onVideoInfoChanged(what, extra));
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (listener != null) {
                listener.onVideoSizeChanged(width, height);
            }
        });
        mediaPlayer.prepareAsync();
    }

    public final void play() {
        // Callers reach this only with a prepared player: the prepared callback, and startPlay()
        // and resume() after their checks.
        mediaPlayer.start();
        if (listener != null) {
            listener.onVideoStart();
        }
        // Removing the task before posting keeps a single position loop even if play() runs again
        // while a report is pending.
        handler.removeCallbacks(positionTask);
        handler.postDelayed(positionTask, POSITION_INTERVAL_MS);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        // Attaches at once if prepare() has already made the player.
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            // The player is detached from the surface before the surface is released, so it does
            // not draw to a released surface.
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    public interface VideoPlayerListener {
        void onVideoStart();

        void onVideoPrepared(long duration);

        void onVideoPosition(int position, int duration);

        void onVideoCompletion(int position);

        void onVideoError();

        boolean onVideoInfoChanged(int what, int extra);

        void onVideoSizeChanged(int width, int height);

        default void onVideoPause(int position) {
        }

        default void onVideoResume(int position) {
        }

        default void onVideoReplay() {
        }
    }
}
