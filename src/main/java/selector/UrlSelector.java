package selector;

import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.bean.UrlBean;

import app.video.cache.VideoRequestInfo;

/**
 * Chooses among the CDN urls of one dispatch answer, in the order the server gave them. A url that
 * failed is passed over; once none is left, or all are out of date, the answer must be fetched
 * again.
 */
public class UrlSelector {

    public final UrlBean[] urls;
    /**
     * failed[i] belongs to urls[i]. Marks are never cleared, so a url that failed stays skipped
     * for this selector.
     */
    public final boolean[] failed;

    public UrlSelector(UrlBean[] urls) {
        // null counts as no urls: every lookup then gives -1 and shouldRedispatch is true.
        this.urls = urls == null ? new UrlBean[0] : urls;
        this.failed = new boolean[this.urls.length];
    }

    /**
     * Puts the first usable url into the request as its host and returns its index, or -1.
     */
    public synchronized int getTopQualityIndex(VideoRequestInfo info) {
        for (int i = 0; i < urls.length; i++) {
            // The first url in server order wins. Out-of-date urls are skipped without being
            // marked failed.
            if (!failed[i] && !urls[i].isOutOfDate()) {
                info.index = i;
                info.host = urls[i].getUrl();
                return i;
            }
        }
        info.index = -1;
        return -1;
    }

    /**
     * Reading with url index failed with the given error: marks it and returns the next usable
     * index, or -1 to read with the original url.
     */
    public synchronized int readAt(int index, int error) {
        // An index out of range, such as -1, marks nothing. error is not used.
        if (index >= 0 && index < urls.length) {
            failed[index] = true;
        }
        for (int i = 0; i < urls.length; i++) {
            if (!failed[i] && !urls[i].isOutOfDate()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Whether the url at index may still serve the range, that is, it has not failed and its ttl
     * has not run out.
     */
    public synchronized boolean isCached(int index, int offset, long length) {
        // offset and length are not used.
        return index >= 0 && index < urls.length && !failed[index] && !urls[index].isOutOfDate();
    }

    public synchronized boolean shouldRedispatch() {
        for (int i = 0; i < urls.length; i++) {
            if (!failed[i] && !urls[i].isOutOfDate()) {
                return false;
            }
        }
        return true;
    }
}
