/*
 * Ad object used inside the component, built in one step by a constructor that takes every value:
 * identifiers, render type and ad kind, app info, texts, images, video, landing and deeplink URLs,
 * template type, slot orientation, report models and the third-party SDK bean. The constructor
 * normalises the orientation and turns the two report models into a NormalLinkMonitor, which
 * getters expose afterwards; there are no setters, so fields are fixed after construction. isSdk()
 * checks whether the SDK bean carries a non-empty priority list. It is Serializable, so default
 * Java serialization writes every non-transient field, and each field's type must itself be
 * serializable.
 */
package com.talvatra.commonlib.advertise.ads.thirdsdk.bean;

import com.talvatra.commonlib.advertise.ads.reward.model.AdReportModel;
import com.talvatra.commonlib.advertise.common.util.CollectionUtils;
import com.talvatra.commonlib.advertise.data.analyze.NormalLinkMonitor;
import com.talvatra.commonlib.advertise.data.bean.MtAdSlot;
import com.talvatra.commonlib.advertise.data.bean.material.MTApp;
import com.talvatra.commonlib.advertise.data.bean.material.MTImage;
import com.talvatra.commonlib.advertise.data.bean.material.MTSdkBean;
import com.talvatra.commonlib.advertise.data.bean.material.MTVideo;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 组件内部使用的广告对象
 */
public class BaseAdResponseBean implements Serializable {
    public static final int AD_TARGET_LAND = 1;//落地页
    public static final int AD_TARGET_DOWNLOAD = 2;//下载页
    public static final int AD_TARGET_DEEPLINK_LAND = 3;//deeplink到落地页
    public static final int AD_TARGET_DEEPLINK_DOWNLOAD = 4;//deeplink到下载页
    /**
     * Only these two orientation values are ever stored in ad_slot_orientation; see the
     * constructor.
     */
    public static final int ORIENTATION_LANDSCAPE = 1; // 横版
    public static final int ORIENTATION_PORTRAIT = 2; // 竖版
    private String requestId;
    private int statusCode;
    private long expTime;
    private String adId;
    private String adType;
    /**
     * Takes RenderType values (unknown, self-render, template); the annotation documents this but
     * does not restrict the int.
     */
    @RenderType
    private int renderType;//自渲染 or 模板
    @AdKind
    private int adKind;//广告类型
    private MTApp mApp;//应用广告对象
    private int targetMode;
    private String videoUrl;
    private String logo;
    private String title;
    private String description;
    private String source;
    private String buttontext;
    private String phoneNum;
    private MTImage iconImage;
    private MTImage singleImage;
    /**
     * Holds the same list instance the caller passed in; no copy is made.
     */
    private List<MTImage> multiImages;
    private MTVideo mtVideo;
    private String landingUrl;
    private String deeplinkUrl;
    private String templateType;
    private @MtAdSlot.MTOrientation
    int ad_slot_orientation;
    /**
     * Not passed in directly; the constructor builds it from the two report models plus adId and
     * requestId.
     */
    private NormalLinkMonitor normalLinkMonitor;//上报关键数据对象
    private MTSdkBean mtSdkBean;//三方公司结构

    /**
     * Lists every field, including the nested app, image, video, monitor and SDK objects through
     * their own toString.
     */
    @Override
    public String toString() {
        return "BaseAdResponseBean{" +
                "requestId='" + requestId + '\'' +
                ", statusCode=" + statusCode +
                ", expTime=" + expTime +
                ", adId='" + adId + '\'' +
                ", adType='" + adType + '\'' +
                ", renderType=" + renderType +
                ", adKind=" + adKind +
                ", mApp=" + mApp +
                ", targetMode=" + targetMode +
                ", videoUrl='" + videoUrl + '\'' +
                ", logo='" + logo + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", source='" + source + '\'' +
                ", buttontext='" + buttontext + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", iconImage=" + iconImage +
                ", singleImage=" + singleImage +
                ", multiImages=" + multiImages +
                ", mtVideo=" + mtVideo +
                ", landingUrl='" + landingUrl + '\'' +
                ", deeplinkUrl='" + deeplinkUrl + '\'' +
                ", templateType='" + templateType + '\'' +
                ", ad_slot_orientation=" + ad_slot_orientation +
                ", normalLinkMonitor=" + normalLinkMonitor +
                ", mtSdkBean=" + mtSdkBean +
                '}';
    }

    /**
     * reportBean and cacheReportModel are not stored as fields; they survive only inside the
     * NormalLinkMonitor.
     */
    public BaseAdResponseBean(String requestId, int statusCode, long expTime, String adId, String adType, @RenderType int renderType, @AdKind int adKind, MTApp mApp, int targetMode, String videoUrl, String logo, String title, String description, String source, String buttontext, String phoneNum, MTImage iconImage, MTImage singleImage, List<MTImage> multiImages, MTVideo mtVideo, String landingUrl, String deeplinkUrl, AdReportModel reportBean, AdReportModel cacheReportModel, String templateType, int ad_slot_orientation, MTSdkBean mtSdkBean) {
        this.requestId = requestId;
        this.statusCode = statusCode;
        this.expTime = expTime;
        this.adId = adId;
        this.adType = adType;
        this.renderType = renderType;
        this.adKind = adKind;
        this.mApp = mApp;
        this.targetMode = targetMode;
        this.videoUrl = videoUrl;
        this.logo = logo;
        this.title = title;
        this.description = description;
        this.source = source;
        this.buttontext = buttontext;
        this.phoneNum = phoneNum;
        this.iconImage = iconImage;
        this.singleImage = singleImage;
        this.multiImages = multiImages;
        this.mtVideo = mtVideo;
        this.landingUrl = landingUrl;
        this.deeplinkUrl = deeplinkUrl;
        this.templateType = templateType;
        // Any value other than ORIENTATION_LANDSCAPE becomes ORIENTATION_PORTRAIT: 1 stays 1,
        // while 0, 2 or 7 all become 2.
        this.ad_slot_orientation = ad_slot_orientation == ORIENTATION_LANDSCAPE ? ORIENTATION_LANDSCAPE : ORIENTATION_PORTRAIT;
        normalLinkMonitor = new NormalLinkMonitor(reportBean, cacheReportModel, adId, requestId);
        this.mtSdkBean = mtSdkBean;
    }

    public String getAdId() {
        return adId;
    }

    public int getAdKind() {
        return adKind;
    }

    public String getAdType() {
        return adType;
    }

    /**
     * Always returns 1 or 2, because of the constructor's normalisation.
     */
    @MtAdSlot.MTOrientation
    public int getAd_slot_orientation() {
        return ad_slot_orientation;
    }

    /**
     * getApp and getmApp both return the same mApp field.
     */
    public MTApp getApp() {
        return mApp;
    }

    /**
     * getButtonText and getButtontext are interchangeable; both return buttontext.
     */
    public String getButtonText() {
        return buttontext;
    }

    public String getButtontext() {
        return buttontext;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public String getDescription() {
        return description;
    }

    public long getExpTime() {
        return expTime;
    }


    public MTImage getIconImage() {
        return iconImage;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getLogo() {
        return logo;
    }

    public MTSdkBean getMtSdkBean() {
        return mtSdkBean;
    }

    public MTVideo getMtVideo() {
        return mtVideo;
    }



    /**
     * Returns the stored list itself, so changes made through it affect this object.
     */
    public List<MTImage> getMultiImages() {
        return multiImages;
    }

    public NormalLinkMonitor getNormalLinkMonitor() {
        return normalLinkMonitor;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public int getRenderType() {
        return renderType;
    }

    public String getRequestId() {
        return requestId;
    }

    public MTImage getSingleImage() {
        return singleImage;
    }

    public String getSource() {
        return source;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getTargetMode() {
        return targetMode;
    }

    public String getTemplateType() {
        return templateType;
    }

    public String getTitle() {
        return title;
    }



    public String getVideoUrl() {
        return videoUrl;
    }

    public MTApp getmApp() {
        return mApp;
    }


    /**
     * True only when mtSdkBean is non-null and CollectionUtils.isEmpty reports its priority list
     * as not empty. The null check comes first, so getPriorityList is never called on null. An ad
     * whose SDK bean has an empty list counts as non-SDK.
     */
    public boolean isSdk() {
        return mtSdkBean != null && !CollectionUtils.isEmpty(mtSdkBean.getPriorityList());
    }

    /**
     * Retained at runtime, so the annotation is visible to reflection; the int constants inside
     * are the values renderType may hold.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RenderType {
        int RTUnknow = 0; //未知
        int SelfRender = 1; //自渲染
        int TemplateRender = 2;//模板渲染
    }

    /**
     * Ad kinds, also used to annotate AdRequestParams.adKind; the values are not contiguous, with
     * RewardVideo at 11.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface AdKind {
        int AKUnknow = 0; //未知
        int Splash = 1;//开屏
        int KuaiShouContentAlliance = 2; //联盟
        int Banner = 3;//横幅
        int Interstitial = 4;//插屏
        int FullScreenVideo = 5;//全屏视频
        int InfoFlow = 6; //信息流
        int KuaiShouTextVideoFeed = 7;
        int KuaiShouVideoFeed = 8;
        int RewardVideo = 11; //激励视频
    }
}
