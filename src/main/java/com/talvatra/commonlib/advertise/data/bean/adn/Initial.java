/*
 * Holds the settings needed to start a third-party ad SDK: the SDK name, app id, app secret and
 * whether the app runs in China. Instances come from the four-argument constructor or from the
 * inner Builder, whose setters each return the builder so calls can be chained before build().
 * Because Builder is an inner, non-static class, creating one needs an existing Initial instance.
 * checkAvailable() gates use of the settings by requiring only the name and the app id.
 */
package com.talvatra.commonlib.advertise.data.bean.adn;

import android.text.TextUtils;

import com.talvatra.commonlib.advertise.ads.ThirdSDKManager;

public class Initial {

    private String appid;
    private String appSecret;
    @ThirdSDKManager.ThirdSdkName
    private String sdkName;
    private boolean isInChina;

    public Initial(String sdkName, String appid, String appSecret, boolean isInChina) {
        this.sdkName = sdkName;
        this.appid = appid;
        this.appSecret = appSecret;
        this.isInChina = isInChina;
    }

    /**
     * Unset fields stay null or false, and build() passes them through unchecked, so
     * checkAvailable() on the result is the only validation.
     */
    public class Builder {

        @ThirdSDKManager.ThirdSdkName
        private String sdk_name;
        private String appid;
        private String appSecret;
        private boolean isInChina;

        public Initial build() {
            return new Initial(sdk_name, appid, appSecret, isInChina);
        }

        public Builder setAppid(String appid) {
            this.appid = appid;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setIsInChina(boolean isInChina) {
            this.isInChina = isInChina;
            return this;
        }

        public Builder setSdkName(@ThirdSDKManager.ThirdSdkName String sdkName) {
            this.sdk_name = sdkName;
            return this;
        }

    }

    /**
     * True only when both sdkName and appid are non-empty; appSecret and isInChina are not
     * checked, so a null secret still passes.
     */
    public boolean checkAvailable() {
        return !TextUtils.isEmpty(sdkName) && !TextUtils.isEmpty(appid);
    }

    public String getAppid() {
        return this.appid;
    }

    public String getAppSecret() {
        return this.appSecret;
    }

    public boolean getIsInChina() {
        return this.isInChina;
    }

    @ThirdSDKManager.ThirdSdkName
    public String getSdkName() {
        return this.sdkName;
    }

    /**
     * isInChina is left out of this text.
     */
    @Override
    public String toString() {
        return "Initial{" +
                "sdkName='" + sdkName + '\'' +
                ", appid='" + appid + '\'' +
                ", appSecret='" + appSecret + '\'' +
                '}';
    }
}
