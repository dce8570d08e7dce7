/*
 * Read-only set of values for initialising an ad SDK, created only through AdInitParamsBuilder:
 * the builder collects app id, app name and channel secret, and build() passes them to the private
 * constructor. The application context is not a builder field; it is fetched from SdkConfig2 when
 * the instance is constructed.
 */
package com.talvatra.commonlib.advertise.ads.thirdsdk.bean;

import android.content.Context;

import sdk.startup.SdkConfig2;

public class AdInitParams {
    private String appid;
    private String appName;
    private String channelSecret;
    private Context applicationContext;

    @Override
    public String toString() {
        return "AdRequestParams{" +
                "appid='" + appid + '\'' +
                ", appname='" + appName + '\'' +
                ", channelSecret='" + channelSecret + '\'' +
                '}';
    }

    /**
     * The context is captured once, at build() time, so later changes in SdkConfig2 are not
     * reflected in an instance that is already built.
     */
    private AdInitParams(String appid, String appName, String channelSecret) {
        this.appid = appid;
        this.appName = appName;
        this.channelSecret = channelSecret;
        applicationContext = SdkConfig2.getInstance().getAppContext();
    }

    public static AdInitParamsBuilder newBuilder() {
        return new AdInitParamsBuilder();
    }

    public String getAppName() {
        return appName;
    }

    public String getAppid() {
        return appid;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getChannelSecret() {
        return channelSecret;
    }

    /**
     * Fields are public and can be set directly or through the with* methods; anything left unset
     * reaches the instance as null. The builder can be reused, and each build() returns a new
     * object.
     */
    public static class AdInitParamsBuilder {
        public String appid;
        public String appName;
        public String channelSecret;

        public AdInitParams build() {
            return new AdInitParams(appid, appName, channelSecret);
        }

        public AdInitParamsBuilder withAppid(String appid) {
            this.appid = appid;
            return this;
        }

        public AdInitParamsBuilder withAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public AdInitParamsBuilder withChannelSecret(String channelSecret) {
            this.channelSecret = channelSecret;
            return this;
        }
    }
}
