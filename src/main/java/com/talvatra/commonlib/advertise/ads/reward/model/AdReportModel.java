/*
 * Holds the tracking URLs for one ad, with one list of strings for each reported event: show,
 * view, click, download stages, install stages, video progress, deeplink open, third-party SDK
 * load and pre-impression. Callers fill a Builder through its public fields or chained setters and
 * call build(), which hands all seventeen lists to the constructor. The constructor passes each
 * list through AdConverter.copyList and stores the result, and after that the model offers only
 * getters. The class is Serializable, so an instance goes through Java serialization together with
 * the lists it holds.
 */
package com.talvatra.commonlib.advertise.ads.reward.model;

import app.common.AdConverter;

import java.io.Serializable;
import java.util.List;

/**
 * The model itself has no setters, so the constructor is the only place that assigns these lists,
 * and it is normally reached through Builder.
 */
public class AdReportModel implements Serializable {

    /**
     * The id stays 1 when fields are added, so data serialized before a new field existed still
     * reads back, with that new field left null.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Each field holds whatever copyList returned for the matching constructor argument, and its
     * getter hands out that same reference.
     */
    private List<String> showUrl;
    private List<String> viewUrl;
    private List<String> clickUrl;
    private List<String> deeplinkOpenUrl;
    private List<String> load3rdSdkUrl;
    /**
     * The trailing underscore is part of the name and appears in the getter, the builder field and
     * the builder setter as well, so a rename has to change all four together.
     */
    private List<String> downloadBeginUrl_;
    private List<String> downloadPauseUrl;
    private List<String> downloadContinueUrl;
    private List<String> downloadSuccUrl;
    private List<String> downloadFailedUrl;
    private List<String> installBeginUrl;
    private List<String> installSuccUrl;
    private List<String> videoBeginUrl;
    private List<String> videoPauseUrl;
    private List<String> videoContinueUrl;
    private List<String> videoOverUrl;
    private List<String> adPreImpressionUrl;

    /**
     * Like every getter here, this returns the stored field directly, so a caller that changes the
     * returned list changes the list this model holds, as far as that list's type allows.
     */
    public List<String> getAdPreImpressionUrl() {
        return adPreImpressionUrl;
    }

    public List<String> getClickUrl() {
        return clickUrl;
    }

    public List<String> getDeeplinkOpenUrl() {
        return deeplinkOpenUrl;
    }

    public List<String> getDownloadBeginUrl_() {
        return downloadBeginUrl_;
    }

    public List<String> getDownloadContinueUrl() {
        return downloadContinueUrl;
    }

    public List<String> getDownloadFailedUrl() {
        return downloadFailedUrl;
    }

    public List<String> getDownloadPauseUrl() {
        return downloadPauseUrl;
    }

    public List<String> getDownloadSuccUrl() {
        return downloadSuccUrl;
    }

    public List<String> getInstallBeginUrl() {
        return installBeginUrl;
    }

    public List<String> getInstallSuccUrl() {
        return installSuccUrl;
    }

    public List<String> getLoad3rdSdkUrl() {
        return load3rdSdkUrl;
    }

    public List<String> getShowUrl() {
        return showUrl;
    }

    public List<String> getVideoBeginUrl() {
        return videoBeginUrl;
    }

    public List<String> getVideoContinueUrl() {
        return videoContinueUrl;
    }

    public List<String> getVideoOverUrl() {
        return videoOverUrl;
    }

    public List<String> getVideoPauseUrl() {
        return videoPauseUrl;
    }

    public List<String> getViewUrl() {
        return viewUrl;
    }

    /**
     * Every parameter has the same type, so the compiler cannot catch two swapped arguments. The
     * order also differs from the field declaration order: deeplinkOpenUrl, load3rdSdkUrl and
     * adPreImpressionUrl come after videoOverUrl, and build() must pass its values in exactly this
     * order.
     */
    public AdReportModel(List<String> showUrl,
                         List<String> viewUrl,
                         List<String> clickUrl,
                         List<String> downloadBeginUrl_,
                         List<String> downloadPauseUrl,
                         List<String> downloadContinueUrl,
                         List<String> downloadSuccUrl,
                         List<String> downloadFailedUrl,
                         List<String> installBeginUrl,
                         List<String> installSuccUrl,
                         List<String> videoBeginUrl,
                         List<String> videoPauseUrl,
                         List<String> videoContinueUrl,
                         List<String> videoOverUrl,
                         List<String> deeplinkOpenUrl,
                         List<String> load3rdSdkUrl,
                         List<String> adPreImpressionUrl) {

        // Each argument goes through AdConverter.copyList instead of being stored as passed, so
        // what the model keeps depends on that helper. This includes how it treats a null
        // argument, which every Builder field left unset supplies.
        this.showUrl = AdConverter.copyList(showUrl);
        this.viewUrl = AdConverter.copyList(viewUrl);
        this.clickUrl = AdConverter.copyList(clickUrl);

        this.downloadBeginUrl_ = AdConverter.copyList(downloadBeginUrl_);
        this.downloadPauseUrl = AdConverter.copyList(downloadPauseUrl);
        this.downloadContinueUrl = AdConverter.copyList(downloadContinueUrl);
        this.downloadSuccUrl = AdConverter.copyList(downloadSuccUrl);
        this.downloadFailedUrl = AdConverter.copyList(downloadFailedUrl);

        this.installBeginUrl = AdConverter.copyList(installBeginUrl);
        this.installSuccUrl = AdConverter.copyList(installSuccUrl);

        this.videoBeginUrl = AdConverter.copyList(videoBeginUrl);
        this.videoPauseUrl = AdConverter.copyList(videoPauseUrl);
        this.videoContinueUrl = AdConverter.copyList(videoContinueUrl);
        this.videoOverUrl = AdConverter.copyList(videoOverUrl);

        this.deeplinkOpenUrl = AdConverter.copyList(deeplinkOpenUrl);
        this.load3rdSdkUrl = AdConverter.copyList(load3rdSdkUrl);
        this.adPreImpressionUrl = AdConverter.copyList(adPreImpressionUrl);
    }

    /**
     * Collects the lists in public mutable fields, which callers may assign directly or through
     * the chained setters. Nothing is validated, and any field left untouched stays null until
     * build() passes it on.
     */
    public static class Builder {
        public List<String> showUrl;
        public List<String> viewUrl;
        public List<String> clickUrl;
        public List<String> deeplinkOpenUrl;
        public List<String> load3rdSdkUrl;
        public List<String> downloadBeginUrl_;
        public List<String> downloadPauseUrl;
        public List<String> downloadContinueUrl;
        public List<String> downloadSuccUrl;
        public List<String> downloadFailedUrl;
        public List<String> installBeginUrl;
        public List<String> installSuccUrl;
        public List<String> videoBeginUrl;
        public List<String> videoPauseUrl;
        public List<String> videoContinueUrl;
        public List<String> videoOverUrl;
        public List<String> adPreImpressionUrl;

        /**
         * Creates a new model from the current field values each time it is called, and the
         * builder is not reset afterwards. Calling build() twice therefore gives two models from
         * the same lists, and later setter calls affect only models built afterwards. The
         * arguments follow the constructor's order, not the field order above.
         */
        public AdReportModel build() {
            return new AdReportModel(showUrl, viewUrl, clickUrl,
                    downloadBeginUrl_, downloadPauseUrl, downloadContinueUrl, downloadSuccUrl, downloadFailedUrl,
                    installBeginUrl, installSuccUrl,
                    videoBeginUrl, videoPauseUrl, videoContinueUrl, videoOverUrl,
                    deeplinkOpenUrl, load3rdSdkUrl, adPreImpressionUrl);
        }


        /**
         * Stores the reference as given and returns this builder so calls can be chained, as in
         * new Builder().setShowUrl(a).setClickUrl(b).build(). A second call for the same field
         * replaces the earlier list; it does not add to it.
         */
        public Builder setAdPreImpressionUrl(List<String> adPreImpressionUrl) {
            this.adPreImpressionUrl = adPreImpressionUrl;
            return this;
        }

        public Builder setClickUrl(List<String> clickUrl) {
            this.clickUrl = clickUrl;
            return this;
        }

        public Builder setDeeplinkOpenUrl(List<String> deeplinkOpenUrl) {
            this.deeplinkOpenUrl = deeplinkOpenUrl;
            return this;
        }

        /**
         * The setter keeps the underscore-suffixed name of its field, matching the constructor
         * parameter and the getter.
         */
        public Builder setDownloadBeginUrl_(List<String> downloadBeginUrl_) {
            this.downloadBeginUrl_ = downloadBeginUrl_;
            return this;
        }

        public Builder setDownloadContinueUrl(List<String> downloadContinueUrl) {
            this.downloadContinueUrl = downloadContinueUrl;
            return this;
        }

        public Builder setDownloadFailedUrl(List<String> downloadFailedUrl) {
            this.downloadFailedUrl = downloadFailedUrl;
            return this;
        }

        public Builder setDownloadPauseUrl(List<String> downloadPauseUrl) {
            this.downloadPauseUrl = downloadPauseUrl;
            return this;
        }

        public Builder setDownloadSuccUrl(List<String> downloadSuccUrl) {
            this.downloadSuccUrl = downloadSuccUrl;
            return this;
        }

        public Builder setInstallBeginUrl(List<String> installBeginUrl) {
            this.installBeginUrl = installBeginUrl;
            return this;
        }

        public Builder setInstallSuccUrl(List<String> installSuccUrl) {
            this.installSuccUrl = installSuccUrl;
            return this;
        }

        public Builder setLoad3rdSdkUrl(List<String> load3rdSdkUrl) {
            this.load3rdSdkUrl = load3rdSdkUrl;
            return this;
        }

        public Builder setShowUrl(List<String> showUrl) {
            this.showUrl = showUrl;
            return this;
        }

        public Builder setVideoBeginUrl(List<String> videoBeginUrl) {
            this.videoBeginUrl = videoBeginUrl;
            return this;
        }

        public Builder setVideoContinueUrl(List<String> videoContinueUrl) {
            this.videoContinueUrl = videoContinueUrl;
            return this;
        }

        public Builder setVideoOverUrl(List<String> videoOverUrl) {
            this.videoOverUrl = videoOverUrl;
            return this;
        }

        public Builder setVideoPauseUrl(List<String> videoPauseUrl) {
            this.videoPauseUrl = videoPauseUrl;
            return this;
        }

        /**
         * This is the last setter. Each setter writes only its own field, so the order of setter
         * calls does not change the built model.
         */
        public Builder setViewUrl(List<String> viewUrl) {
            this.viewUrl = viewUrl;
            return this;
        }

    }
}
