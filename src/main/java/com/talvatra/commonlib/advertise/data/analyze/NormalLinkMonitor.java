/*
 * Turns ad events into tracking HTTP requests built from two AdReportModel URL sets, a native one
 * and a third-party one. Each event callback checks whether either model holds a non-empty URL
 * list for that event and sends it through reportNative or reportThird, native first. reportNative
 * appends an AES-encrypted, Base64 protobuf payload built from the ad id, play time, network id
 * and result text. reportThird only fills URL macros with the join id and ad id. Both do their
 * sending inside a Runnable handed to ThreadUtils.run.
 */
package com.talvatra.commonlib.advertise.data.analyze;

import android.text.TextUtils;
import android.util.Base64;

import com.google.protobuf.AbstractMessageLite;
import com.talvatra.commonlib.advertise.ads.reward.model.AdReportModel;
import com.talvatra.commonlib.advertise.common.util.CollectionUtils;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.common.util.ThreadUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.AesUtils;

import sdk.startup.SdkConfig2;

import ad.tracking.HttpSender;

import ad.tracking.UrlMacros;

import app.report.BidRequestBuilder;

public class NormalLinkMonitor implements OnMonitEventListener, Serializable {

    /**
     * Either model may be null; every callback checks before use, and a null model just skips that
     * side.
     */
    private AdReportModel nativeReportModel;
    private AdReportModel thirdReportModel;

    /**
     * The constructor replaces these defaults with its arguments, stored as given.
     */
    private String mAdId = "";
    private String mJoinId = "";

    /**
     * Kept fixed so serialized instances stay compatible with this class while its fields keep
     * their shape.
     */
    private static final long serialVersionUID = 1L;

    public NormalLinkMonitor(AdReportModel nativeModel,AdReportModel thirdModel,String adid,String joinId) {
        nativeReportModel = nativeModel;
        thirdReportModel = thirdModel;
        mAdId = adid;
        mJoinId = joinId;
    }

    /**
     * Packs a result into JSON with the code as a string and a null message turned into an empty
     * one; for code 300 and msg null, the result is {"code":"300","msg":""}. A JSONException is
     * only printed, and the keys already put are kept.
     */
    private String generateResultMsg(int code,String msg){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code",code+"");
            jsonObject.put("msg",msg == null ? "" : msg);
        } catch (JSONException e){
            e.printStackTrace();
        }
        if (LogUtils.isEnabled) {
            LogUtils.d(" [report] generateResultMsg:code:"+code+",msg:"+msg+",adNetworkId:"+jsonObject.toString());
        }
        return jsonObject.toString();
    }

    /**
     * playTime and resultCode travel inside the encrypted payload, not in the URL. Events without
     * a duration pass 0, and every caller except onLoad3rdSdk passes a null resultCode.
     */
    private void reportNative(final List<String> urls, final long playTime, final String resultCode,final String adNetworkId) {
        ThreadUtils.run(new Runnable() {
            @Override
            public void run() {
                try {
                    if (LogUtils.isEnabled) {
                        // Callers only pass non-empty lists, so get(0) exists here.
                        LogUtils.d(" [report] reportNative:adNetworkId:"+adNetworkId+",resultCode:"+resultCode+",url:"+urls.get(0));
                    }
                    // Seconds since the epoch, narrowed to int. The same value goes into the
                    // payload and replaces the timestamp macro of every URL, so one batch shares
                    // one time.
                    final int timeStamp = (int) (System.currentTimeMillis() / 1000);

                    AbstractMessageLite message = BidRequestBuilder.getInstance()
                            .buildQEnv(timeStamp, mAdId, playTime, adNetworkId, resultCode);

                    // The region string from the shared config serves as the AES token, together
                    // with the library's default key.
                    String token = SdkConfig2.getInstance().getRegion();

                    byte[] e = AesUtils.encryptBytes(
                            message.toByteArray(),
                            token,
                            AesUtils.defaultKey());
                    final String encodeString =
                            "&e=" + Base64.encodeToString(e, Base64.URL_SAFE | Base64.NO_WRAP);

                    // Every URL gets the same encrypted suffix, joined with '&', which assumes
                    // each URL already has a query part.
                    for (String url : urls) {

                        HttpSender.send(UrlMacros.replaceTimestamp(url, timeStamp) + encodeString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void reportThird(final List<String> urls) {
        ThreadUtils.run(new Runnable() {
            @Override
            public void run() {
                for (String url : urls) {
                    // Empty entries are skipped one by one rather than ending the loop.
                    if (!TextUtils.isEmpty(url)) {
                        // Third-party URLs get no encrypted payload; only the join id and ad id
                        // are filled into their macros.
                        HttpSender.send(UrlMacros.replaceMacros(url, mJoinId, mAdId));
                    }
                }
            }
        });
    }

    @Override
    public void onAdPre(String adNetworkId) {
        if (LogUtils.isEnabled) {
            LogUtils.d(" [report] onAdPre:"+"adNetworkId:"+adNetworkId);
        }
        // Pre-impression goes only to the native list; the third-party model is not consulted.
        if (nativeReportModel != null && !CollectionUtils.isEmpty(nativeReportModel.getAdPreImpressionUrl()))
            reportNative(nativeReportModel.getAdPreImpressionUrl(), 0, null,adNetworkId);
    }

    @Override
    public void onLoad3rdSdk(int code, String msg, String adNetworkId) {
        if (LogUtils.isEnabled) {
            LogUtils.d(" [report] onLoad3rdSdk:code:"+code+",msg:"+msg+",adNetworkId:"+adNetworkId);
        }
        // The only callback that passes a result code, built by generateResultMsg from the SDK's
        // code and message; like onAdPre, it reports only to the native list.
        if (nativeReportModel != null && !CollectionUtils.isEmpty(nativeReportModel.getLoad3rdSdkUrl()))
            reportNative(nativeReportModel.getLoad3rdSdkUrl(), 0, generateResultMsg(code,msg),adNetworkId);
    }

    @Override
    public void onClicked(String adNetworkId) {
        if (LogUtils.isEnabled) {
            LogUtils.d(" [report] onClick:"+",adnetworkId:"+adNetworkId);
        }
        if (nativeReportModel != null && !CollectionUtils.isEmpty(nativeReportModel.getClickUrl())) {
            reportNative(nativeReportModel.getClickUrl(), 0, null,adNetworkId);
        }
        if (thirdReportModel != null && !CollectionUtils.isEmpty(thirdReportModel.getClickUrl())) {
            reportThird(thirdReportModel.getClickUrl());
        }
    }

    @Override
    public void onDeeplinkOpened(String adNetworkId) {
        // Deeplink opens report to both sides with the received network id, as clicks do.
        if (nativeReportModel != null && !CollectionUtils.isEmpty(nativeReportModel.getDeeplinkOpenUrl())) {
            reportNative(nativeReportModel.getDeeplinkOpenUrl(), 0, null,adNetworkId);
        }
        if (thirdReportModel != null && !CollectionUtils.isEmpty(thirdReportModel.getDeeplinkOpenUrl())) {
            reportThird(thirdReportModel.getDeeplinkOpenUrl());
        }
    }

    @Override
    public void onDownloadCompleted(String adNetworkId) {
        if (nativeReportModel != null && !CollectionUtils.isEmpty(nativeReportModel.getDownloadSuccUrl())) {
            // Download, install and playback callbacks pass an empty network id to the native
            // report instead of the one they receive.
            reportNative(nativeReportModel.getDownloadSuccUrl(), 0, null,"");
        }
        if (thirdReportModel != null && !CollectionUtils.isEmpty(thirdReportModel.getDownloadSuccUrl())) {
            reportThird(thirdReportModel.getDownloadSuccUrl());
        }
    }

    @Override
    public void onDownloadFailed(String adNetworkId) {
        if (nativeReportModel != null && !CollectionUtils.isEmpty(nativeReportModel.getDownloadFailedUrl())) {
            reportNative(nativeReportModel.getDownloadFailedUrl(), 0, null,"");
        }
        if (thirdReportModel != null && !CollectionUtils.isEmpty(thirdReportModel.getDownloadFailedUrl())) {
            reportThird(thirdReportModel.getDownloadFailedUrl());
        }
    }

    @Override
    public void onDownloadPaused(String adNetworkId) {
        if (nativeReportModel != null && !CollectionUtils.isEmpty(nativeReportModel.getDownloadPauseUrl())) {
            reportNative(nativeReportModel.getDownloadPauseUrl(), 0, null,"");
        }
        if (thirdReportModel != null && !CollectionUtils.isEmpty(thirdReportModel.getDownloadPauseUrl())) {
            reportThird(thirdReportModel.getDownloadPauseUrl());
        }
    }

    @Override
    public void onDownloadResumed(String adNetworkId) {
        if (nativeReportModel != null && !CollectionUtils.isEmpty(nativeReportModel.getDownloadContinueUrl())) {
            reportNative(nativeReportModel.getDownloadContinueUrl(), 0, null,"");
        }
        if (thirdReportModel != null && !CollectionUtils.isEmpty(thirdReportModel.getDownloadContinueUrl())) {
            reportThird(thirdReportModel.getDownloadContinueUrl());
        }
    }

    @Override
    public void onDownloadStarted(String adNetworkId) {
        if (nativeReportModel != null && !CollectionUtils.isEmpty(nativeReportModel.getDownloadBeginUrl_())) {
            reportNative(nativeReportModel.getDownloadBeginUrl_(), 0, null,"");
        }
        if (thirdReportModel != null && !CollectionUtils.isEmpty(thirdReportModel.getDownloadBeginUrl_())) {
            reportThird(thirdReportModel.getDownloadBeginUrl_());
        }
    }

    @Override
    public void onInstallCompleted(String adNetworkId) {

        if (nativeReportModel != null && !CollectionUtils.isEmpty(nativeReportModel.getInstallSuccUrl())) {
            reportNative(nativeReportModel.getInstallSuccUrl(), 0, null,"");
        }
        if (thirdReportModel != null && !CollectionUtils.isEmpty(thirdReportModel.getInstallSuccUrl())) {
            reportThird(thirdReportModel.getInstallSuccUrl());
        }
    }

    @Override
    public void onPlayCompleted(long duration, String adNetworkId) {

        if (nativeReportModel != null && !CollectionUtils.isEmpty(nativeReportModel.getVideoOverUrl())) {
            // The reported duration becomes the payload's play time; onPlayStarted passes 0
            // instead.
            reportNative(nativeReportModel.getVideoOverUrl(), duration, null,"");
        }
        if (thirdReportModel != null && !CollectionUtils.isEmpty(thirdReportModel.getVideoOverUrl())) {
            reportThird(thirdReportModel.getVideoOverUrl());
        }
    }

    @Override
    public void onPlayPaused(long duration, String adNetworkId) {
        if (nativeReportModel != null && !CollectionUtils.isEmpty(nativeReportModel.getVideoPauseUrl())) {
            reportNative(nativeReportModel.getVideoPauseUrl(), duration, null,"");
        }
        if (thirdReportModel != null && !CollectionUtils.isEmpty(thirdReportModel.getVideoPauseUrl())) {
            reportThird(thirdReportModel.getVideoPauseUrl());
        }
    }

    @Override
    public void onPlayResumed(long duration, String adNetworkId) {

        if (nativeReportModel != null && !CollectionUtils.isEmpty(nativeReportModel.getVideoContinueUrl())) {
            reportNative(nativeReportModel.getVideoContinueUrl(), duration, null,"");
        }
        if (thirdReportModel != null && !CollectionUtils.isEmpty(thirdReportModel.getVideoContinueUrl())) {
            reportThird(thirdReportModel.getVideoContinueUrl());
        }

    }

    @Override
    public void onPlayStarted(String adNetworkId) {
        if (nativeReportModel != null && !CollectionUtils.isEmpty(nativeReportModel.getVideoBeginUrl())) {
            reportNative(nativeReportModel.getVideoBeginUrl(), 0, null,"");
        }
        if (thirdReportModel != null && !CollectionUtils.isEmpty(thirdReportModel.getVideoBeginUrl())) {
            reportThird(thirdReportModel.getVideoBeginUrl());
        }
    }

    @Override
    public void onRenderExposured(String adNetworkId) {
        if (LogUtils.isEnabled) {
            LogUtils.d(" [report] onRenderExposured:"+",adnetworkId:"+adNetworkId);
        }
        // Render exposure uses the show URLs, while visible exposure below uses the view URLs.
        if (nativeReportModel != null && !CollectionUtils.isEmpty(nativeReportModel.getShowUrl()))
            reportNative(nativeReportModel.getShowUrl(), 0, null,adNetworkId);
        if (thirdReportModel != null && !CollectionUtils.isEmpty(thirdReportModel.getShowUrl()))
            reportThird(thirdReportModel.getShowUrl());
    }

    @Override
    public void onVisibleExposured(String adNetworkId) {
        if (LogUtils.isEnabled) {
            LogUtils.d(" [report] onVisibleExposured:"+",adnetworkId:"+adNetworkId);
        }
        if (nativeReportModel != null && !CollectionUtils.isEmpty(nativeReportModel.getViewUrl()))
            reportNative(nativeReportModel.getViewUrl(), 0, null,adNetworkId);
        if (thirdReportModel != null && !CollectionUtils.isEmpty(thirdReportModel.getViewUrl()))
            reportThird(thirdReportModel.getViewUrl());
    }
}
