package com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.strategy;

/**
 * 下载速度统计
 */
public interface SpeedTracker {

    /**
     * 添加下载速度统计数据
     *
     * @param size 文件大小
     * @param costMs 耗时
     */
    void addSample(int size, long costMs);

    /**
     * The count of URLs first seen through an H265 hit; see recordCodecHit.
     */
    int getUniqueUrlCount();

    /**
     * 获取最近一段时间的下载速度
     *
     * @return 下载速度
     */
    int getDownloadSpeed();

    /**
     * 添加编码命中统计
     *
     * @param url 文件url
     * @param codec 编解码格式
     */
    void recordHit(String url, String codec);

    /**
     * 查询编码命中
     *
     * @param url 文件url
     * @return 命中的类型, ret[0]:编码=H265命中次数, ret[1]:编码=H264命中次数
     */
    int[] getHitCounts(String url);

    /** 下载速度采样点 */
    class SpeedSample {
        /**
         * The size and cost of one download, with the wall-clock time it was recorded, used to
         * expire the sample.
         */
        public int bytes;
        public long costMs;
        public long timestamp;
    }
}
