/*
 * Bundles one fallback-priority entry with the class path of the adapter that loads its ads. At
 * construction it copies the entry's name and associated position id into its own fields.
 */
package com.talvatra.commonlib.advertise.ads.thirdsdk.bean;

import com.talvatra.commonlib.advertise.data.bean.material.Priority;

/**
 * 不同的adn优先级以及加载类地址封装类
 */
public class PriorityConfig {
    // adn类别，如果穿山甲、广点通等
    private String sdkName;
    // 对应补位配置的ad位置id
    private String adPosId;
    // 请求的第三方sdk加载类地址
    private String adnClasspath;

    public String getAdPosId() {
        return adPosId;
    }

    public String getAdnClasspath() {
        return adnClasspath;
    }

    public String getSdkName() {
        return sdkName;
    }

    /**
     * @param priority 补位配置数据源
     * @param adnClasspath 动态加载的Adn类地址
     */
    public PriorityConfig(Priority priority, String adnClasspath) {
        // A null priority leaves sdkName and adPosId null while adnClasspath is still stored, and
        // toString then prints them as null.
        if (priority != null) {
            this.sdkName = priority.getName();
            this.adPosId = priority.getAssocPositionId();
        }
        this.adnClasspath = adnClasspath;
    }

    @Override
    public String toString() {
        return "PriorityConfig{" +
                "sdkName='" + sdkName + '\'' +
                ", adPosId='" + adPosId + '\'' +
                ", adnClasspath='" + adnClasspath + '\'' +
                '}';
    }
}
