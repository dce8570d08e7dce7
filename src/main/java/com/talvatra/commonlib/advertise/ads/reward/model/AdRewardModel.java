/*
 * Holds the display and behavior data for one ad: app info, video, logo, title, description and
 * button text, landing and deeplink addresses, template type, interaction mode and slot
 * orientation. The constructor also takes two AdReportModel URL sets plus win and loss notice URLs
 * and wraps them in one NormalLinkMonitor, so those are reachable only through
 * getNormalLinkMonitor. All other values are stored as passed, except orientation, which is
 * normalized, and everything is exposed through getters only.
 */
package com.talvatra.commonlib.advertise.ads.reward.model;

import com.talvatra.commonlib.advertise.data.analyze.NormalLinkMonitor;
import com.talvatra.commonlib.advertise.data.bean.MtAdSlot;
import com.talvatra.commonlib.advertise.data.bean.material.MTApp;

import java.io.Serializable;

public class AdRewardModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String templateType;//模板类型
    private String deeplinkUrl;//deeplink 地址
    private MTApp mApp;
    private String videoUrl;//video 资源地址
    private String logo;//logo 地址
    private String title;//title 字符串
    private String description;//desc 字符串
    private String buttontext;//btn 字符串
    private int targetMode;//交互形式
    private String landingUrl;
    private @MtAdSlot.MTOrientation int ad_slot_orientation;//广告位方向
    private NormalLinkMonitor normalLinkMonitor;//监听请求链接

    /**
     * The win notice URL comes before the loss notice URL here but is handed to NormalLinkMonitor
     * after it. Keep that mapping if either signature changes, since both are plain strings and a
     * swap would still compile. target_mode is stored without checking it against the AD_TARGET
     * constants.
     */
    public AdRewardModel(MTApp app,
                         int target_mode,
                         String video_url,
                         String logo_url,
                         String title_text,
                         String desc_txt,
                         String btn_txt,
                         String landingpage_url,
                         String deeplink_url,
                         AdReportModel adReportReqModel,
                         AdReportModel normalMaEventModel,
                         String winnotice_url,
                         String lossnotice_url,
                         String templateType,
                         int slot_orientation
    ) {
        this.mApp = app;
        this.targetMode = target_mode;
        this.videoUrl = video_url;
        this.logo = logo_url;
        this.title = title_text;
        this.description = desc_txt;
        this.buttontext = btn_txt;
        this.landingUrl = landingpage_url;
        this.deeplinkUrl = deeplink_url;
        this.templateType = templateType;
        // Only 1 stays landscape, and every other input becomes 2 (portrait). For example, 0 gives
        // 2, 2 gives 2 and 3 gives 2.
        this.ad_slot_orientation = slot_orientation == ORIENTATION_LANDSCAPE ? ORIENTATION_LANDSCAPE : ORIENTATION_PORTRAIT;
        //监听请求链接
        this.normalLinkMonitor = new NormalLinkMonitor(adReportReqModel, normalMaEventModel, lossnotice_url, winnotice_url);
    }

    /**
     * These are the interaction-mode values for targetMode. The constructor does not enforce them,
     * so getTargetMode returns whatever int the caller passed.
     */
    public static final int AD_TARGET_LAND = 1;
    public static final int AD_TARGET_DOWNLOAD = 2;
    public static final int AD_TARGET_DEEPLINK_LAND = 3;
    public static final int AD_TARGET_DEEPLINK_DOWNLOAD = 4;

    /**
     * These are the only two values ad_slot_orientation can hold, because the constructor maps
     * every input onto one of them.
     */
    public static final int ORIENTATION_LANDSCAPE = 1;
    public static final int ORIENTATION_PORTRAIT = 2;

    /**
     * The returned value is always 1 or 2, taken from this class's constants, even though the
     * annotation names MtAdSlot's orientation type.
     */
    @MtAdSlot.MTOrientation
    public int getAd_slot_orientation() {
        return ad_slot_orientation;
    }

    public MTApp getApp() {
        return mApp;
    }

    public String getButtonText() {
        return buttontext;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Returns the monitor built once in the constructor. It carries both report URL sets and the
     * two notice URLs, and this model keeps no other reference to them.
     */
    public NormalLinkMonitor getNormalLinkMonitor() {
        return normalLinkMonitor;
    }

    /**
     * Returns the raw constructor value, which may match AD_TARGET_LAND through
     * AD_TARGET_DEEPLINK_DOWNLOAD or may be any other int.
     */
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
}
