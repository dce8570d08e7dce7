// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): the end of a bidding round.
package cn.zalretro.adsuyi.core.bid.load.listener;

public interface BidLoadListener {
    void onLoaded();

    void onAllFailed();
}
