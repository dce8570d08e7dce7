// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): the ad event report. The network's report server cannot
// be had, so the report goes to the log.
package cn.zalretro.adsuyi.core.report;

import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

import java.util.Arrays;

public class EventReporter {
    public static void report(String event, String posId, int count, String requestId, Object... values) {
        ADSuyiLogUtil.d("EventReporter", event + " posId=" + posId + " count=" + count + " requestId=" + requestId + " " + Arrays.toString(values));
    }
}
