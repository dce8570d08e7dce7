/*
 * Parameters for one ad load request, assembled by AdRequestParamsBuilder and read through getters
 * by the load code. build() copies the builder's values into a private constructor and wraps the
 * Activity in a WeakReference. Two values, the monitoring listener and the PriorityConfig, are not
 * in the builder and are set afterwards through setters, so they stay null until those setters
 * run. Apart from those two, an instance cannot be changed once built.
 */
package com.talvatra.commonlib.advertise.ads.thirdsdk.bean;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvatra.commonlib.advertise.data.analyze.OnMonitEventListener;
import com.talvatra.commonlib.advertise.data.bean.MtAdSlot;
import com.talvatra.commonlib.advertise.data.bean.adn.AdSize;
import com.talvatra.commonlib.advertise.data.bean.adn.ImageSize;

import java.lang.ref.WeakReference;

public class AdRequestParams {
    private String appid;
    private String adPosId;
    private String channelSecret;
    private ImageSize imageSize;
    private AdSize adSize;
    /**
     * Held weakly, so this object by itself does not keep the Activity from being
     * garbage-collected.
     */
    private WeakReference<Activity> activity;
    private OnMonitEventListener normalLinkMonitor;
    private PriorityConfig priorityConfig;//优先级方案
    /**
     * Unlike the Activity, the container view is held strongly for the life of this object.
     */
    private ViewGroup viewGroup;
    private int timeOut;//超时时间
    /**
     * Defaults to 0 (AKUnknow) when withAdKind is never called.
     */
    private @BaseAdResponseBean.AdKind
    int adKind;
    private String actionUrl; //详情页跳转链接
    /**
     * Stored as given; unlike BaseAdResponseBean, nothing here normalises it to landscape or
     * portrait, so an unset value stays 0.
     */
    private @MtAdSlot.MTOrientation
    int orientation;
    private String adType;

    /**
     * Prints only some of the fields: adKind, orientation, actionUrl, adType, the monitor and the
     * PriorityConfig are left out, and the Activity appears as the WeakReference object rather
     * than the Activity itself.
     */
    @Override
    public String toString() {
        return "AdRequestParams{" +
                "appid='" + appid + '\'' +
                ", adPosId='" + adPosId + '\'' +
                ", channelSecret='" + channelSecret + '\'' +
                ", imageSize=" + imageSize +
                ", viewGroup=" + viewGroup +
                ", timeOut=" + timeOut +
                ", adSize=" + adSize +
                ", activity=" + activity +
                '}';
    }

    private AdRequestParams(String appid, String adPosId, String channelSecret, ImageSize imageSize, AdSize adSize, Activity activity, ViewGroup viewGroup, int timeOut, String actionUrl, @BaseAdResponseBean.AdKind int adKind, @MtAdSlot.MTOrientation int orientation, String adType) {
        this.appid = appid;
        this.adPosId = adPosId;
        this.channelSecret = channelSecret;
        this.imageSize = imageSize;
        this.adSize = adSize;
        // A null Activity still yields a non-null WeakReference whose get() returns null.
        this.activity = new WeakReference<>(activity);
        this.viewGroup = viewGroup;
        this.timeOut = timeOut;
        this.actionUrl = actionUrl;
        this.adKind = adKind;
        this.orientation = orientation;
        this.adType = adType;
    }

    public static AdRequestParamsBuilder newBuilder() {
        return new AdRequestParamsBuilder();
    }

    public String getActionUrl() {
        return actionUrl;
    }

    /**
     * Returns null both when no Activity was given and when it has been garbage-collected, so
     * callers must null-check the result each time.
     */
    public Activity getActivity() {
        if (activity == null || activity.get() == null) {
            return null;
        }
        return activity.get();
    }

    public int getAdKind() {
        return adKind;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public String getAdType() {
        return adType;
    }

    public String getAppid() {
        return appid;
    }

    public String getChannelSecret() {
        return channelSecret;
    }

    public ImageSize getImageSize() {
        return imageSize;
    }

    public OnMonitEventListener getNormalLinkMonitor() {
        return normalLinkMonitor;
    }

    public int getOrientation() {
        return orientation;
    }

    public PriorityConfig getPriorityConfig() {
        return priorityConfig;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    /**
     * Hands out the reference itself, letting a caller keep it beyond this object and call get()
     * later.
     */
    public WeakReference<Activity> getWeakActivity() {
        if (activity != null) {
            return activity;
        }
        return null;
    }

    /**
     * Set after build(); the constructor leaves it null.
     */
    public void setNormalLinkMonitor(OnMonitEventListener normalLinkMonitor) {
        this.normalLinkMonitor = normalLinkMonitor;
    }

    /**
     * Likewise set only after build(); getPriorityConfig returns null until this runs.
     */
    public void setPriorityConfig(PriorityConfig priorityConfig) {
        this.priorityConfig = priorityConfig;
    }

    /**
     * Fields are public, so values can be assigned directly or through the chainable with*
     * methods; ints left unset default to 0, so timeOut stays 0 and adKind stays AKUnknow.
     */
    public static class AdRequestParamsBuilder {
        public String appid;
        public String adPosId;
        public String channelSecret;
        public ImageSize imageSize;
        public ViewGroup viewGroup;
        public Activity activity;
        public int timeOut;
        public AdSize adSize;
        public String actionUrl;
        public @BaseAdResponseBean.AdKind
        int adKind;
        public @MtAdSlot.MTOrientation
        int orientation;
        public String adType;

        public AdRequestParamsBuilder() {
        }

        /**
         * Each call creates a new AdRequestParams from the current field values, so the builder
         * can be reused or changed between builds.
         */
        public AdRequestParams build() {
            return new AdRequestParams(appid, adPosId, channelSecret, imageSize, adSize, activity, viewGroup, timeOut, actionUrl, adKind, orientation,adType);
        }

        public AdRequestParamsBuilder withActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
            return this;
        }

        public AdRequestParamsBuilder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public AdRequestParamsBuilder withAdKind(@BaseAdResponseBean.AdKind int adKind) {
            this.adKind = adKind;
            return this;
        }

        public AdRequestParamsBuilder withAdPosId(String posId) {
            this.adPosId = posId;
            return this;
        }

        public AdRequestParamsBuilder withAdSize(AdSize adSize) {
            this.adSize = adSize;
            return this;
        }

        public AdRequestParamsBuilder withAdType(String adType) {
            this.adType = adType;
            return this;
        }

        public AdRequestParamsBuilder withAppid(String appid) {
            this.appid = appid;
            return this;
        }

        public AdRequestParamsBuilder withImageSize(ImageSize imageSize) {
            this.imageSize = imageSize;
            return this;
        }

        public AdRequestParamsBuilder withOrientation(@MtAdSlot.MTOrientation int orientation) {
            this.orientation = orientation;
            return this;
        }

        public AdRequestParamsBuilder withChannelSecret(String channelSecret) {
            this.channelSecret = channelSecret;
            return this;
        }

        public AdRequestParamsBuilder withTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public AdRequestParamsBuilder withViewGroup(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
            return this;
        }
    }
}
