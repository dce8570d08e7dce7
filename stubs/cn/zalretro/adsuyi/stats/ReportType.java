// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): the kinds of statistics report.
package cn.zalretro.adsuyi.stats;

public enum ReportType {
    STARTUP,
    INIT,
    ERROR
}
