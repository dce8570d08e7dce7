/*
 * Declares a strategy contract for reading codec, rate, retry, timeout and cache settings,
 * preparing a request, computing retry delays and selecting a file. It also carries a default
 * global configuration. StrategyConfig holds the top-level choices plus four DownloadConfig sets.
 * Each DownloadConfig expands its hour ranges into a list on the first check and answers from that
 * list afterwards.
 */
package com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.strategy;

import android.content.Context;
import android.text.TextUtils;

import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.VideoConfig;
import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.bean.FileBean;
import com.talvatra.commonlib.advertise.common.util.LogUtils;

import java.util.LinkedList;

import app.http2.ConnectionFactory;

/**
 * 策略
 */
public interface VideoStrategy {

    boolean isEnabled();

    String getHost();

    /**
     * @return 获取下载码率
     */
    int getRate();

    /**
     * @return 获取video编码
     */
    String getVideoCodec();

    /**
     * @param connectionFactory 当前连接工厂
     */
    void prepareRequest(String key, boolean h265,
            ConnectionFactory connectionFactory, boolean isLiveStreaming);

    /**
     * 计算延迟时间
     */
    long getDelay(boolean h265, int retryCount);

    /**
     * 尝试次数
     */
    int getRetryCount();

    long getMaxSize();

    long getLimit();

    int getBitrate(boolean h265);

    /**
     * 获取超时时间
     */
    long getTimeout();

    /**
     * 策略流程入口
     */
    void startDispatch(Context context, ConnectionFactory connectionFactory,
            boolean h265, String key);

    long getInterval(boolean h265);

    long getDuration(boolean h265, int h265Codec);

    /**
     * 获取窗口大小
     */
    long getWindowSize();

    /**
     * 获取策略的Url
     */
    String getStrategyUrl();

    /**
     * 外界最大缓存size
     */
    long getCacheSize();

    /**
     * @return 策略模式
     */
    int getMode();

    /**
     * 支持硬解
     */
    boolean isHardDecode();

    /**
     * 选择文件
     *
     * @param min 最小index
     * @param max 最大index
     * @param times 每个文件探测次数
     * @return 可用文件
     */
    FileBean selectFile(int min, int max, int[] times, FileBean[] fileBeans);

    /**
     * 全局配置项
     */
    class StrategyConfig {
        // 策略模式
        public static final int MODE_FIXED = 0;
        /**
         * isFixedMode and isAdaptiveMode compare against these two values; any other number
         * matches neither.
         */
        public static final int MODE_ADAPTIVE = 1;

        /**
         * The defaults are H.264, rate 2, five retries and fixed mode; isH265Supported reads only
         * this string.
         */
        public String videoCodec = VideoConfig.CODEC_H264; // 视频编码格式
        public int rate = 2; // 视频码率
        public int retryCount = 5; // 重试次数
        public int mode = MODE_FIXED; // 策略模式

        public boolean supportH264HardDecode = false; // 是否支持H264硬解
        public boolean supportH265HardDecode = false; // 是否支持H265硬解
        public String h264HardCodec = null;
        public String h265HardCodec = null;

        public long timeoutMs = 1200L;
        public long retryIntervalMs = 1000L;

        /**
         * The extended and slow-network sets start with connect and read timeouts of 3000 and
         * 5000, against 2000 and 2000 for the default and low-speed sets.
         */
        public DownloadConfig defaultConfig = new DownloadConfig();
        public DownloadConfig extendedConfig = new DownloadConfig(3000,5000);

        public DownloadConfig lowSpeedConfig = new DownloadConfig();
        public DownloadConfig slowNetConfig = new DownloadConfig(3000,5000);

        @Override
        public String toString() {
            return "{" +
                    "videoCodec:" + videoCodec +
                    ",rate:" + rate +
                    ",retry:" + retryCount +
                    ",mode:" + mode +
                    ",isSupportH264HardDecode:" + supportH264HardDecode +
                    ",isSupportH265HardDecode:" + supportH265HardDecode +
                    ",H264HardCodec:" + h264HardCodec +
                    ",H265HardCodec:" + h265HardCodec +
                    "}";
        }

        public boolean isFixedMode() {
            return mode == MODE_FIXED;
        }

        public boolean isAdaptiveMode() {
            return mode == MODE_ADAPTIVE;
        }

        /**
         * Compares the configured codec name with H.265 ignoring case; hardware decoding is held
         * separately in the two support flags.
         */
        public boolean isH265Supported() {
            return VideoConfig.isH265Codec(videoCodec);
        }

        /** 下载配置 */
        public static class DownloadConfig {
            public static final long MIN_PROBE_MS = 1000;
            public static final long MAX_PROBE_MS = 20000;
            public static final int MODE_ZERO = 0;
            public static final int MODE_ONE = 1;
            public static final int MODE_TWO = 2;
            public int maxCacheCount = 300; // 最大缓存数
            /**
             * 2 * 1024 * 1024 = 2,097,152; the int product is widened to long.
             */
            public long cacheSizeBytes = 2 * 1024 * 1024; // 缓存字节数：2M
            public long connectTimeout = 2000; // 连接超时
            public long readTimeout = 2000; // 读取超时
            public int maxRetries = 3; // 最大重试次数

            public int mode = MODE_ZERO; // 策略模式
            /**
             * 512 * 1024 = 524,288.
             */
            public long chunkSize = 512 * 1024; // 分块大小
            public long intervalMs = 1000L;
            public int maxTasks = 5; // 并发任务数
            /**
             * Comma-separated inclusive hour ranges such as "8-10,20-22"; the default covers every
             * hour of a day.
             */
            public String timeRanges = "0-23";
            /**
             * Filled by isInTimeRange and never cleared there, so a change to timeRanges after the
             * first successful parse has no effect.
             */
            public volatile LinkedList<Integer> allowedHours = new LinkedList<>();

            public DownloadConfig() {
            }

            public DownloadConfig(long connectTimeout, long readTimeout) {
                this.connectTimeout = connectTimeout;
                this.readTimeout = readTimeout;
            }

            public boolean isModeZero() {
                return this.mode == MODE_ZERO;
            }

            public boolean isModeOne() {
                return this.mode == MODE_ONE;
            }

            public boolean isModeTwo() {
                return this.mode == MODE_TWO;
            }

            public boolean isInTimeRange(int hour) {
                // Parses only while the list is empty; "8-10,20-22" adds 8, 9, 10, 20, 21 and 22.
                // A part without exactly one dash is skipped, a start above its end adds nothing,
                // and overlapping ranges add duplicates.
                if (allowedHours.isEmpty() && (!TextUtils.isEmpty(timeRanges))) {
                    String[] times = timeRanges.split(",");
                    for (String range : times) {
                        String[] bounds = range.split("-");
                        if (bounds.length == 2) {
                            try {
                                // A non-numeric bound, including one with spaces, throws before
                                // any hour of its range is pushed. The error is logged and the
                                // other ranges still parse, and if no range yields an hour the
                                // next call parses again.
                                int start = Integer.valueOf(bounds[0]);
                                int end = Integer.valueOf(bounds[1]);
                                while (start <= end) {
                                    allowedHours.push(start);
                                    start++;
                                }
                            } catch (Throwable e) {
                                LogUtils.e("isInTimeRange error ", e);
                            }
                        }
                    }
                }
                // Gives false for an hour outside every range, and for any hour when nothing
                // parsed.
                return allowedHours.contains(hour);
            }
        }
    }

}
