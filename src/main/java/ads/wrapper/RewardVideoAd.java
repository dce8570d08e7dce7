/*
 * A reward video ad, built by its presenter with the ad, the display model and counters.
 * renderView works once per ad. It checks the shown flag and canShow(), then hooks a listener onto
 * the video. That listener reports exposure on the first start, an error on a playback failure and
 * the reward on the first finish. Finally it attaches an autoplaying view and marks the ad shown.
 */
package ads.wrapper;

import android.view.View;
import android.view.ViewGroup;

import com.calrizo.ad.model.BaseAd;

import ad.support.ViewUtils;
import ads.base.AdData;
import ads.core.AdModel;
import api.AdListener;
import caldetor.RewardVideoPresenter;
import listener.CoverLoadListener;

/**
 * A loaded reward video: it plays in the host's container, and the reward is earned when the video
 * plays to its end.
 */
public class RewardVideoAd extends AdData {
    public AdModel model;
    public int count;
    public int retryCount;
    /**
     * The presenter is also passed to the base class as the load listener, so the errors from
     * notifyError reach it.
     */
    public RewardVideoPresenter presenter;
    public boolean rewarded;
    public boolean exposed;

    public RewardVideoAd(BaseAd ad, AdModel model, int count, int retryCount, RewardVideoPresenter presenter) {
        super(presenter);
        this.baseAd = ad;
        this.model = model;
        this.count = count;
        this.retryCount = retryCount;
        this.presenter = presenter;
    }

    /**
     * Plays the video in the container; null when the ad may not be shown or has no video.
     */
    public View renderView(ViewGroup container) {
        // Checked before canShow(), so a second use reports its own code, -3011, rather than a
        // destroyed or expired one.
        if (isShown()) {
            notifyError(-3011, "广告已被使用，请勿重复展示");
            return null;
        }
        // canShow() has already reported its reason. An ad that is not an AdListener returns null
        // with no report.
        if (!canShow() || !(getAd() instanceof AdListener)) {
            return null;
        }
        AdListener videoAd = (AdListener) getAd();
        videoAd.setVideoListener(new CoverLoadListener() {
            @Override
            public void onCoverStart() {
            }

            @Override
            public void onCoverReady(AdListener ad) {
            }

            @Override
            public void onCoverFinish() {
            }

            @Override
            public void onCoverError(AdListener ad) {
            }

            @Override
            public void onVideoStart(AdListener ad) {
                // The player starts again on a resume; the ad is exposed once.
                if (!exposed && presenter != null && presenter.getAdLoader() != null) {
                    exposed = true;
                    presenter.getAdLoader().onAdExpose(RewardVideoAd.this);
                }
            }

            @Override
            public void onVideoPause(AdListener ad) {
            }

            @Override
            public void onVideoError(AdListener ad) {
                notifyError(-3007, "激励视频播放失败");
            }

            @Override
            public void onVideoFinish(AdListener ad) {
                // The rewarded flag stops a replayed video from granting a second reward. If there
                // is no loader or listener, the flag stays false, so a later finish can still
                // grant it.
                if (!rewarded && presenter != null && presenter.getAdLoader() != null && presenter.getAdLoader().listener != null) {
                    rewarded = true;
                    presenter.getAdLoader().listener.onAdReward(RewardVideoAd.this);
                }
            }
        });
        if (model != null) {
            videoAd.setMuted(model.isMuted());
        }
        // Passing true asks for autoplay whatever the autoPlay field inherited from AdData holds.
        View view = videoAd.createAutoPlayView(container.getContext(), true);
        ViewUtils.attachView(container, view);
        setShown(true);
        return view;
    }
}
