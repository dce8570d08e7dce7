/*
 * Holds an ad's landing URL and deep link, filled through the nested Builder. Its setters store an
 * empty string in place of a null or empty argument, so a field set through the Builder is never
 * null, while a field never set stays null.
 */
package com.calrizo.ad.model;

import android.text.TextUtils;

/**
 * 广告行为信息
 */
public class ActionInfo {

    public String landingUrl;
    public String deepLink; // 当前广告业务deeplink

    /**
     * Setters write straight into one ActionInfo instance, so build() returns that same object and
     * any setter called afterwards still changes it.
     */
    public static class Builder {
        public ActionInfo info;

        public Builder() {
            info = new ActionInfo();
        }

        public Builder setLandingUrl(String landingUrl) {
            if (TextUtils.isEmpty(landingUrl)) {
                info.landingUrl = "";
            } else {
                info.landingUrl = landingUrl;
            }
            return this;
        }

        public Builder setDeepLink(String deepLink) {
            if (TextUtils.isEmpty(deepLink)) {
                info.deepLink = "";
            } else {
                info.deepLink = deepLink;
            }
            return this;
        }

        public ActionInfo build() {
            return info;
        }
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getDeepLink() {
        return deepLink;
    }

}
