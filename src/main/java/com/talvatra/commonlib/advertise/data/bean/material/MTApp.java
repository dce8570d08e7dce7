/*
 * Immutable, serializable description of the app an ad promotes: name, package, version number,
 * download URL and OS type. Objects are made only through newBuilder() and the private Builder,
 * whose chained setters feed the private constructor. convert2MtApp maps the protobuf App message
 * from a bid response into this type, turning the version string into an int on the way. Fields
 * left unset on the builder keep Java defaults, null for strings and 0 for ints.
 */
package com.talvatra.commonlib.advertise.data.bean.material;

import android.text.TextUtils;

import app.common.ValueConverter;

import com.talvatra.commonlib.advertise.data.bean.pb.SdkBidResponseOuterClass.SdkBidResponse;

import java.io.Serializable;

/**
 * App信息
 * <p>
 */
@SuppressWarnings("unused") // no warning builder object
public class MTApp implements Serializable {

    private static final long serialVersionUID = 1L;

    private String appName;
    private String appPackage;
    //应用版本号
    private int appVersion;
    //应用下载url链接
    private String downloadUrl;
    /**
     * Numeric value of the protobuf enum, taken from getOsTypeValue(), so values the enum does not
     * name still come through.
     */
    private int osType;

    private MTApp(Builder builder) {
        osType = builder.osType;
        appName = builder.appName;
        appPackage = builder.appPackage;
        appVersion = builder.appVersion;
        downloadUrl = builder.downloadUrl;
    }

    public String getAppName() {
        return appName;
    }


    public String getAppPackage() {
        return appPackage;
    }


    public int getAppVersion() {
        return appVersion;
    }


    public String getDownloadUrl() {
        return downloadUrl;
    }


    public int getOsType() {
        return osType;
    }

    /**
     * A null message gives null rather than an empty object.
     */
    public static MTApp convert2MtApp(SdkBidResponse.Impression.MaterialMeta.App app) {
        if (app == null) return null;
        // An empty or null version string becomes 0 without calling ValueConverter; any other
        // string, such as "12", is handed to ValueConverter.toInteger, and intValue() is applied
        // to its result.
        return MTApp.newBuilder().osType(app.getOsTypeValue())
                .downloadUrl(app.getDownloadUrl())
                .appName(app.getName())
                .appVersion(TextUtils.isEmpty(app.getVersion()) ? 0 : ValueConverter.toInteger(app.getVersion()).intValue())
                .appPackage(app.getPackage()).build();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Each setter returns the same builder, and build() reads its fields at that moment, so one
     * builder can make several objects.
     */
    public static final class Builder {
        private String appName;
        private int appVersion;
        private String appPackage;
        private int osType;
        private String downloadUrl;

        private Builder() {
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder appPackage(String appPackage) {
            this.appPackage = appPackage;
            return this;
        }

        public Builder appVersion(int appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public MTApp build() {
            return new MTApp(this);
        }

        public Builder downloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public Builder osType(int osType) {
            this.osType = osType;
            return this;
        }
    }
}
