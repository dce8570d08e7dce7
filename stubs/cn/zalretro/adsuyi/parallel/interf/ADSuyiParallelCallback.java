// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): the result of one source requested in parallel.
package cn.zalretro.adsuyi.parallel.interf;

public interface ADSuyiParallelCallback {
    void onSuccess();

    void onFailed(String platform, String error);
}
