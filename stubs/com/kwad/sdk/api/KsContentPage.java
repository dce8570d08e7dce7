// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api; not served by any registry): a content page (a feed of the
// network's videos in a fragment). The network has no content here: the page's fragment is empty
// and its load ends with an error.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class KsContentPage {
    private final KsScene scene;
    private final List<OnPageLoadListener> pageLoadListeners = new ArrayList<>();
    private final List<SubShowItem> subItems = new ArrayList<>();
    private boolean addSubEnable;

    public KsContentPage(KsScene scene) {
        this.scene = scene;
    }

    public interface OnPageLoadListener {
        void onLoadStart(KsContentPage contentPage, int count);

        void onLoadError(KsContentPage contentPage, String errorMsg);

        void onLoadFinish(KsContentPage contentPage, int count);
    }

    /**
     * An item of the app's own shown between the page's videos.
     */
    public abstract static class SubShowItem {
        public abstract int getItemViewType();

        public abstract View instantiateItem();

        public void onPageCreate() {
        }

        public void onPageResume() {
        }

        public void onPagePause() {
        }

        public void onPageVisibleChange(boolean visible) {
        }

        public void onPageDestroy() {
        }
    }

    public void setAddSubEnable(boolean enable) {
        addSubEnable = enable;
    }

    public void addPageLoadListener(OnPageLoadListener listener) {
        pageLoadListeners.add(listener);
    }

    public Fragment getFragment() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (OnPageLoadListener listener : pageLoadListeners) {
                    listener.onLoadStart(KsContentPage.this, 0);
                    listener.onLoadError(KsContentPage.this, "no content");
                }
            }
        });
        return new Fragment();
    }

    /**
     * How many of the app's items the page can take now: none while it has no videos.
     */
    public int getSubCountInPage() {
        return 0;
    }

    public void addSubItem(List<SubShowItem> items) {
        if (addSubEnable) {
            subItems.addAll(items);
        }
    }
}
