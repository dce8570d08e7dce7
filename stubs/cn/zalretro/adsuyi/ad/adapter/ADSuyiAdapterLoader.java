// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): a platform adapter's loader
// of one ad kind.
package cn.zalretro.adsuyi.ad.adapter;

public interface ADSuyiAdapterLoader<T, L> {
    void loadAd(T ad, ADSuyiAdapterParams params, L listener);

    void onResumed();

    void onPaused();

    void release();
}
