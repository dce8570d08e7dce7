package cn.zalretro.adsuyi.adapter.calrizo.interstitial;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.adapter.calrizo.base.listener.CalrizoAdRecord;

/**
 * A calrizo ad as the ADSuyi SDK holds it: the source (platform position id), the SDK's listener
 * its events go to, and the record of what happened to it.
 */
public class CalrizoAdWrapper implements ADSuyiAdInfo {
    /**
     * Final, so the record outlives release and keeps its count.
     */
    public final CalrizoAdRecord adRecord = new CalrizoAdRecord();
    private final String platformPosId;
    private Object adListener;
    private boolean released;

    public CalrizoAdWrapper(String platformPosId) {
        this.platformPosId = platformPosId;
    }

    public void setAdListener(Object adListener) {
        this.adListener = adListener;
    }

    public Object getAdListener() {
        return adListener;
    }

    @Override
    public boolean isReleased() {
        return released;
    }

    /**
     * Runs only once. releaseAdapter runs while the listener is still set, so an override can
     * still reach it; the listener is dropped last.
     */
    @Override
    public void release() {
        if (released) {
            return;
        }
        released = true;
        releaseAdapter();
        adListener = null;
    }

    /**
     * Drops what the adapter holds of the calrizo ad.
     */
    public void releaseAdapter() {
    }
}
