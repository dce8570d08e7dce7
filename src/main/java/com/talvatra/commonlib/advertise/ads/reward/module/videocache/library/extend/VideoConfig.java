/*
 * Constants for the video cache module: a database name, a metadata tag, paired production and
 * test addresses for statistics and strategy requests, and the two codec names, with helpers that
 * pick an address and match a codec.
 */
package com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend;

/**
 * 配置
 */
public class VideoConfig {

    public static final String DATABASE_NAME = "chaos.db";

    public static final String META_TAG = "MTDT";

    public static final String STAT_URL = "https://stat.videostats.example/ronghe_stat/video.json";
    // 测试统计地址
    public static final String PRE_STAT_URL = "http://pre.stat.videostats.example/ronghe_stat/video.json";

    public static final String STRATEGY_URL = "https://strategy.app.videostats.example/multirate/strategy";
    // 测试策略地址
    public static final String PRE_STRATEGY_URL = "http://prestrategy.videobase.example/multirate/strategy";

    public static final String CODEC_H264 = "H264";
    public static final String CODEC_H265 = "H265";

    /**
     * Returns the test address when pre is true and the production one otherwise; strategyUrl
     * follows the same rule.
     */
    public static String statUrl(boolean pre) {
        return pre ? PRE_STAT_URL : STAT_URL;
    }

    public static String strategyUrl(boolean pre) {
        return pre ? PRE_STRATEGY_URL : STRATEGY_URL;
    }

    /**
     * Matching ignores case, so "h264" matches, and a null codec gives false.
     */
    public static boolean isH264Codec(String codec) {
        return CODEC_H264.equalsIgnoreCase(codec);
    }

    public static boolean isH265Codec(String codec) {
        return CODEC_H265.equalsIgnoreCase(codec);
    }

}
