/*
 * Loads a Kuaishou entry element for an ADSuyi content alliance ad. loadAd checks its inputs and
 * converts the platform position id to a number; if that works, loadEntry builds a scene and
 * starts the load with an EntryElementListener that reports back to the caller's listener.
 */
package cn.zalretro.adsuyi.adapter.ksad.loader;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.ADSuyiContentAllianceAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiContentAllianceAdListener;
import cn.zalretro.adsuyi.adapter.ksad.listener.EntryElementListener;
import cn.zalretro.adsuyi.adapter.ksad.util.KsPosIdParser;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

public class ContentAllianceAdLoader implements ADSuyiAdapterLoader<ADSuyiContentAllianceAd, ADSuyiContentAllianceAdListener> {

    public EntryElementListener entryListener;


    @Override
    public void loadAd(ADSuyiContentAllianceAd adData, final ADSuyiAdapterParams params, final ADSuyiContentAllianceAdListener listener) {
        // Any of these conditions ends the call silently, without notifying the listener.
        if (adData.isReleased() || params == null || params.getPlatform() == null || params.getPlatformPosId() == null || listener == null) {
            return;
        }
        String posId = params.getPlatformPosId().getPlatformPosId();
        long pos = KsPosIdParser.parsePosId(posId);
        // A parsed value of 0 counts as a parse failure and is reported to the listener with code
        // -1.
        if (pos == 0) {
            listener.onAdFailed(ADSuyiError.createErrorDesc("ksad", posId, -1, "广告位ID解析失败"));
            return;
        }
        loadEntry(params.getPosId(), adData.getActivity(), pos, posId, listener);
    }

    private void loadEntry(String posId, Activity activity, long pos, String platformPosId, ADSuyiContentAllianceAdListener listener) {
        KsScene kcpScene = new KsScene.Builder(pos)
                .build();
        // Kept in a field so the listener stays referenced after this method returns; each new
        // load replaces the previous one.
        entryListener = new EntryElementListener(posId, platformPosId, listener);
        KsAdSDK.getLoadManager().loadEntryElement(kcpScene, entryListener, false);
    }

    @Override
    public void onResumed() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void release() {

    }
}
