/*
 * Keeps download samples whose running byte and time totals give a recent speed, and per-URL
 * counts of H.265 and H.264 hits in a map capped at eight entries. Both kinds of state are guarded
 * by the instance lock. Samples are appended with the current time, so the oldest is at the head
 * and expiry trims from the front.
 */
package com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.strategy;

import android.text.TextUtils;

import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.VideoConfig;
import com.talvatra.commonlib.advertise.common.util.LogUtils;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import util.JsonUtils;

public class StrategySupportImpl implements SpeedTracker {

    /**
     * Samples older than five minutes are dropped before a speed is computed.
     */
    public static final long SPEED_WINDOW_MS = 5 * 60 * 1000L;
    public static final int MAX_SAMPLES = 100;

    // 下载速度统计
    public long totalSize = 0L;
    /**
     * Running sums over the list; each add and removal adjusts them, so a speed query needs no
     * rescan.
     */
    public long totalCost = 0L;
    public LinkedList<SpeedSample> samples = new LinkedList<>();
    // 编解码命中统计
    public final AtomicInteger uniqueUrlCount;
    // 按url哈希记录命中次数，最多保留8条
    public final LinkedHashMap<Integer, UrlCounter> hitsByUrl = new LinkedHashMap<Integer, UrlCounter>() {
        @Override
        public boolean removeEldestEntry(Map.Entry eldest) {
            // Insertion order is kept and re-putting an existing key does not move it, so a ninth
            // distinct hash evicts the earliest inserted key together with its counts.
            return size() > 8;
        }
    };

    public StrategySupportImpl() {
        uniqueUrlCount = new AtomicInteger(0);
    }

    @Override
    public void recordHit(String url, String codec) {
        if (TextUtils.isEmpty(codec)) {
            return;
        }
        if (VideoConfig.isH265Codec(codec)) {
            recordCodecHit(url); // H.265
        } else if (VideoConfig.isH264Codec(codec)) {
            synchronized (this) { // H.264
                // The key is url.hashCode(), so two URLs with equal hashes share one counter.
                UrlCounter counter = hitsByUrl.get(url.hashCode());
                if (counter == null) {
                    counter = new UrlCounter();
                }
                counter.h264Hits++;
                hitsByUrl.put(url.hashCode(), counter);
            }
        }
    }

    public final void recordCodecHit(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        synchronized (this) {
            UrlCounter counter = hitsByUrl.get(url.hashCode());
            // The unique count rises whenever the URL has no H.264 hits yet. Two H.265 hits on a
            // fresh URL add 2, and an evicted entry counts again.
            if (counter == null || counter.h264Hits == 0) {
                uniqueUrlCount.incrementAndGet();
            }
            if (counter == null) {
                counter = new UrlCounter();
            }
            counter.h265Hits++;
            hitsByUrl.put(url.hashCode(), counter);
        }
    }

    @Override
    public synchronized void addSample(int size, long costMs) {
        // 下载速度统计
        SpeedSample sample = new SpeedSample();
        sample.bytes = size;
        sample.costMs = costMs;
        sample.timestamp = System.currentTimeMillis();

        totalSize += sample.bytes;
        totalCost += sample.costMs;
        samples.add(sample);
        // At most 100 samples are kept; the 101st add removes the oldest and subtracts it from the
        // totals.
        if (samples.size() > MAX_SAMPLES) {
            SpeedSample removed = samples.removeFirst();
            totalSize -= removed.bytes;
            totalCost -= removed.costMs;
        }
    }

    @Override
    public int getUniqueUrlCount() {
        return uniqueUrlCount.get();
    }

    @Override
    public synchronized int getDownloadSpeed() {
        // 下载速度统计
        evictExpiredSamples();
        // After eviction the totals cover only samples from the last five minutes; with none left
        // both are zero, and the speed is whatever calcSpeedKbps returns for that, times 8.
        int speed = JsonUtils.calcSpeedKbps(totalSize, totalCost) * 8;
        if (LogUtils.isEnabled) LogUtils.d("recent downloadSpeed " + speed);
        return speed;
    }

    @Override
    public int[] getHitCounts(String url) {
        synchronized (this) {
            UrlCounter counter = hitsByUrl.get(url.hashCode());
            if (counter == null) {
                return new int[]{0, 0};
            }
            // H.265 comes first and H.264 second, as the interface states; an unknown URL gives
            // {0, 0}.
            return new int[]{counter.h265Hits, counter.h264Hits};
        }
    }

    public final String toFileName(String url) {
        String fileName = url;
        // Only a separator past index 0 is cut, so "a/b.mp4" gives "b.mp4" but "/b.mp4" is
        // returned whole.
        int sep = url.lastIndexOf("/");
        if (sep > 0) {
            fileName = fileName.substring(sep + 1);
        }
        return fileName;
    }

    public final boolean isExpired(long sampleTime) {
        return sampleTime + SPEED_WINDOW_MS < System.currentTimeMillis();
    }

    public final void evictExpiredSamples() {
        // Stops at the first unexpired sample, which relies on the list being in time order.
        while (samples.size() > 0) {
            SpeedSample sample = samples.getFirst();
            if (!isExpired(sample.timestamp)) {
                break;
            }
            totalSize -= sample.bytes;
            totalCost -= sample.costMs;
            samples.removeFirst();
        }
    }

    public static class UrlCounter {
        public short h265Hits = 0;
        public short h264Hits = 0;

        private UrlCounter() {
        }
    }

}
