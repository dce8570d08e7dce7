/*
 * Adds up bytes and durations across samples. Once the summed duration passes threshold, it
 * returns a speed from calcSpeedKbps and resets both totals; until then it returns -1.
 */
package util;

import com.talvatra.commonlib.advertise.common.util.LogUtils;

public class SpeedMeter {
  public static final int DEFAULT_INTERVAL = 1000;

  public long totalDuration;

  public int totalBytes;

  public int threshold;

  public SpeedMeter() {
    this(DEFAULT_INTERVAL);
  }

  public SpeedMeter(int threshold) {
    totalBytes = 0;
    totalDuration = 0;
    this.threshold = threshold;
  }

  /**
   * 添加采样数据并输出下载速度
   *
   * @param bytes    传输的字节数
   * @param duration 传输时长
   * @return 下载速度
   */
  public int addSample(int bytes, long duration) {
    totalBytes += bytes;
    totalDuration += duration;
    // With threshold 1000, samples (3000, 600) then (2000, 500) give -1, then 5000 over 1100,
    // which is 3.
    if (totalDuration > threshold) {
      int speed = JsonUtils.calcSpeedKbps(totalBytes, totalDuration);
      if (LogUtils.isEnabled) {
        LogDispatcher.logDebug("downloadSpeed totalReadBytes=" + totalBytes
            + ",totalDuration=" + totalDuration
            + ",speed=" + speed + "kb/s");
      }
      totalDuration = 0;
      totalBytes = 0;
      return speed;
    }
    return -1;
  }
}
