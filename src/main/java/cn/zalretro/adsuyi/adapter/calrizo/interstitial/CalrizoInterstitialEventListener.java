/*
 * Turns interstitial events from the wrapped SDK into ADSuyi listener callbacks for one ad
 * wrapper. A click is recorded on the ad's record when one exists and then reported. Every
 * dismissal is reported as a close, which is preceded by a skip when the user dismissed the ad.
 */
package cn.zalretro.adsuyi.adapter.calrizo.interstitial;

import cn.zalretro.adsuyi.ad.listener.ADSuyiInnerNoticeAdListener;
import cn.zalretro.adsuyi.adapter.calrizo.base.listener.CalrizoAdEventListener;
import cn.zalretro.adsuyi.adapter.calrizo.base.listener.CalrizoAdRecord;

class CalrizoInterstitialEventListener implements CalrizoAdEventListener {

    public final CalrizoAdWrapper ad;

    public CalrizoInterstitialEventListener(CalrizoAdWrapper ad) {
        this.ad = ad;
    }

    @Override
    public void onClick(boolean isCommitPosClick) {
        CalrizoAdRecord record = ad.adRecord;
        if (record != null) {
            record.recordClick();
        }
        if (ad.getAdListener() != null) {
            ((ADSuyiInnerNoticeAdListener) ad.getAdListener()).onAdClick(ad);
        }
    }

    @Override
    public void onAutoDismiss() {
        if (ad.getAdListener() != null){
            // 自动关闭时只回调onAdClose
            ((ADSuyiInnerNoticeAdListener) ad.getAdListener()).onAdClose(ad);
        }
    }

    @Override
    public void onManuallyDismiss() {
        // For a manual dismissal, skip is reported before close, so listeners see the skip first.
        if (ad.getAdListener() != null){
            ((ADSuyiInnerNoticeAdListener) ad.getAdListener()).onAdSkip(ad);
            ((ADSuyiInnerNoticeAdListener) ad.getAdListener()).onAdClose(ad);
        }
    }
}
