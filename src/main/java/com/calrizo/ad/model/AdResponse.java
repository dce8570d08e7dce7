/*
 * Carries an ad service reply. The constructor copies the scalar fields and the slot details,
 * while the slot map is attached afterwards through setAdMap. Callers read everything back through
 * getters, and isSuccess reduces the status code to a yes/no check.
 */
package com.calrizo.ad.model;

import java.util.Map;

/**
 * 广告服务返回实体类
 */
public class AdResponse {

    /**
     * Keyed slot entries; the constructor never sets this, so it stays null until setAdMap is
     * called.
     */
    public Map<String, AdSlot> adMap;
    public String id;
    public String name;
    public String slotId;
    public int count; // 返回数量
    public int timeout; // 超时
    public String token;
    public AdSlotInfo slotInfo;
    public int type; // 广告返回类型
    public String url;
    public int status; // 广告状态

    public AdResponse(String id, String name, String slotId, int count, int timeout, String token,
                      String statName, AdSlotInfo slotInfo, int type, String url, int status) {
        this.id = id;
        this.name = name;
        this.slotId = slotId;
        this.count = count;
        this.timeout = timeout;
        this.token = token;
        this.slotInfo = slotInfo;
        this.type = type;
        this.url = url;
        this.status = status;
    }

    public AdSlotInfo getSlotInfo() {
        return slotInfo;
    }

    public void setAdMap(Map<String, AdSlot> adMap) {
        this.adMap = adMap;
    }

    public int getType() {
        return type;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getToken() {
        return token;
    }

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public Map<String, AdSlot> getAdMap() {
        return adMap;
    }

    /**
     * Any other status, including the default 0, counts as failure.
     */
    public boolean isSuccess() {
        return status == 1; // 广告状态，1 表示正常返回
    }

    public String getName() {
        return name;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getUrl() {
        return url;
    }

}
