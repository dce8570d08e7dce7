// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): the result of a source's bid request.
package cn.zalretro.adsuyi.bid;

public interface ADSuyiBidAdapterCallback {
    void onSuccess(ADSuyiBidResponsed bidResponse);

    void onFailed(String platform, String error);
}
