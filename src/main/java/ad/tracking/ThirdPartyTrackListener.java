/*
 * Reports ad events to the third-party track URLs of one ad. Each handler forwards the matching
 * URL list to sendUrls. On a background thread, sendUrls skips empty entries, fills device, time,
 * request-id and ad-id macros through UrlMacros.replaceMacros, and fires each URL with
 * HttpSender.send. Unlike the native listener, it attaches no encrypted payload, ignores progress
 * and adInfo, and does nothing for onAdPre and onLoad3rdSdk.
 */
package ad.tracking;

import android.text.TextUtils;

import com.talvatra.commonlib.advertise.common.util.ThreadUtils;
import com.talvatra.commonlib.advertise.data.analyze.OnMonitEventListener;
import com.talvatra.commonlib.advertise.data.bean.pb.SdkBidResponseOuterClass;

import java.util.List;

public class ThirdPartyTrackListener implements OnMonitEventListener {

    /**
     * Must be non-null: every event handler reads its counts without checking.
     */
    public SdkBidResponseOuterClass.SdkBidResponse.Impression.MaterialMeta.TrackUrl trackUrls;
    public String requestId;
    public String adId;

    public ThirdPartyTrackListener(SdkBidResponseOuterClass.SdkBidResponse.Impression.MaterialMeta.TrackUrl trackUrls, String requestId, String adId) {
        this.trackUrls = trackUrls;
        this.requestId = requestId;
        this.adId = adId;
    }

    public final void sendUrls(final List<String> urls) {
        ThreadUtils.run(new Runnable() {
            @Override
            public void run() {
                for (String url : urls) {
                    if (TextUtils.isEmpty(url)) continue;
                    // replaceMacros reads the clock on each call, so URLs in one batch can carry
                    // timestamps a second apart.
                    String sUrl = UrlMacros.replaceMacros(url, requestId, adId);
                    HttpSender.send(sUrl);
                }
            }
        });
    }

    @Override
    public void onRenderExposured(String adInfo) {
        // The count check avoids scheduling a background task for an empty list; the same pattern
        // repeats in every handler below.
        if (trackUrls.getShowUrlCount() > 0) sendUrls(trackUrls.getShowUrlList());
    }

    @Override
    public void onVisibleExposured(String adInfo) {
        if (trackUrls.getViewUrlCount() > 0) sendUrls(trackUrls.getViewUrlList());
    }

    @Override
    public void onAdPre(String ecpm) {
        // DO NOTHING
    }

    @Override
    public void onClicked(String clickXY) {
        if (trackUrls.getClickUrlCount() > 0) sendUrls(trackUrls.getClickUrlList());
    }

    @Override
    public void onPlayStarted(String adInfo) {
        if (trackUrls.getVideoBeginUrlCount() > 0) sendUrls(trackUrls.getVideoBeginUrlList());
    }

    @Override
    public void onPlayPaused(long progress, String adInfo) {
        // Progress is not used here; the URLs receive only macro substitution.
        if (trackUrls.getVideoPauseUrlCount() > 0) sendUrls(trackUrls.getVideoPauseUrlList());
    }

    @Override
    public void onPlayResumed(long progress, String adInfo) {
        if (trackUrls.getVideoContinueUrlCount() > 0) sendUrls(trackUrls.getVideoContinueUrlList());
    }

    @Override
    public void onPlayCompleted(long progress, String adInfo) {
        if (trackUrls.getVideoOverUrlCount() > 0) sendUrls(trackUrls.getVideoOverUrlList());
    }

    @Override
    public void onDownloadStarted(String adInfo) {
        if (trackUrls.getDownloadBeginUrlCount() > 0) sendUrls(trackUrls.getDownloadBeginUrlList());
    }

    @Override
    public void onDownloadPaused(String adInfo) {
        if (trackUrls.getDownloadPauseUrlCount() > 0) sendUrls(trackUrls.getDownloadPauseUrlList());
    }

    @Override
    public void onDownloadResumed(String adInfo) {
        if (trackUrls.getDownloadContinueUrlCount() > 0) sendUrls(trackUrls.getDownloadContinueUrlList());
    }

    @Override
    public void onDownloadCompleted(String adInfo) {
        if (trackUrls.getDownloadSuccUrlCount() > 0) sendUrls(trackUrls.getDownloadSuccUrlList());
    }

    @Override
    public void onDownloadFailed(String adInfo) {
        if (trackUrls.getDownloadFailedUrlCount() > 0) sendUrls(trackUrls.getDownloadFailedUrlList());
    }

    @Override
    public void onInstallCompleted(String adInfo) {
        if (trackUrls.getInstallSuccUrlCount() > 0) sendUrls(trackUrls.getInstallSuccUrlList());
    }

    @Override
    public void onDeeplinkOpened(String adInfo) {
        if (trackUrls.getDeeplinkOpenUrlCount() > 0) sendUrls(trackUrls.getDeeplinkOpenUrlList());
    }

    @Override
    public void onLoad3rdSdk(int errorCode, String errDesc, String adInfo) {
        // DO NOTHING
    }
}
