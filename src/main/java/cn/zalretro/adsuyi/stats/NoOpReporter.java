/*
 * Report callback that discards every code and message it receives.
 */
package cn.zalretro.adsuyi.stats;

import cn.zalretro.adsuyi.internal.net.callback.ReportCallback;

final class NoOpReporter extends ReportCallback {
    public NoOpReporter() {
    }

    @Override
    public void onReport(final String pCode, final String pMsg) {
        // nothing to do
    }
}
