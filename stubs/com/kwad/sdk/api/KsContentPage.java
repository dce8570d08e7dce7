// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api; not served by any registry): a content page (a feed of the
// network's videos in a fragment). The network has no content here unless KsLoadManager.fillContentPage()
// gave it one: a filled page's fragment is a plain fragment whose load finishes, any other page's fragment is
// empty and its load ends with an error.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class KsContentPage {
    private final KsScene scene;
    private final boolean hasContent;
    private Fragment fragment;
    private final List<OnPageLoadListener> pageLoadListeners = new ArrayList<>();
    private final List<SubShowItem> subItems = new ArrayList<>();
    private boolean addSubEnable;

    public KsContentPage(KsScene scene, boolean hasContent) {
        this.scene = scene;
        this.hasContent = hasContent;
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

    /**
     * The page's one fragment; its load starts when it is first asked for.
     */
    public Fragment getFragment() {
        if (fragment != null) {
            return fragment;
        }
        fragment = new Fragment();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (OnPageLoadListener listener : pageLoadListeners) {
                    listener.onLoadStart(KsContentPage.this, 0);
                    if (hasContent) {
                        listener.onLoadFinish(KsContentPage.this, 1);
                    } else {
                        listener.onLoadError(KsContentPage.this, "no content");
                    }
                }
            }
        });
        return fragment;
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
