package cn.zalretro.adsuyi.adapter.calrizo.interstitial;

/**
 * A calrizo ad of one kind: the app's listener type L and the calrizo ad A it shows.
 */
public class CalrizoBaseAdapterAd<L, A> extends CalrizoAdWrapper {
    /**
     * Null until set; release does not clear it.
     */
    private A adapterAdInfo;

    public CalrizoBaseAdapterAd(String platformPosId) {
        super(platformPosId);
    }

    public A getAdapterAdInfo() {
        return adapterAdInfo;
    }

    public void setAdapterAdInfo(A adapterAdInfo) {
        this.adapterAdInfo = adapterAdInfo;
    }
}
