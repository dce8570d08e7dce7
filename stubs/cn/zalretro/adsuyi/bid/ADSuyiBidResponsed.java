// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): a source's bid.
package cn.zalretro.adsuyi.bid;

public interface ADSuyiBidResponsed {
    double getCPM();

    String getToken();

    String getPlatform();

    ADSuyiBidNotice getNotice();
}
