package cn.zalretro.adsuyi.adapter.gdt.bidding;

import cn.zalretro.adsuyi.ad.data.ADSuyiFullScreenVodAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiFullScreenVodAdListener;

/**
 * A GDT full-screen video of the adapter: the ad handed to the app (adSuyiAd) and the app's
 * listener its video events go to.
 */
public class FullScreenVodAd {
    /**
     * Public and set after construction; it stays null until the ad is handed to the app.
     */
    public ADSuyiFullScreenVodAdInfo adSuyiAd;
    private final ADSuyiFullScreenVodAdListener adListener;

    /**
     * The listener is fixed for the ad's whole life.
     */
    public FullScreenVodAd(ADSuyiFullScreenVodAdListener adListener) {
        this.adListener = adListener;
    }

    public ADSuyiFullScreenVodAdListener getAdListener() {
        return adListener;
    }
}
