// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): time helpers.
package cn.zalretro.adsuyi.internal.util;

public class TimeUtil {
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
