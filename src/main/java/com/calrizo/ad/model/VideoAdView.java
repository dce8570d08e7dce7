/*
 * A video ad that builds its player view lazily, feeds the player a local cache proxy path when
 * one is obtained, and turns player callbacks into tracking reports and listener calls.
 * createVideoView resolves the cache path first, then wraps a VideoPlayer in an anonymous
 * PlayerCoverView. Its overrides send the matching URL list to the presenter, only when that
 * presenter is a DefaultVideoPresenter, and then notify videoListener if one is set. Cache
 * completion, whether found at resolve time or reported later through onCacheProgress, runs
 * startPreload once. destroy detaches and releases the view, unregisters from CacheManager and
 * drops the presenter.
 */
package com.calrizo.ad.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.calrizo.sensor.PlayerCoverView;
import com.calrizo.sensor.VideoPlayer;

import java.io.File;
import java.util.List;

import api.AdListener;
import cache.CacheManager;
import constant.VideoScreenMode;
import listener.CoverLoadListener;
import presenter.DefaultVideoPresenter;
import presenter.VideoPresenter;
import videocache.VideoCallback;

public class VideoAdView extends BaseAd implements AdListener, VideoCallback {

    /**
     * Remote source, used whenever no cache path has been resolved; getVideoUrl falls back to it.
     */
    public String originUrl; // 保存下原始视频URL
    /**
     * Null until resolveCachePath runs; afterwards it holds what CacheManager's getProxyUrl
     * returned, and once non-null it is never resolved again.
     */
    public String cachePath; // 视频缓存路径
    public long cachedBytes;
    public long duration; // 视频时长

    public CoverLoadListener videoListener; // 视频监听事件
    public PlayerCoverView videoView; // 视频播放器蒙层
    /**
     * Guards startPreload so the cache-ready report and callback run at most once per instance;
     * destroy does not reset it.
     */
    public boolean started; // 缓存完成上报是否已执行

    public @Override
    boolean isVideo() {
        return true;
    }

    /**
     * Default creation autoplays in the default screen mode, going through createAutoPlayView and
     * then createVideoView.
     */
    public @Override
    View createView(Context context) {
        return createAutoPlayView(context, true);
    }

    @Override
    public View createAutoPlayView(Context context, boolean autoPlay) {
        return createVideoView(context, autoPlay, VideoScreenMode.DEFAULT);
    }

    @Override
    public View createVideoView(Context context, boolean autoPlay, int screenMode) {
        // The view is built once and reused; later calls return it and ignore the new context,
        // autoPlay and screenMode until destroy clears it.
        if (videoView == null) {
            // Must run before the player is built, since the player takes cachePath; it may also
            // trigger startPreload if the video is already cached.
            resolveCachePath(); // 解析本地路径
            // Plays the proxy path when one was returned, otherwise the original URL.
            VideoPlayer videoPlayer = new VideoPlayer(context, cachePath != null ? cachePath : this.originUrl, false, autoPlay, true);
            videoView = new PlayerCoverView(context, getImageUrl(), videoPlayer, screenMode, videoListener) {

                // Each override reports only through a DefaultVideoPresenter; any other presenter
                // type, or null after destroy, skips the report but still notifies the listener.
                public void onVideoPause(int position) {
                    VideoAdView ad = VideoAdView.this;
                    VideoPresenter presenter = ad.presenter;
                    if (presenter instanceof DefaultVideoPresenter) {
                        ((DefaultVideoPresenter) presenter).reportVideoPause(ad.getPauseUrls());
                    }
                    // 通知回调
                    CoverLoadListener videoListener = ad.videoListener;
                    if (videoListener != null) {
                        videoListener.onVideoPause(ad);
                    }
                }

                public void onVideoResume(int position) {
                    VideoAdView ad = VideoAdView.this;
                    VideoPresenter presenter = ad.presenter;
                    if (presenter instanceof DefaultVideoPresenter) {
                        ((DefaultVideoPresenter) presenter).reportVideoResume(ad.getResumeUrls());
                    }
                    // 通知回调
                    CoverLoadListener videoListener = ad.videoListener;
                    if (videoListener != null) {
                        videoListener.onVideoResume(ad);
                    }
                }

                // Calls super first so the cover's own completion handling runs before the report,
                // and the position is passed along with the report.
                public void onVideoCompletion(int position) {
                    super.onVideoCompletion(position);
                    VideoAdView ad = VideoAdView.this;
                    VideoPresenter presenter = ad.presenter;
                    if (presenter instanceof DefaultVideoPresenter) {
                        ((DefaultVideoPresenter) presenter).reportVideoComplete(ad.getCompletionUrls(), position);
                    }
                    // 通知回调
                    CoverLoadListener videoListener = ad.videoListener;
                    if (videoListener != null) {
                        videoListener.onVideoFinish(ad);
                    }
                }

                public void onVideoError() {
                    super.onVideoError();
                    VideoAdView ad = VideoAdView.this;
                    VideoPresenter presenter = ad.presenter;
                    if (presenter instanceof DefaultVideoPresenter) {
                        ((DefaultVideoPresenter) presenter).reportVideoError(ad.getErrorUrls());
                    }
                    // 通知回调
                    CoverLoadListener videoListener = ad.videoListener;
                    if (videoListener != null) {
                        videoListener.onVideoError(ad);
                    }
                }

                // Start only notifies the listener; start tracking is sent from onVideoPrepared
                // instead.
                public void onVideoStart() {
                    // 通知回调
                    VideoAdView ad = VideoAdView.this;
                    CoverLoadListener videoListener = ad.videoListener;
                    if (videoListener != null) {
                        videoListener.onVideoStart(ad);
                    }
                }

                // Sends the prepared report and then the play-start report; startPreload may send
                // its own prepared report, guarded separately by started.
                public void onVideoPrepared(long duration) {
                    super.onVideoPrepared(duration);
                    VideoAdView ad = VideoAdView.this;
                    VideoPresenter presenter = ad.presenter;
                    if (presenter instanceof DefaultVideoPresenter) {
                        ((DefaultVideoPresenter) presenter).reportVideoPrepared(ad.getPreparedUrls());
                        ((DefaultVideoPresenter) ad.presenter).reportVideoStart(ad.getPlayUrls());
                    }
                }

                public void onVideoReplay() {
                    VideoAdView ad = VideoAdView.this;
                    VideoPresenter presenter = ad.presenter;
                    if (presenter instanceof DefaultVideoPresenter) {
                        ((DefaultVideoPresenter) presenter).reportVideoReplay(ad.getReplayUrls());
                    }
                }

                // A zero position or duration is ignored, which also avoids dividing by zero.
                public void onVideoPosition(int position, int duration) {
                    if (position > 0 && duration > 0) {
                        VideoAdView ad = VideoAdView.this;
                        VideoPresenter presenter = ad.presenter;
                        if (presenter instanceof DefaultVideoPresenter) {
                            float rate = (float) position / duration;
                            // Only the highest band reached is reported per callback. For example,
                            // position 30 of duration 40 gives a rate of 0.75 and reports three
                            // quarters only, 10 of 40 gives 0.25 and reports a quarter, and
                            // anything below 0.25 sends nothing.
                            if (rate >= 0.75f) {
                                ((DefaultVideoPresenter) presenter).reportVideoThreeQuarter(ad.getThreeQuarterUrls(), position);
                            } else if (rate >= 0.5f) {
                                ((DefaultVideoPresenter) presenter).reportVideoHalf(ad.getHalfProgressUrls(), position);
                            } else if (rate >= 0.25f) {
                                ((DefaultVideoPresenter) presenter).reportVideoQuarter(ad.getQuarterProgressUrls(), position);
                            }
                        }
                    }
                }
            };
        }
        return videoView;
    }

    public @Override
    void setMuted(boolean mute) {
        // Muting before the view exists does nothing, and the setting is not stored for later.
        if (videoView != null) {
            videoView.refreshPlayState(mute);
        }
    }

    public @Override
    void setVideoListener(CoverLoadListener videoListener) {
        this.videoListener = videoListener;
    }

    public @Override
    void destroy() {
        // Removes the view from its parent before releasing the player, then nulls it so a later
        // createVideoView builds a fresh one.
        if (videoView != null) {
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null) {
                parent.removeView(videoView);
            }
            videoView.release();
            videoView = null;
        }
        // 取消注册缓存回调
        CacheManager.getInstance().unregister(this);
        // With the presenter dropped, any late player callback skips reporting, because null fails
        // the instanceof checks.
        presenter = null;
    }

    public @Override
    String getVideoUrl() {
        // Returns the cache path once set, otherwise the remote URL; this same value is used for
        // cache lookups and for matching progress callbacks.
        return !TextUtils.isEmpty(cachePath) ? getCachePath() : originUrl;
    }

    public @Override
    void onCacheProgress(File file, String url, int progress) {
        // Acts only at 100 percent and only for this ad's own URL. Because getVideoUrl returns the
        // cache path once it is resolved, the url passed in must equal that value to match.
        if (progress >= 100 && url != null && url.equals(getVideoUrl())) {
            startPreload();
        }
    }

    /**
     * 解析视频缓存路径
     */
    public void resolveCachePath() {
        // Resolves only while cachePath is null; a null return from getProxyUrl leaves it null, so
        // a later call tries again.
        if (cachePath == null) {
            // The cached check runs before getProxyUrl, while getVideoUrl still returns originUrl,
            // so a fully cached file fires startPreload right away instead of waiting for
            // onCacheProgress.
            if (CacheManager.getInstance().isCached(getVideoUrl())) {
                startPreload();
            }
            // This ad is passed along as the cache callback, and destroy later calls unregister
            // with the same instance.
            cachePath = CacheManager.getInstance().getProxyUrl(getVideoUrl(), this);
        }
    }

    public @Override
    String getCachePath() {
        return cachePath;
    }

    public long getCachedBytes() {
        return cachedBytes;
    }

    /**
     * Creates the presenter type that every reporting branch in this class checks for.
     */
    public @Override
    VideoPresenter createPresenter() {
        return new DefaultVideoPresenter();
    }

    public List<String> getStartUrls() {
        return trackUrls != null ? trackUrls.getViewUrls() : null;
    }

    /**
     * 获取视频准备完成链接
     */
    public List<String> getPreparedUrls() {
        return trackUrls != null ? trackUrls.getProgress75Urls() : null;
    }

    public List<String> getDownloadUrls() {
        return trackUrls != null ? trackUrls.getDeepLinkUrls() : null;
    }

    /**
     * 获取暂停链接地址
     */
    public List<String> getPauseUrls() {
        return trackUrls != null ? trackUrls.getExtraUrls() : null;
    }

    /**
     * 获取开始播放链接地址
     */
    public List<String> getPlayUrls() {
        return trackUrls != null ? trackUrls.getOpenUrls() : null;
    }

    /**
     * 获取已播1/4链接地址
     */
    public List<String> getQuarterProgressUrls() {
        return trackUrls != null ? trackUrls.getSkipUrls() : null;
    }

    /**
     * 获取已播1/2链接地址
     */
    public List<String> getHalfProgressUrls() {
        return trackUrls != null ? trackUrls.getResumeUrls() : null;
    }

    /**
     * 获取已播3/4链接地址
     */
    public List<String> getThreeQuarterUrls() {
        return trackUrls != null ? trackUrls.getPlayUrls() : null;
    }

    /**
     * 获取恢复播放链接地址
     */
    public List<String> getResumeUrls() {
        return trackUrls != null ? trackUrls.getFinishUrls() : null;
    }

    /**
     * 获取播放错误链接
     */
    public List<String> getErrorUrls() {
        return trackUrls != null ? trackUrls.getCompleteUrls() : null;
    }

    /**
     * 获取播放完成链接
     */
    public List<String> getCompletionUrls() {
        return trackUrls != null ? trackUrls.getPauseUrls() : null;
    }

    /**
     * 获取重放链接
     */
    public List<String> getReplayUrls() {
        return trackUrls != null ? trackUrls.getReplayUrls() : null;
    }

    public List<String> getLossUrls() {
        return trackUrls != null ? trackUrls.getLossUrls() : null;
    }

    /**
     * 获取presenter
     */
    public DefaultVideoPresenter getPresenter() {
        // Casts without a check, so it throws ClassCastException for any other VideoPresenter type
        // and returns null after destroy.
        return (DefaultVideoPresenter) presenter;
    }

    /**
     * 视频缓存完成后上报，仅执行一次
     */
    public final void startPreload() {
        // The flag is set before reporting, so a repeated call, for example from both
        // resolveCachePath and onCacheProgress, does nothing.
        if (started) return;
        started = true;
        VideoPresenter presenter = this.presenter;
        if (presenter instanceof DefaultVideoPresenter) {
            ((DefaultVideoPresenter) presenter).reportVideoPrepared(getPreparedUrls());
        }
        // After the prepared report, notifies the cache callback that CacheManager holds under
        // this ad's key, if there is one.
        if (CacheManager.getInstance().getCacheCallback(getAdKey()) != null) {
            CacheManager.getInstance().getCacheCallback(getAdKey()).onCached();
        }
    }

    /**
     * Writes directly into one VideoAdView, mostly into fields inherited from BaseAd. build()
     * returns that same instance without checks, so any field left unset keeps its default.
     */
    public static class Builder {

        public VideoAdView ad;

        public Builder() {
            ad = new VideoAdView();
        }

        public VideoAdView build() {
            return ad;
        }

        public Builder setTimeout(int timeout) {
            ad.timeout = timeout;
            return this;
        }

        public Builder setTitle(String title) {
            ad.title = title;
            return this;
        }

        public Builder setWidth(int width) {
            ad.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            ad.height = height;
            return this;
        }

        public Builder setSlotId(String slotId) {
            ad.slotId = slotId;
            return this;
        }

        public Builder setRetries(int retries) {
            ad.retries = retries;
            return this;
        }

        public Builder setCreativeUrl(String creativeUrl) {
            ad.creativeUrl = creativeUrl;
            return this;
        }

        public Builder setPackageName(String packageName) {
            ad.packageName = packageName;
            return this;
        }

        public Builder setTrackUrls(TrackUrls urls) {
            ad.trackUrls = urls;
            return this;
        }

        public Builder setAdSourceInfo(AdConfig config) {
            ad.adConfig = config;
            return this;
        }

        public Builder setActionInfo(ActionInfo actionInfo) {
            ad.actionInfo = actionInfo;
            return this;
        }

        public Builder setVendorName(String vendorName) {
            ad.vendorName = vendorName;
            return this;
        }

        /**
         * Sets only originUrl; cachePath is resolved later, when the view is created.
         */
        public Builder setOriginUrlValue(String url) {
            ad.originUrl = url;
            return this;
        }

        public Builder setEnterUrl(String enterUrl) {
            ad.enterUrl = enterUrl;
            return this;
        }

        public Builder setLandingUrl(String landingUrl) {
            ad.landingUrl = landingUrl;
            return this;
        }

        public Builder setHost(String host) {
            ad.host = host;
            return this;
        }

        public Builder setBidFloor(int floor) {
            ad.bidFloor = floor;
            return this;
        }

        public Builder setImpressionUrls(List<String> imprUrls) {
            ad.impressionUrls = imprUrls;
            return this;
        }

        /**
         * Stored as given; the player callbacks use the durations they receive rather than this
         * field.
         */
        public Builder setDuration(long duration) {
            ad.duration = duration;
            return this;
        }

        public Builder setDelay(int delay) {
            ad.delay = delay;
            return this;
        }

        public Builder setCloseText(String text) {
            ad.closeText = text;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            ad.maxCount = maxCount;
            return this;
        }

        public Builder setTag(String tag) {
            ad.tag = tag;
            return this;
        }
    }
}
