/*
 * Receives the Kuaishou content entry for one position: a non-null entry is kept in the listener,
 * while a null entry or a load error becomes a ksad error, carrying the platform position id, for
 * the app's listener.
 */
package cn.zalretro.adsuyi.adapter.ksad.listener;

import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiContentAllianceAdListener;

import com.kwad.sdk.api.KsEntryElement;
import com.kwad.sdk.api.KsLoadManager;

/**
 * Receives the Kuaishou content entry of one position and tells the app's listener when there is
 * none.
 */
public class EntryElementListener implements KsLoadManager.EntryElementListener {
    private final String posId;
    private final String platformPosId;
    private final ADSuyiContentAllianceAdListener listener;
    private KsEntryElement entryElement;

    public EntryElementListener(String posId, String platformPosId, ADSuyiContentAllianceAdListener listener) {
        this.posId = posId;
        this.platformPosId = platformPosId;
        this.listener = listener;
    }

    @Override
    public void onEntryLoad(KsEntryElement entryElement) {
        // A null entry counts as a failure with code -20110 rather than a success.
        if (entryElement == null) {
            listener.onAdFailed(ADSuyiError.createErrorDesc("ksad", platformPosId, -20110, "返回的广告数据为空"));
            return;
        }
        this.entryElement = entryElement;
    }

    @Override
    public void onError(int code, String msg) {
        // Kuaishou's own code and message pass through unchanged.
        listener.onAdFailed(ADSuyiError.createErrorDesc("ksad", platformPosId, code, msg));
    }
}
