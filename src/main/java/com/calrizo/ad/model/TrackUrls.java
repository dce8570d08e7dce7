/*
 * Collects the tracking URL lists for an ad's events, filled through the nested Builder, plus a
 * bid price set separately. Every getter passes its list through parseUrls, which swaps the
 * bid-price macro in each URL for the price encrypted with UrlUtils and then URL-encoded as UTF-8.
 * setBidPrice must be called before a getter for the macro to be replaced; with a price of zero or
 * less, lists come back untouched. Because the swap edits the stored list in place, each URL is
 * rewritten at most once and the same list object is returned.
 */
package com.calrizo.ad.model;

import java.net.URLEncoder;
import java.util.List;

import util.UrlUtils;

/***
 * 监测链接地址
 */
public class TrackUrls {

    /**
     * Integer price; its decimal string (for example 150 becomes "150") is what gets encrypted
     * into the URLs.
     */
    public int bidPrice; // 当前广告竞价
    public List<String> pauseUrls;
    public List<String> closeUrls;
    public List<String> skipUrls;
    public List<String> resumeUrls;
    public List<String> finishUrls;
    public List<String> shareUrls;
    public List<String> errorExtraUrls;
    public List<String> preparedUrls;
    public List<String> notifyUrls;
    public List<String> openUrls;
    public List<String> downloadUrls;
    public List<String> lossUrls;
    public List<String> extraUrls;
    public List<String> winUrls;
    public List<String> progress75Urls;
    public List<String> viewExtraUrls;
    public List<String> replayUrls;
    public List<String> startUrls;
    public List<String> exposeUrls;
    public List<String> clickUrls;
    public List<String> stopUrls;
    public List<String> completeUrls;
    public List<String> closeExtraUrls;
    public List<String> deepLinkUrls;
    public List<String> resumeExtraUrls;
    public List<String> viewUrls;
    public List<String> progress50Urls;
    public List<String> playUrls;


    /**
     * Setters store the caller's list reference itself, so parseUrls later rewrites entries in
     * that same list and the caller sees the change. The list must be modifiable, because an
     * unmodifiable list throws on remove, and that exception is swallowed with the list left
     * unchanged.
     */
    public static class Builder {
        public TrackUrls trackUrls;

        /**
         * Each Builder owns one TrackUrls that build() hands out directly, so setters called after
         * build() still change the returned object.
         */
        public Builder() {
            trackUrls = new TrackUrls();
        }

        public TrackUrls build() {
            return trackUrls;
        }

        public Builder setPauseUrls(List<String> pauseUrls) {
            trackUrls.pauseUrls = pauseUrls;
            return this;
        }

        public Builder setCloseUrls(List<String> closeUrls) {
            trackUrls.closeUrls = closeUrls;
            return this;
        }

        public Builder setSkipUrls(List<String> skipUrls) {
            trackUrls.skipUrls = skipUrls;
            return this;
        }

        public Builder setResumeUrls(List<String> resumeUrls) {
            trackUrls.resumeUrls = resumeUrls;
            return this;
        }

        public Builder setFinishUrls(List<String> finishUrls) {
            trackUrls.finishUrls = finishUrls;
            return this;
        }

        public Builder setShareUrls(List<String> shareUrls) {
            trackUrls.shareUrls = shareUrls;
            return this;
        }

        public Builder setErrorExtraUrls(List<String> errorExtraUrls) {
            trackUrls.errorExtraUrls = errorExtraUrls;
            return this;
        }

        public Builder setPreparedUrls(List<String> preparedUrls) {
            trackUrls.preparedUrls = preparedUrls;
            return this;
        }

        public Builder setNotifyUrls(List<String> notifyUrls) {
            trackUrls.notifyUrls = notifyUrls;
            return this;
        }

        public Builder setOpenUrls(List<String> openUrls) {
            trackUrls.openUrls = openUrls;
            return this;
        }

        public Builder setDownloadUrls(List<String> downloadUrls) {
            trackUrls.downloadUrls = downloadUrls;
            return this;
        }

        public Builder setLossUrls(List<String> lossUrls) {
            trackUrls.lossUrls = lossUrls;
            return this;
        }

        public Builder setExtraUrls(List<String> extraUrls) {
            trackUrls.extraUrls = extraUrls;
            return this;
        }

        public Builder setWinUrls(List<String> winUrls) {
            trackUrls.winUrls = winUrls;
            return this;
        }


        public Builder setProgress75Urls(List<String> progress75Urls) {
            trackUrls.progress75Urls = progress75Urls;
            return this;
        }

        public Builder setViewExtraUrls(List<String> viewExtraUrls) {
            trackUrls.viewExtraUrls = viewExtraUrls;
            return this;
        }

        public Builder setReplayUrls(List<String> replayUrls) {
            trackUrls.replayUrls = replayUrls;
            return this;
        }

        public Builder setViewUrls(List<String> viewUrls) {
            trackUrls.viewUrls = viewUrls;
            return this;
        }

        public Builder setExposeUrls(List<String> exposeUrls) {
            trackUrls.exposeUrls = exposeUrls;
            return this;
        }

        public Builder setClickUrls(List<String> clickUrls) {
            trackUrls.clickUrls = clickUrls;
            return this;
        }

        public Builder setStopUrls(List<String> stopUrls) {
            trackUrls.stopUrls = stopUrls;
            return this;
        }

        public Builder setCompleteUrls(List<String> completeUrls) {
            trackUrls.completeUrls = completeUrls;
            return this;
        }

        public Builder setCloseExtraUrls(List<String> closeExtraUrls) {
            trackUrls.closeExtraUrls = closeExtraUrls;
            return this;
        }

        public Builder setDeepLinkUrls(List<String> deepLinkUrls) {
            trackUrls.deepLinkUrls = deepLinkUrls;
            return this;
        }

        public Builder setResumeExtraUrls(List<String> resumeExtraUrls) {
            trackUrls.resumeExtraUrls = resumeExtraUrls;
            return this;
        }

        public Builder setStartUrls(List<String> startUrls) {
            trackUrls.startUrls = startUrls;
            return this;
        }

        public Builder setProgress50Urls(List<String> progress50Urls) {
            trackUrls.progress50Urls = progress50Urls;
            return this;
        }

        public Builder setPlayUrls(List<String> playUrls) {
            trackUrls.playUrls = playUrls;
            return this;
        }
    }

    /**
     * Like every getter here, returns the stored list itself after macro replacement, or null if
     * its setter was never called.
     */
    public List<String> getViewUrls() {
        return parseUrls(viewUrls);
    }

    public List<String> getPauseUrls() {
        return parseUrls(pauseUrls);
    }

    public List<String> getCompleteUrls() {
        return parseUrls(completeUrls);
    }

    public List<String> getProgress75Urls() {
        return parseUrls(progress75Urls);
    }

    public List<String> getResumeUrls() {
        return parseUrls(resumeUrls);
    }

    public List<String> getDeepLinkUrls() {
        return parseUrls(deepLinkUrls);
    }

    public List<String> getExtraUrls() {
        return parseUrls(extraUrls);
    }

    public List<String> getSkipUrls() {
        return parseUrls(skipUrls);
    }

    public List<String> getReplayUrls() {
        return parseUrls(replayUrls);
    }

    public List<String> getFinishUrls() {
        return parseUrls(finishUrls);
    }

    public List<String> getOpenUrls() {
        return parseUrls(openUrls);
    }

    public List<String> getPlayUrls() {
        return parseUrls(playUrls);
    }

    public List<String> getLossUrls() {
        return parseUrls(lossUrls);
    }

    public List<String> getShareUrls() {
        return parseUrls(shareUrls);
    }

    public List<String> getCloseExtraUrls() {
        return parseUrls(closeExtraUrls);
    }

    /**
     * 替换竞价宏参数
     */
    public List<String> parseUrls(List<String> urls) {
        // The whole body is in a try block. Any exception, for example from encryption, encoding
        // or a list rejecting remove, is swallowed, and the list is returned with whatever entries
        // were already replaced.
        try {
            // A null list, an empty list or a non-positive price skips all work, so null in gives
            // null out.
            if (bidPrice > 0 && urls != null && urls.size() > 0) {
                String bidPriceStr = String.valueOf(bidPrice);
                // Replacing at position i keeps the order: removing entry i and inserting the new
                // string at i leaves the size unchanged, so the loop index stays in step.
                for (int i = 0; i < urls.size(); i++) {
                    // A null entry throws on contains, which ends the whole pass through the
                    // catch.
                    String url = urls.get(i);
                    // Only URLs containing the literal macro are touched, and replace swaps every
                    // occurrence of it in that URL.
                    if (url.contains("__TM_BID_PRICE__")) {
                        if (bidPrice > 0) {
                            // Worked example: with bidPrice 150, the string "150" is encrypted
                            // with UrlUtils.KEY, the result is URL-encoded as UTF-8, and that text
                            // is substituted for __TM_BID_PRICE__.
                            url = url.replace("__TM_BID_PRICE__", URLEncoder.encode(UrlUtils.encrypt(bidPriceStr, UrlUtils.KEY), "UTF-8"));
                            // Writing back into the list removes the macro for the next call, so a
                            // later change to bidPrice does not reach URLs that were already
                            // rewritten.
                            urls.remove(i);
                            urls.add(i, url);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Returns the same list object it was given, never a new one.
        return urls;
    }

    /**
     * Must be called before the getters for the price to enter the URLs; lists already rewritten
     * keep the earlier price.
     */
    public void setBidPrice(int bidPrice) {
        this.bidPrice = bidPrice;
    }

    public List<String> getClickUrls() {
        return parseUrls(clickUrls);
    }

    public List<String> getCloseUrls() {
        return parseUrls(closeUrls);
    }

    public List<String> getProgress50Urls() {
        return parseUrls(progress50Urls);
    }

    public List<String> getExposeUrls() {
        return parseUrls(exposeUrls);
    }

    public List<String> getResumeExtraUrls() {
        return parseUrls(resumeExtraUrls);
    }

    public List<String> getErrorExtraUrls() {
        return parseUrls(errorExtraUrls);
    }

    public List<String> getPreparedUrls() {
        return parseUrls(preparedUrls);
    }

    public List<String> getStartUrls() {
        return parseUrls(startUrls);
    }

    public List<String> getDownloadUrls() {
        return parseUrls(downloadUrls);
    }

    public List<String> getWinUrls() {
        return parseUrls(winUrls);
    }
}
