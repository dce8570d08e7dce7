/*
 * Fans each ad monitoring event out to two listeners built from the same Monitor message: one for
 * the native track URLs and one for the third-party track URLs. Every forwarded event goes to the
 * native listener first and then to the third-party listener, each of which does its sending on
 * its own background task. onAdPre and onLoad3rdSdk have empty bodies here, so neither child
 * receives those events through this object.
 */
package ad.tracking;

import com.talvatra.commonlib.advertise.data.analyze.OnMonitEventListener;
import com.talvatra.commonlib.advertise.data.bean.pb.SdkBidResponseOuterClass;

public class CompositeMonitorListener implements OnMonitEventListener {

    public NativeTrackListener nativeListener;
    public ThirdPartyTrackListener thirdPartyListener;

    /**
     * The native listener gets only adId, while the third-party listener also gets requestId
     * because its URLs have request-id and ad-id macros substituted into them.
     */
    public CompositeMonitorListener(SdkBidResponseOuterClass.SdkBidResponse.Impression.MaterialMeta.Monitor track, String requestId, String adId) {
        nativeListener = new NativeTrackListener(track.getNative(), adId);
        thirdPartyListener = new ThirdPartyTrackListener(track.getThird(), requestId, adId);
    }

    @Override
    public void onRenderExposured(String adInfo) {
        nativeListener.onRenderExposured(adInfo);
        thirdPartyListener.onRenderExposured(adInfo);
    }

    @Override
    public void onVisibleExposured(String adInfo) {
        nativeListener.onVisibleExposured(adInfo);
        thirdPartyListener.onVisibleExposured(adInfo);
    }

    @Override
    public void onAdPre(String ecpm) {


    }

    @Override
    public void onClicked(String clickXY) {
        nativeListener.onClicked(clickXY);
        thirdPartyListener.onClicked(clickXY);
    }

    @Override
    public void onPlayStarted(String adInfo) {
        nativeListener.onPlayStarted(adInfo);
        thirdPartyListener.onPlayStarted(adInfo);
    }

    /**
     * Progress is passed to both, but only the native listener puts it into its payload; the
     * third-party listener ignores it.
     */
    @Override
    public void onPlayPaused(long progress, String adInfo) {
        nativeListener.onPlayPaused(progress, adInfo);
        thirdPartyListener.onPlayPaused(progress, adInfo);
    }

    @Override
    public void onPlayResumed(long progress, String adInfo) {
        nativeListener.onPlayResumed(progress, adInfo);
        thirdPartyListener.onPlayResumed(progress, adInfo);
    }

    @Override
    public void onPlayCompleted(long progress, String adInfo) {
        nativeListener.onPlayCompleted(progress, adInfo);
        thirdPartyListener.onPlayCompleted(progress, adInfo);
    }

    @Override
    public void onDownloadStarted(String adInfo) {
        nativeListener.onDownloadStarted(adInfo);
        thirdPartyListener.onDownloadStarted(adInfo);
    }

    @Override
    public void onDownloadPaused(String adInfo) {
        nativeListener.onDownloadPaused(adInfo);
        thirdPartyListener.onDownloadPaused(adInfo);
    }

    @Override
    public void onDownloadResumed(String adInfo) {
        nativeListener.onDownloadResumed(adInfo);
        thirdPartyListener.onDownloadResumed(adInfo);
    }

    @Override
    public void onDownloadCompleted(String adInfo) {
        nativeListener.onDownloadCompleted(adInfo);
        thirdPartyListener.onDownloadCompleted(adInfo);
    }

    @Override
    public void onDownloadFailed(String adInfo) {
        nativeListener.onDownloadFailed(adInfo);
        thirdPartyListener.onDownloadFailed(adInfo);
    }

    @Override
    public void onInstallCompleted(String adInfo) {
        nativeListener.onInstallCompleted(adInfo);
        thirdPartyListener.onInstallCompleted(adInfo);
    }

    @Override
    public void onDeeplinkOpened(String adInfo) {
        nativeListener.onDeeplinkOpened(adInfo);
        thirdPartyListener.onDeeplinkOpened(adInfo);
    }

    @Override
    public void onLoad3rdSdk(int errorCode, String errDesc, String adInfo) {

    }
}
