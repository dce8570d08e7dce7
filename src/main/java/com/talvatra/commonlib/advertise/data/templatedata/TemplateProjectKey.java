/*
 * Holds the asset file names that TemplateDataUtil opens for the bid and setting responses; the
 * setters redirect later loads to other assets.
 */
package com.talvatra.commonlib.advertise.data.templatedata;

public class TemplateProjectKey {
    //模板工程获取广告json的 assets 目录文件名
    public static String GET_AD = "getad.json";
    //模板工程获取广告设置json的 assets 目录文件名
    public static String SETTING = "setting.json";

    public static void setGetAd(String getAd) {
        TemplateProjectKey.GET_AD = getAd;
    }

    public static void setSETTING(String SETTING) {
        TemplateProjectKey.SETTING = SETTING;
    }
}
