// Stand-in for the ADSuyi SDK's ad loader (see cn.zalretro.adsuyi.ADSuyiSdk). One load of one ad
// position: the init and position checks (AdLoaderChecker), then the position's source is asked
// (ParallelRequestTask -> sendRequest) under an overall timeout (AdTimeoutTask) and a per-source
// timeout (AdSourceTimeoutTask). The source answers with the ad a caller put in through
// ADSuyiSdk.fill, else with "no fill"; the result goes to the ad's listener unless the ad was
// released. The stand-in has one source per position and no bidding or parallel requests.
package cn.zalretro.adsuyi.loader;

import android.os.Handler;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdInfoListener;
import cn.zalretro.adsuyi.parallel.ParallelCache;
import cn.zalretro.adsuyi.parallel.ParallelFinishCallbacks;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class BaseAdLoader<K extends AdAdapter, T extends ADSuyiAdInfo, R extends ADSuyiAdInfoListener<T>, E extends ADSuyiAd<R>> {
    public static final String PLATFORM = "adsuyi";
    private static final long AD_TIMEOUT_MILLIS = 5000;
    private static final long AD_SOURCE_TIMEOUT_MILLIS = 3000;

    public ADSuyiAdapterLoader adapterLoader;
    public final ParallelFinishCallbacks finishCallbacks = new ParallelFinishCallbacks();
    public ParallelCache parallelCache;
    public ADSuyiPlatformPosId platformPosId;
    public List<ADSuyiPlatformPosId> platformPosIds;
    public final Handler timeoutHandler;
    public Runnable timeoutRunnable;

    private final E ad;
    private final Map<T, K> adMap = new HashMap<>();
    private Runnable sourceTimeoutRunnable;
    private K adapter;
    private String posId;
    private String requestId;
    private long loadStartTime;
    private int sourceIndex = -1;
    private boolean finished;

    public BaseAdLoader(E ad, Handler handler) {
        this.ad = ad;
        this.timeoutHandler = handler;
    }

    public void loadAd(String posId) {
        this.posId = posId;
        requestId = UUID.randomUUID().toString();
        loadStartTime = System.currentTimeMillis();
        platformPosIds = new ArrayList<>();
        platformPosIds.add(new ADSuyiPlatformPosId(PLATFORM, posId, false));
        timeoutRunnable = new AdTimeoutTask(this);
        timeoutHandler.postDelayed(timeoutRunnable, AD_TIMEOUT_MILLIS);
        String appId = ADSuyiSdk.getInstance().getConfig() == null ? null : ADSuyiSdk.getInstance().getConfig().getAppId();
        new AdLoaderChecker(this).check(new AdPlatform(PLATFORM), appId);
    }

    protected abstract K createAdapter(ADSuyiPlatformPosId platformPosId);

    protected abstract T createAdInfo(K adapter);

    public abstract void onAdReceive(T adInfo);

    public void sendRequest() {
        if (isDestroyed() || isFinished()) {
            return;
        }
        if (platformPosIds == null || platformPosIds.isEmpty()) {
            loadFailed(-20115, "no source of the position has an ad");
            onLoadFinished();
            return;
        }
        platformPosId = platformPosIds.remove(0);
        sourceIndex++;
        final K requested = createAdapter(platformPosId);
        adapter = requested;
        sourceTimeoutRunnable = new AdSourceTimeoutTask(this);
        timeoutHandler.postDelayed(sourceTimeoutRunnable, AD_SOURCE_TIMEOUT_MILLIS);
        timeoutHandler.post(new Runnable() {
            @Override
            public void run() {
                if (requested != adapter || isDestroyed() || isFinished()) {
                    return;
                }
                if (ADSuyiSdk.getInstance().takeFill(posId)) {
                    onAdReceive(createAdInfo(requested));
                } else {
                    handleError(ADSuyiError.createErrorDesc(requested.getPlatformPosId().getPlatform(),
                            requested.getPlatformPosId().getPlatformPosId(), -20110, "no fill"));
                }
            }
        });
    }

    /**
     * A source failed: the next source is asked, or the load fails with this error.
     */
    public void handleError(ADSuyiError error) {
        cancelAdSourceTimeout();
        adapter = null;
        if (platformPosIds != null && !platformPosIds.isEmpty()) {
            sendRequest();
        } else {
            onAdFailed(error);
            onLoadFinished();
        }
    }

    public void onAdFailed(ADSuyiError error) {
        if (isDestroyed() || isFinished()) {
            return;
        }
        finishLoad();
        if (ADSuyiAdUtil.canCallBack(ad)) {
            ad.getListener().onAdFailed(error);
        }
    }

    public void loadFailed(int code, String message) {
        onAdFailed(new ADSuyiError(code, message));
    }

    public void finishLoad() {
        finished = true;
        cancelTimer();
    }

    public void onLoadFinished() {
        finishLoad();
        if (adapterLoader != null) {
            adapterLoader.release();
            adapterLoader = null;
        }
    }

    public void finishParallel() {
        finishCallbacks.notifyFinished();
    }

    /**
     * Drops the sources whose parallel request already failed.
     */
    public void filterResults(List<ADSuyiPlatformPosId> platformPosIds) {
        if (parallelCache != null && platformPosIds != null) {
            platformPosIds.removeAll(parallelCache.getFailed());
        }
    }

    public void cancelTimer() {
        cancelAdTimeout();
        cancelAdSourceTimeout();
    }

    public void cancelAdTimeout() {
        if (timeoutRunnable != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
    }

    public void cancelAdSourceTimeout() {
        if (sourceTimeoutRunnable != null) {
            timeoutHandler.removeCallbacks(sourceTimeoutRunnable);
        }
    }

    public E getAd() {
        return ad;
    }

    public R getListener() {
        return ad.getListener();
    }

    public Map<T, K> getAdMap() {
        return adMap;
    }

    public K getAdapter() {
        return adapter;
    }

    public String getPosId() {
        return posId;
    }

    public String getRequestId() {
        return requestId;
    }

    public long getLoadStartTime() {
        return loadStartTime;
    }

    public int getSourceIndex() {
        return sourceIndex;
    }

    public String getPlatform() {
        return platformPosId == null ? PLATFORM : platformPosId.getPlatform();
    }

    public String getPlatformPosId() {
        return platformPosId == null ? null : platformPosId.getPlatformPosId();
    }

    public String getAdSourceId() {
        return getPlatformPosId();
    }

    public boolean isDestroyed() {
        return ad.isReleased();
    }

    public boolean isFinished() {
        return finished;
    }
}
