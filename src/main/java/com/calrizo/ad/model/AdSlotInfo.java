/*
 * Holds one ad slot's details as public fields set by the constructor; the boolean helpers turn
 * the integer codes for material type and fixed size into checks.
 */
package com.calrizo.ad.model;

import org.json.JSONArray;

/**
 * 广告位详情类
 */
public class AdSlotInfo {

    public String adId; // 广告业务ID
    public String adType; // 广告类型
    public double price; // 广告业务价格
    public String title; // 广告业务标题
    public String landingUrl; // 落地页地址
    /**
     * Stored as an int flag; isFixedWidth treats only 1 as fixed, so 0 or any other value means
     * not fixed.
     */
    public int fixedWidth; // 宽高是否为固定大小
    public JSONArray extras; // 扩展字段
    /**
     * Any code other than 1 or 3 makes both isImageMaterial and isVideoMaterial return false.
     */
    public int materialType; // 素材类型：1 图片，3 视频

    public AdSlotInfo(String adId, String adType, double price, String title, String landingUrl, int fixedWidth, JSONArray extras, int materialType) {
        this.adId = adId;
        this.adType = adType;
        this.price = price;
        this.title = title;
        this.landingUrl = landingUrl;
        this.fixedWidth = fixedWidth;
        this.extras = extras;
        this.materialType = materialType;
    }

    public double getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdType() {
        return adType;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public JSONArray getExtras() {
        return extras;
    }

    public boolean isVideoMaterial() {
        return materialType == 3;
    }

    public boolean isImageMaterial() {
        return materialType == 1;
    }

    public boolean isFixedWidth() {
        return fixedWidth == 1;
    }
}
