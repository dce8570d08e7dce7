/*
 * Holds the content and delivery settings of one ad (texts, image, icon, video and click URLs,
 * unit and app ids, a duration, an enabled flag and an extra string) in public fields read through
 * getters. The nested Builder fills a single instance: every string setter except setExtra turns
 * null or empty input into "", and build hands back that same instance. The enabled flag has no
 * Builder setter and is changed only through setEnabled on the built object.
 */
package com.calrizo.ad.model;

import android.text.TextUtils;

public class AdConfig {
    public String iconUrl;
    public String title;
    public String desc;
    public String adUnitId;
    public String appId;
    public String clickUrl;
    public String videoUrl;
    public String imageUrl;
    /**
     * Defaults to false; no Builder method sets it, so a freshly built config is disabled until
     * setEnabled(true) is called.
     */
    public boolean enabled;
    public int duration;
    public String extra;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getExtra() {
        return extra;
    }

    public String getAppId() {
        return appId;
    }

    public int getDuration() {
        return duration;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static class Builder {
        /**
         * The single instance all setters write into; build returns it without copying, so calling
         * a setter after build still changes the returned config.
         */
        public AdConfig config;

        public Builder() {
            this.config=new AdConfig();
        }

        public Builder setIconUrl(String iconUrl) {
            // TextUtils.isEmpty is true for both null and "", so a null argument is stored as ""
            // and the getter never returns null once this setter has run; a field whose setter is
            // never called stays null.
            if(TextUtils.isEmpty(iconUrl)){
                config.iconUrl="";
            }else{
                config.iconUrl = iconUrl;
            }
            return this;
        }

        public Builder setTitle(String title) {
            if(TextUtils.isEmpty(title)){
                config.title="";
            }else{
                config.title = title;
            }
            return this;
        }

        public Builder setDesc(String desc) {
            if(TextUtils.isEmpty(desc)){
                config.desc="";
            }else{
                config.desc = desc;
            }
            return this;
        }

        public Builder setAdUnitId(String adUnitId) {
            if(TextUtils.isEmpty(adUnitId)){
                config.adUnitId="";
            }else{
                config.adUnitId = adUnitId;
            }
            return this;
        }

        public Builder setAppId(String appId) {
            if(TextUtils.isEmpty(appId)){
                config.appId="";
            }else{
                config.appId = appId;
            }
            return this;
        }
        public Builder setClickUrl(String clickUrl) {
            if(TextUtils.isEmpty(clickUrl)){
                config.clickUrl="";
            }else{
                config.clickUrl = clickUrl;
            }
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            if(TextUtils.isEmpty(videoUrl)){
                config.videoUrl="";
            }else{
                config.videoUrl = videoUrl;
            }
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            if(TextUtils.isEmpty(imageUrl)){
                config.imageUrl="";
            }else{
                config.imageUrl = imageUrl;
            }
            return this;
        }

        public Builder setDuration(int duration) {
            config.duration = duration;
            return this;
        }

        public AdConfig build() {
            return config;
        }

        public Builder setExtra(String extra) {
            // Unlike the other string setters, null or empty input is stored as given.
            config.extra = extra;
            return this;
        }
    }
}
