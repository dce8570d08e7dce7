/*
 * Extends VideoAdView with native-ad behavior: bindData stores the ad in the shared CacheManager
 * under getCacheKey() and then calls resolveCachePath, and destroy removes that entry after the
 * parent's teardown, so the two calls bracket the entry's lifetime. createPresenter supplies a
 * NativeVideoPresenter, which getPresenter2 casts back so onProgress can pass each progress value
 * along with getStartUrls(). The nested Builder writes straight into inherited fields of one
 * instance and build returns it.
 */
package com.calrizo.ad.model;

import java.util.List;

import cache.CacheManager;
import ads.base.AdData;
import listener.NativeAdListener;
import presenter.NativeVideoPresenter;
import presenter.VideoPresenter;

public class NativeAdView extends VideoAdView implements NativeAdListener {

    public String tag;

    @Override
    public void onProgress(int progress) {
        // Null when no presenter is set yet, in which case the progress value is dropped.
        NativeVideoPresenter presenter = getPresenter2();
        if (presenter != null) {
            presenter.reportProgress(getStartUrls(), progress);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // getCacheKey must return the same key here as in bindData, or the stored ad stays in the
        // cache.
        CacheManager.getInstance().remove(getCacheKey());
    }

    @Override
    public void bindData(AdData ad) {
        CacheManager.getInstance().put(getCacheKey(), ad);
        resolveCachePath();
    }

    @Override
    public VideoPresenter createPresenter() {
        return new NativeVideoPresenter();
    }

    public NativeVideoPresenter getPresenter2() {
        // A plain cast: null passes through, but a presenter that is not a NativeVideoPresenter
        // throws ClassCastException.
        return (NativeVideoPresenter) presenter;
    }

    public List<String> getTagList() {
        // Returns the win URLs of trackUrls, not the tags field; null when no TrackUrls has been
        // set.
        return trackUrls != null ? trackUrls.getWinUrls() : null;
    }

    public String getTag() {
        return tag;
    }

    public static class Builder {
        /**
         * Every setter writes directly into this view and build returns it as is, with no copy or
         * checks.
         */
        public NativeAdView ad;

        public Builder() {
            this.ad = new NativeAdView();
        }

        public Builder setPriority(int priority) {
            ad.priority = priority;
            return this;
        }

        public Builder setExpireTime(long expire) {
            // The expiry value is stored in the duration field.
            ad.duration = expire;
            return this;
        }

        public Builder setAdConfig(AdConfig config) {
            ad.adConfig = config;
            return this;
        }

        public Builder setRequest(TrackUrls request) {
            ad.trackUrls = request;
            return this;
        }

        public Builder setListener(ActionInfo listener) {
            ad.actionInfo = listener;
            return this;
        }

        public Builder setPlacementId(String placementId) {
            ad.placementId = placementId;
            return this;
        }

        public Builder setTags(List<String> tags) {
            ad.tags = tags;
            return this;
        }

        public Builder setLevel(int level) {
            ad.level = level;
            return this;
        }

        public Builder setBidPrice(int price) {
            ad.bidPrice = price;
            return this;
        }

        public Builder setWidth(int width) {
            ad.width = width;
            return this;
        }

        public Builder setStatus(int status) {
            ad.status = status;
            return this;
        }

        public Builder setRetry(int retry) {
            ad.retry = retry;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            ad.sessionId = sessionId;
            return this;
        }

        public Builder setStartTime(long startTime) {
            // The start time is stored in the cachedBytes field.
            ad.cachedBytes = startTime;
            return this;
        }

        public Builder setSource(String source) {
            ad.source = source;
            return this;
        }

        public Builder setHost(String host) {
            ad.host = host;
            return this;
        }

        public Builder setPackageName(String packageName) {
            ad.packageName = packageName;
            return this;
        }

        public Builder setDisplayName(String displayName) {
            ad.displayName = displayName;
            return this;
        }

        public Builder setCreativeId(String creativeId) {
            ad.creativeId = creativeId;
            return this;
        }

        public Builder setCoverUrl(String coverUrl) {
            ad.coverUrl = coverUrl;
            return this;
        }

        public Builder setLandingUrl(String landingUrl) {
            ad.landingUrl = landingUrl;
            return this;
        }

        public Builder setShareUrl(String shareUrl) {
            // The share URL is stored in originUrl.
            ad.originUrl = shareUrl;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            ad.downloadUrl = downloadUrl;
            return this;
        }

        public NativeAdView build() {
            return ad;
        }
    }

}
