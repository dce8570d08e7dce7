/*
 * Reports ad events to the native track URLs of one ad. Each handler checks the matching URL list
 * in trackUrls and passes it to sendUrls. On a background thread, sendUrls builds a protobuf
 * payload from a seconds timestamp, adId, playback progress, the last onAdPre value and optional
 * error info. It encrypts the payload using the region, Base64-encodes it and appends it to each
 * URL after filling in the timestamp macro. preAdInfo is shared state set by onAdPre and read by
 * every later send.
 */
package ad.tracking;

import android.util.Base64;

import com.google.protobuf.AbstractMessageLite;
import com.talvatra.commonlib.advertise.common.util.ThreadUtils;
import com.talvatra.commonlib.advertise.data.analyze.OnMonitEventListener;
import com.talvatra.commonlib.advertise.data.bean.pb.SdkBidResponseOuterClass;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.AesUtils;
import app.report.BidRequestBuilder;
import sdk.startup.SdkConfig2;

public class NativeTrackListener implements OnMonitEventListener {

    public SdkBidResponseOuterClass.SdkBidResponse.Impression.MaterialMeta.TrackUrl trackUrls;

    public String adId;
    public String preAdInfo;

    public NativeTrackListener(SdkBidResponseOuterClass.SdkBidResponse.Impression.MaterialMeta.TrackUrl trackUrls, String adId) {
        this.trackUrls = trackUrls;
        this.adId = adId;
    }

    /**
     * Builds the error info for onLoad3rdSdk, with the code written as a string and a null message
     * turned into an empty one; for example (2, null) gives {"code":"2","msg":""}.
     */
    public final String buildResultJson(int errorCode, String errDesc) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", errorCode + "");
            if (errDesc == null) errDesc = "";
            result.put("msg", errDesc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    public final void sendUrls(final List<String> urls, final long progress, final String errInfo) {
        ThreadUtils.run(new Runnable() {
            @Override
            public void run() {
                try {
                    // Seconds since the epoch; the same value goes into the payload and into the
                    // URL macro, so both agree.
                    int timestamp = (int)(System.currentTimeMillis() / 1000);
                    AbstractMessageLite qAbstract = BidRequestBuilder.getInstance()
                            .buildQEnv(timestamp, adId, progress, preAdInfo, errInfo);
                    byte[] countAb = qAbstract.toByteArray();
                    String region = SdkConfig2.getInstance().getRegion();
                    // The region from SdkConfig2 is passed to AesUtils together with its default
                    // key.
                    byte[] ret = AesUtils.encryptBytes(countAb, region, AesUtils.defaultKey());
                    // URL-safe Base64 without line breaks, so the result can be concatenated onto
                    // a URL as is.
                    String urlArgP = Base64.encodeToString(ret, Base64.NO_WRAP | Base64.URL_SAFE);
                    for (String url : urls) {
                        String furl = UrlMacros.replaceTimestamp(url, timestamp);
                        // The payload is appended directly to the end of the substituted URL with
                        // no separator added.
                        HttpSender.send(furl + urlArgP);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onRenderExposured(String adInfo) {
        // This and the other handlers without a null check assume trackUrls is non-null; only
        // onAdPre and onLoad3rdSdk guard against null.
        if (trackUrls.getShowUrlCount() > 0) sendUrls(trackUrls.getShowUrlList(), 0, null);
    }

    @Override
    public void onVisibleExposured(String adInfo) {
        if (trackUrls.getViewUrlCount() > 0) sendUrls(trackUrls.getViewUrlList(), 0, null);
    }

    @Override
    public void onAdPre(String ecpm) {
        // Stored before the null check, so the value reaches later payloads even when no fill URLs
        // exist.
        preAdInfo = ecpm;
        if (trackUrls != null && trackUrls.getFillUrlCount() > 0) {
            sendUrls(trackUrls.getFillUrlList(), 0, null);
        }
    }

    @Override
    public void onClicked(String clickXY) {
        if (trackUrls.getClickUrlCount() > 0) sendUrls(trackUrls.getClickUrlList(), 0, null);
    }

    @Override
    public void onPlayStarted(String adInfo) {
        if (trackUrls.getVideoBeginUrlCount() > 0) sendUrls(trackUrls.getVideoBeginUrlList(), 0, null);
    }

    @Override
    public void onPlayPaused(long progress, String adInfo) {
        // Only the three video pause, resume and completion events pass a real progress; every
        // other event sends 0.
        if (trackUrls.getVideoPauseUrlCount() > 0) sendUrls(trackUrls.getVideoPauseUrlList(), progress, null);
    }

    @Override
    public void onPlayResumed(long progress, String adInfo) {
        if (trackUrls.getVideoContinueUrlCount() > 0) sendUrls(trackUrls.getVideoContinueUrlList(), progress, null);
    }

    @Override
    public void onPlayCompleted(long progress, String adInfo) {
        if (trackUrls.getVideoOverUrlCount() > 0) sendUrls(trackUrls.getVideoOverUrlList(), progress, null);
    }

    @Override
    public void onDownloadStarted(String adInfo) {
        if (trackUrls.getDownloadBeginUrlCount() > 0) sendUrls(trackUrls.getDownloadBeginUrlList(), 0, null);
    }

    @Override
    public void onDownloadPaused(String adInfo) {
        if (trackUrls.getDownloadPauseUrlCount() > 0) sendUrls(trackUrls.getDownloadPauseUrlList(), 0, null);
    }

    @Override
    public void onDownloadResumed(String adInfo) {
        if (trackUrls.getDownloadContinueUrlCount() > 0) sendUrls(trackUrls.getDownloadContinueUrlList(), 0, null);
    }

    @Override
    public void onDownloadCompleted(String adInfo) {
        if (trackUrls.getDownloadSuccUrlCount() > 0) sendUrls(trackUrls.getDownloadSuccUrlList(), 0, null);
    }

    @Override
    public void onDownloadFailed(String adInfo) {
        if (trackUrls.getDownloadFailedUrlCount() > 0) sendUrls(trackUrls.getDownloadFailedUrlList(), 0, null);
    }

    @Override
    public void onInstallCompleted(String adInfo) {
        if (trackUrls.getInstallSuccUrlCount() > 0) sendUrls(trackUrls.getInstallSuccUrlList(), 0, null);
    }

    @Override
    public void onDeeplinkOpened(String adInfo) {
        if (trackUrls.getDeeplinkOpenUrlCount() > 0) sendUrls(trackUrls.getDeeplinkOpenUrlList(), 0, null);
    }

    @Override
    public void onLoad3rdSdk(int errorCode, String errDesc, String adInfo) {
        if (trackUrls != null && trackUrls.getLoad3RdsdkUrlCount() > 0) {
            // The only event that fills errInfo, using the JSON from buildResultJson.
            sendUrls(trackUrls.getLoad3RdsdkUrlList(), 0, buildResultJson(errorCode, errDesc));
        }
    }
}
