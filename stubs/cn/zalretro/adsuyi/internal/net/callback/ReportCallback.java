// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): the answer to a statistics report.
package cn.zalretro.adsuyi.internal.net.callback;

public abstract class ReportCallback {
    public abstract void onReport(String code, String message);
}
