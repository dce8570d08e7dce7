package presenter;

import android.text.TextUtils;

import java.util.List;

import ad.tracking.HttpSender;

/**
 * Sends an ad's tracking URLs: each URL of a list is requested once.
 */
public class VideoPresenter {

    public void report(List<String> urls) {
        // A null list sends nothing, and null or empty URLs are skipped. A URL listed twice is
        // sent twice.
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                HttpSender.send(url);
            }
        }
    }

    public void reportExpose(List<String> urls) {
        report(urls);
    }

    public void reportClick(List<String> urls) {
        report(urls);
    }
}
