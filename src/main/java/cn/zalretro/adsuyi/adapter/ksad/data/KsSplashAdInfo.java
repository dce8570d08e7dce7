package cn.zalretro.adsuyi.adapter.ksad.data;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.adapter.ksad.splash.BaseKsAdapter;

import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * The Kuaishou splash handed to the app's splash listener: the Kuaishou ad of one source
 * (platform position id) and the adapter that loaded it.
 */
public class KsSplashAdInfo implements ADSuyiAdInfo {
    private final String platformPosId;
    private BaseKsAdapter<?> adapter;
    private KsSplashScreenAd adapterAdInfo;
    private boolean released;

    public KsSplashAdInfo(String platformPosId, BaseKsAdapter<?> adapter) {
        this.platformPosId = platformPosId;
        this.adapter = adapter;
    }

    public void setAdapterAdInfo(KsSplashScreenAd adapterAdInfo) {
        this.adapterAdInfo = adapterAdInfo;
    }

    @Override
    public boolean isReleased() {
        return released;
    }

    /**
     * No guard against a second call, but repeating it changes nothing. Afterwards the ad and the
     * adapter are no longer held.
     */
    @Override
    public void release() {
        released = true;
        adapterAdInfo = null;
        adapter = null;
    }
}
