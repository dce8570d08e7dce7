// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api; not served by any registry): the loader. The network has no
// ads here: every ad load answers "no ad", and a content page loads no content unless a caller has first
// given the network one with fillContentPage().
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

public class KsLoadManager {
    public static final int ERROR_NO_AD = 40003;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int contentFills;

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface EntryElementListener {
        void onEntryLoad(KsEntryElement entryElement);

        void onError(int code, String msg);
    }

    public void loadEntryElement(KsScene scene, final EntryElementListener listener, boolean preload) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_NO_AD, "no ad");
            }
        });
    }

    /**
     * Gives the network one content page: the next content page loaded has content.
     */
    public synchronized void fillContentPage() {
        contentFills++;
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage(scene, takeContentFill());
    }

    private synchronized boolean takeContentFill() {
        if (contentFills == 0) {
            return false;
        }
        contentFills--;
        return true;
    }
}
