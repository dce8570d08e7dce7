/*
 * Holds one server-side calrizo ad as plain public fields and exposes it through getters that fall
 * back between sources: the ad's own title and description before its AdConfig, and the config's
 * image before the creative and the cover. A VideoPresenter made at construction sends the
 * tracking URLs on exposure and click, and destroy drops it so later reports do nothing.
 */
package com.calrizo.ad.model;

import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import presenter.VideoPresenter;

/**
 * One calrizo ad as the server gives it: its material, its tracking URLs and its interaction. The
 * presenter sends its tracking.
 */
public class BaseAd {
    public VideoPresenter presenter;
    public TrackUrls trackUrls;
    public AdConfig adConfig;
    public ActionInfo actionInfo;
    public int timeout;
    public String title;
    public int width;
    public int height;
    public String slotId;
    public int retries;
    public String creativeUrl;
    public String packageName;
    public String vendorName;
    public String enterUrl;
    public String landingUrl;
    public String host;
    public int bidFloor;
    public List<String> impressionUrls;
    public int delay;
    public String closeText;
    public int maxCount;
    public String tag;
    public int priority;
    public String placementId;
    public List<String> tags;
    public int level;
    public int bidPrice;
    public int status;
    public int retry;
    public String sessionId;
    public String source;
    public String displayName;
    public String creativeId;
    public String coverUrl;
    public String downloadUrl;
    public String desc;
    public String subtitle;
    public String actionText;
    public String adTarget;
    public int interactType;
    public int interactSubType;
    public double configShakeRaft;
    /**
     * Starts at template style 1 unless the server data sets another style.
     */
    public int templateStyle = 1;
    public long expireTime;
    public ViewGroup container;
    public boolean autoInstall;

    public BaseAd() {
        // Calls the overridable createPresenter from the constructor, so a subclass's override
        // runs before that subclass's own fields are initialised.
        presenter = createPresenter();
    }

    public VideoPresenter createPresenter() {
        return new VideoPresenter();
    }

    public boolean isVideo() {
        return false;
    }

    public String getTitle() {
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        // An empty own title falls back to the AdConfig's, and to null when there is no config.
        return adConfig != null ? adConfig.getTitle() : null;
    }

    public String getDesc() {
        if (!TextUtils.isEmpty(desc)) {
            return desc;
        }
        return adConfig != null ? adConfig.getDesc() : null;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getBrand() {
        return vendorName;
    }

    /**
     * The picture: the material's image, else the creative, else the video's cover.
     */
    public String getImageUrl() {
        if (adConfig != null && !TextUtils.isEmpty(adConfig.getImageUrl())) {
            return adConfig.getImageUrl();
        }
        // Reached when there is no config or its image is empty; an empty creative falls through
        // to the cover URL, which may itself be null.
        if (!TextUtils.isEmpty(creativeUrl)) {
            return creativeUrl;
        }
        return coverUrl;
    }

    public List<String> getImageUrlList() {
        List<String> urls = new ArrayList<>();
        // The list holds at most the one picture from getImageUrl, and is empty rather than null
        // when there is none.
        if (!TextUtils.isEmpty(getImageUrl())) {
            urls.add(getImageUrl());
        }
        return urls;
    }

    public String getAppName() {
        // An empty display name falls back to the vendor name.
        return !TextUtils.isEmpty(displayName) ? displayName : vendorName;
    }

    public String getAppIconUrl() {
        return adConfig != null ? adConfig.getIconUrl() : null;
    }

    public String getIconUrl() {
        return getAppIconUrl();
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getAdInfoId() {
        return creativeId;
    }

    /**
     * The name the download shows under.
     */
    public String getLabel() {
        return getAppName();
    }

    public boolean getAutoInstall() {
        return autoInstall;
    }

    public String getActionText() {
        return actionText;
    }

    /**
     * The label naming where the ad comes from.
     */
    public String getAdSource() {
        return source;
    }

    public String getAdTarget() {
        return adTarget;
    }

    public int getInteractType() {
        return interactType;
    }

    public int getInteractSubType() {
        return interactSubType;
    }

    public double getConfigShakeRaft() {
        return configShakeRaft;
    }

    public int getTemplateStyle() {
        return templateStyle;
    }

    public ActionInfo getActionInfo() {
        return actionInfo;
    }

    public TrackUrls getTrackUrls() {
        return trackUrls;
    }

    public String getLandingUrl() {
        if (actionInfo != null && !TextUtils.isEmpty(actionInfo.getLandingUrl())) {
            return actionInfo.getLandingUrl();
        }
        return landingUrl;
    }

    /**
     * An ad with no expiry time set does not expire.
     */
    public boolean isExpired() {
        // With expireTime 0 or below the ad never expires; with expireTime 1000 it counts as
        // expired once the clock passes 1000 ms after the epoch.
        return expireTime > 0 && System.currentTimeMillis() > expireTime;
    }

    public int getPrice() {
        return bidPrice;
    }

    public boolean isValid() {
        return !isExpired();
    }

    public String getAdKey() {
        // Either id being present is enough, so a missing one shows as null in the key: sessionId
        // s1 with no creativeId gives s1_null.
        if (!TextUtils.isEmpty(sessionId) || !TextUtils.isEmpty(creativeId)) {
            return sessionId + "_" + creativeId;
        }
        // Without either id the key is the object's identity hash, so it is tied to this object
        // rather than to the ad's content.
        return String.valueOf(System.identityHashCode(this));
    }

    public String getCacheKey() {
        return getAdKey();
    }

    /**
     * The view group the ad is shown in.
     */
    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void reportExpose() {
        // Both reports need the tracking URLs and a live presenter; impression URLs are not sent
        // either when trackUrls is null or after destroy.
        if (presenter != null && trackUrls != null) {
            presenter.reportExpose(trackUrls.getExposeUrls());
            presenter.report(impressionUrls);
        }
    }

    public void reportClick() {
        if (presenter != null && trackUrls != null) {
            presenter.reportClick(trackUrls.getClickUrls());
        }
    }

    public void destroy() {
        // Only the presenter is dropped; later exposure and click reports then send nothing, while
        // the ad's data stays readable.
        presenter = null;
    }
}
