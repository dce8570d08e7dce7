/*
 * Helpers for sandbox bid testing: they read a cached price from preferences and wrap an ad with
 * that price. isSandboxDebug is true only when the SDK config has both debug and sandbox enabled.
 */
package cn.zalretro.adsuyi.adapter.ksad.util;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.adapter.ksad.bid.BidAd;
import cn.zalretro.adsuyi.adapter.ksad.bid.PriceBidResponse;

import java.math.BigDecimal;

public class KsBidUtils {

    /**
     * 获取缓存的价格
     */
    public static double getCachedPrice() {
        String price = KsPreferenceHelper.getString(ADSuyiSdk.getInstance().getContext(), "ksad", "0");
        // The stored string is parsed through BigDecimal. A missing value defaults to "0", which
        // gives 0.0, and createAdInfo treats that as no price.
        return new BigDecimal(price).doubleValue();
    }

    public static PriceBidResponse createAdInfo(BidAd bidAd) {
        double price = getCachedPrice();
        if (price > 0) {
            return new PriceBidResponse(bidAd, price);
        }
        return null;
    }

    /**
     * 是否是沙箱模式的Debug
     */
    public static boolean isSandboxDebug() {
        // A null config counts as not sandbox debug.
        if (ADSuyiSdk.getInstance().getConfig() != null
                && ADSuyiSdk.getInstance().getConfig().isDebug()
                && ADSuyiSdk.getInstance().getConfig().isSandbox()) {
            return true;
        } else {
            return false;
        }
    }

}
