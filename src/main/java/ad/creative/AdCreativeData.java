/*
 * Wraps one bid response as a self-rendered ad. The material getters read the creative inside the
 * response, and each notify call forwards one host-reported event to the link monitor held by the
 * base class. After recycle() drops that monitor, every notify call does nothing, because each
 * checks for null first. The playback position passed to the pause, resume and complete events
 * goes on unchanged.
 */
package ad.creative;

import android.view.View;

import com.talvatra.commonlib.advertise.data.bean.material.MTApp;
import com.talvatra.commonlib.advertise.data.bean.material.MTVideo;
import com.talvatra.commonlib.advertise.data.bean.pb.SdkBidResponseOuterClass.SdkBidResponse;
import com.talvatra.commonlib.advertise.data.core.BaseAdData;
import com.talvatra.commonlib.advertise.data.core.custom.CustomAdData;

/**
 * Self-rendered ad data (AdDataFactory's custom type): the material of one bid, and each event
 * the host reports goes to the ad's link monitor, which sends its tracking URLs.
 */
public class AdCreativeData extends BaseAdData implements CustomAdData {

    public AdCreativeData(SdkBidResponse response) {
        super(response);
    }

    @Override
    public void recycle() {
        // Only the monitor is released; the bid response stays, so the getters keep answering
        // after recycle().
        mLinkMonitor = null;
    }

    @Override
    public String getDeeplinkUrl() {
        return getDeepLinkUrl();
    }

    @Override
    public String getPhoneNumber() {
        // Reads through the response's impression and creative on every call; nothing is cached
        // here.
        return mBidResponse.getImpression().getCreative().getPhoneNum();
    }

    @Override
    public void notifyClicked() {
        if (mLinkMonitor != null) {
            // Every forward in this class passes null as the monitor's last argument.
            mLinkMonitor.onClicked(null);
        }
    }

    @Override
    public void notifyExposured(View view) {
        if (mLinkMonitor != null) {
            // The view the host passes is not handed on; the exposure is reported with null, like
            // the other events.
            mLinkMonitor.onRenderExposured(null);
        }
    }

    @Override
    public MTVideo getVideo() {
        // The creative's video is converted again on each call rather than kept.
        return MTVideo.convert2MTVideo(mBidResponse.getImpression().getCreative().getVideo());
    }

    @Override
    public MTApp getApp() {
        return getMtApp();
    }

    @Override
    public void notifyDownloadStarted() {
        if (mLinkMonitor != null) {
            mLinkMonitor.onDownloadStarted(null);
        }
    }

    @Override
    public void notifyDownloadFailed() {
        if (mLinkMonitor != null) {
            mLinkMonitor.onDownloadFailed(null);
        }
    }

    @Override
    public void notifyDownloadPaused() {
        if (mLinkMonitor != null) {
            mLinkMonitor.onDownloadPaused(null);
        }
    }

    @Override
    public void notifyDownloadResumed() {
        if (mLinkMonitor != null) {
            mLinkMonitor.onDownloadResumed(null);
        }
    }

    @Override
    public void notifyDownloadCompleted() {
        if (mLinkMonitor != null) {
            mLinkMonitor.onDownloadCompleted(null);
        }
    }

    @Override
    public void notifyInstallCompleted() {
        if (mLinkMonitor != null) {
            mLinkMonitor.onInstallCompleted(null);
        }
    }

    @Override
    public void notifyDeeplinkOpened() {
        if (mLinkMonitor != null) {
            mLinkMonitor.onDeeplinkOpened(null);
        }
    }

    @Override
    public void notifyPlayStarted() {
        if (mLinkMonitor != null) {
            mLinkMonitor.onPlayStarted(null);
        }
    }

    @Override
    public void notifyPlayPaused(long position) {
        if (mLinkMonitor != null) {
            // The player's position goes to the monitor as given, with no conversion here.
            mLinkMonitor.onPlayPaused(position, null);
        }
    }

    @Override
    public void notifyPlayResumed(long position) {
        if (mLinkMonitor != null) {
            mLinkMonitor.onPlayResumed(position, null);
        }
    }

    @Override
    public void notifyPlayCompleted(long position) {
        if (mLinkMonitor != null) {
            mLinkMonitor.onPlayCompleted(position, null);
        }
    }
}
