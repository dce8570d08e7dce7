package contract;

import android.content.Context;

import com.talvatra.commonlib.advertise.ads.reward.model.AdRewardModel;
import com.talvatra.commonlib.advertise.common.basemvp.presenter.AbsMvpPresenter;
import com.talvatra.commonlib.advertise.common.download.bean.ParamBean;
import com.talvatra.commonlib.advertise.data.bean.material.MTApp;

/**
 * The reward video's download bar and end card (RewardVideoBannerView) and their presenter.
 */
public interface BannerContract {

    /**
     * The presenter reaches its view only through these methods.
     */
    interface BannerContractView {
        Context getContext();

        /** Shows the download widget and starts the advertised app's download. */
        void startDownload();

        /** True for the end card, whose download widget starts the download on its own click. */
        boolean isClosePage();
    }

    /**
     * The type is bound to BannerContractView, so the view attached through AbsMvpPresenter is
     * this contract's view.
     */
    abstract class BannerContractPresenter extends AbsMvpPresenter<BannerContractView> {
        public abstract void setRewardModel(AdRewardModel rewardModel);

        public abstract ParamBean buildParamBean(MTApp app);

        public abstract void onBannerClicked();

        public abstract void onCloseClicked();
    }
}
