/*
 * Wraps a VideoPlayer in a 16:9 container and layers a cover image, a centred loading spinner and
 * a play button over the video, keeping their visibility in step with playback. Attaching to a
 * window, focus changes and detaching drive refreshPlayState and pauseAndShowCover. These choose
 * between a delayed automatic start, a pause or a suspend. A play-button click or the delayed task
 * goes through togglePlayback, and the player reports back through the VideoPlayerListener
 * callbacks that hide or restore the overlays. The handler, the completed flag and displayMode are
 * shared across these paths, and release nulls the handler and player, which the other methods
 * check before use.
 */
package com.calrizo.sensor;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.calrizo.R;

import ad.AdImageLoader;
import bg.ImageCallback;
import click.ActionListener;
import constant.VideoScreenMode;
import sdkcore.SdkCore;
import listener.CoverLoadListener;

/**
 * Video cover and playback control view
 */
public class PlayerCoverView extends RelativeLayout implements VideoPlayer.VideoPlayerListener {

    /**
     * Owned by this view once passed in. release releases it and drops the reference, after which
     * the playback methods skip it.
     */
    public VideoPlayer videoView;
    public ImageView playButton;
    public Handler handler = new Handler(Looper.getMainLooper());
    public ProgressBar loadingBar;
    public ImageView coverImage;
    /**
     * Set by onVideoCompletion so the next togglePlayback restarts with startPlay instead of
     * resuming; togglePlayback clears it on that restart.
     */
    public boolean completed;
    /**
     * Compared against VideoScreenMode constants in refreshPlayState. AUTO_PLAY_ALWAYS always
     * starts, AUTO_PLAY_CONDITIONAL asks isAutoPlayAllowed, and any other value never starts
     * automatically.
     */
    public int displayMode;

    /**
     * Posted by refreshPlayState with a 2500 ms delay and starts playback through togglePlayback
     * when it runs. Any removeCallbacksAndMessages(null) on the handler before then cancels it.
     */
    public Runnable autoHideTask = new Runnable() {
        @Override
        public void run() {
            handlePlayClick(PlayerCoverView.this);
        }
    };

    public PlayerCoverView(Context context, String coverUrl, VideoPlayer videoView, int displayMode, CoverLoadListener listener) {
        super(context);
        this.videoView = videoView;
        this.displayMode = displayMode;

        LayoutParams videoParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The video is added first so the cover, spinner and play button added later draw on top
        // of it.
        addView(videoView, videoParams);
        setBackgroundColor(0xFF000000);
        videoView.setCalrizoVideoListener(this);

        coverImage = new ImageView(getContext());
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        AdImageLoader settings = SdkCore.getInstance().getSettings();
        // Without a loader or a URL, the listener is told at once that loading failed and the
        // cover is hidden, so the black background shows instead.
        if (settings != null && coverUrl != null) {
            settings.loadImageWithCallback(getContext(), coverUrl, coverImage, new ImageCallback() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        listener.onLoadSuccess();
                    }
                }

                @Override
                public void onError() {
                    if (listener != null) {
                        listener.onLoadFailed();
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onLoadFailed();
            }
            setViewVisibility(coverImage, GONE);
        }

        LayoutParams coverParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(coverImage, coverParams);

        // Converts dp to pixels. At density 3.0 the spinner is 72 px square and the play button
        // 108 px square.
        float density = getResources().getDisplayMetrics().density;
        int loadingSize = (int) (density * 24.0F);
        int playSize = (int) (density * 36.0F);

        loadingBar = new ProgressBar(getContext());
        LayoutParams loadingParams = new LayoutParams(loadingSize, loadingSize);
        loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(loadingBar, loadingParams);
        // The spinner starts hidden and is shown only while a start is pending or the player is
        // buffering.
        setViewVisibility(loadingBar, GONE);

        playButton = new ImageView(getContext());
        playButton.setImageResource(R.drawable.calrizo_icon_play);
        playButton.setOnClickListener(new ActionListener() {
            @Override
            public void onViewClick(View view) {
                PlayerCoverView.this.togglePlayback();
            }
        });

        LayoutParams playParams = new LayoutParams(playSize, playSize);
        playParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(playButton, playParams);
    }

    private static void handlePlayClick(PlayerCoverView playerCoverView) {
        playerCoverView.togglePlayback();
    }

    /**
     * Releases the view, the video player, and clears the Handler callbacks.
     */
    public void release() {
        removeAllViews();

        if (handler != null) {
            // The null token removes every pending callback, including autoHideTask.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
    }

    public final void setViewVisibility(View view, int visibility) {
        if (view == null || view.getVisibility() == visibility) {
            return;
        }
        view.setVisibility(visibility);
    }

    /**
     * isLoadImage selects pause versus suspendPlayback inside pauseAndShowCover.
     * onAttachedToWindow passes true, and onWindowFocusChanged passes false.
     */
    public void refreshPlayState(boolean isLoadImage) {
        if (videoView != null) {
            boolean autoPlay = false;
            if (displayMode == VideoScreenMode.AUTO_PLAY_CONDITIONAL) {
                autoPlay = VideoScreenMode.isAutoPlayAllowed();
            } else if (displayMode == VideoScreenMode.AUTO_PLAY_ALWAYS) {
                autoPlay = true;
            }
            // Without window focus the cover is shown whatever the mode.
            if (!hasWindowFocus()) {
                pauseAndShowCover(isLoadImage);
                return;
            }
            // For an automatic start the spinner replaces the button and the start runs after 2500
            // ms. Clearing the handler first keeps only one pending start when focus flips
            // repeatedly.
            if (!videoView.isPlaying() && handler != null && autoPlay) {
                setViewVisibility(playButton, GONE);
                setViewVisibility(loadingBar, VISIBLE);
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(autoHideTask, 2500);
                return;
            }
            // A player that is already playing is left alone in every mode, as is auto-play once
            // the handler has been released.
            if (!videoView.isPlaying() && !autoPlay) {
                pauseAndShowCover(isLoadImage);
            }
        }
    }

    /**
     * Entry point for the play button and the delayed automatic start. With focus it hides the
     * cover and button, then restarts or resumes; without focus it pauses and shows the cover.
     * Exceptions from the player are caught and printed, so they do not reach the click listener
     * or the handler.
     */
    public final void togglePlayback() {
        if (videoView == null) {
            return;
        }
        try {
            // Cancel the pending delayed playback
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }

            if (hasWindowFocus()) {
                setViewVisibility(playButton, GONE);
                setViewVisibility(coverImage, GONE);
                // The restart path is taken when the player is unprepared, has completed, or
                // reports playing. Only a prepared, paused, unfinished player resumes, and on
                // restart the spinner stays up until onVideoPrepared or an info event hides it.
                if (videoView.isPlaying() || !videoView.isPrepared() || completed) {
                    completed = false;
                    setViewVisibility(loadingBar, VISIBLE);
                    videoView.startPlay();
                } else {
                    videoView.resume();
                }
                return;
            }
            pauseAndShowCover(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also cancels any pending automatic start. With isLoadImage true, only a prepared player is
     * paused; with false, suspendPlayback is called regardless of state.
     */
    public final void pauseAndShowCover(boolean isLoadImage) {
        setViewVisibility(loadingBar, GONE);
        setViewVisibility(playButton, VISIBLE);
        setViewVisibility(coverImage, VISIBLE);

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (videoView != null) {
            if (isLoadImage) {
                if (videoView.isPrepared()) {
                    videoView.pause();
                }
            } else {
                videoView.suspendPlayback();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshPlayState(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pauseAndShowCover(true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the parent spec and height is forced to 9/16 of it. For example, 1080
        // px wide gives (int) 607.5 = 607 px high, and the children are measured against those
        // exact sizes.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth();
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (width * 9F / 16F), MeasureSpec.EXACTLY));
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        refreshPlayState(false);
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPrepared(long maxDuration) {
        setViewVisibility(loadingBar, GONE);
    }

    @Override
    public void onVideoPosition(int position, int maxDuration) {

    }

    @Override
    public void onVideoCompletion(int currentPosition) {
        // Marks the end so togglePlayback restarts rather than resumes, and brings back the cover
        // and the play button.
        completed = true;
        setViewVisibility(coverImage, VISIBLE);
        setViewVisibility(playButton, VISIBLE);
    }

    @Override
    public void onVideoError() {
        // On error the video view itself is hidden and no play button is offered, leaving only the
        // cover over the black background.
        setViewVisibility(coverImage, VISIBLE);
        setViewVisibility(videoView, GONE);
        setViewVisibility(loadingBar, GONE);
        setViewVisibility(playButton, GONE);
    }

    @Override
    public boolean onVideoInfoChanged(int what, int extra) {
        boolean handled = true;
        // Rendering start, track lagging and buffering end hide the spinner, while buffering start
        // shows it. Any other code returns false, reporting it as unhandled.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START
                || what == MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING
                || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            setViewVisibility(loadingBar, GONE);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            setViewVisibility(loadingBar, VISIBLE);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }
}
