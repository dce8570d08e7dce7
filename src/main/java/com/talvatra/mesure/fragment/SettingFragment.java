/*
 * Builds the setting tab from three sources. The click handlers are wired once in onCreateView.
 * The user card is reset to logged-out and, when a token exists, refilled from getUserInfo on
 * every onResume. The promote list is parsed from stored JSON on creation and again on each
 * BizConfigChangedEvent, and EventBus registration spans the view's lifetime. The reward path goes
 * canShowAd, loadReward, showRewardVideoAd, then onReward, which asks the backend for points and
 * writes the returned count. The async callbacks write views only when binding and the returned
 * data are non-null.
 */
package com.talvatra.mesure.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingan.cardealer.lib.net.vo.BaseVo;
import com.talvatra.commonlib.account.mode.vo.GetUserInfoResVO;
import com.talvatra.commonlib.account.mode.vo.UserEnergyPointResVO;
import com.talvatra.commonlib.advertise.data.MeituAdException;
import com.talvatra.commonlib.advertise.data.MeituAdManager;
import com.talvatra.commonlib.advertise.data.bean.MtAdSlot;
import com.talvatra.commonlib.advertise.data.callback.RewardVideoAdListener;
import com.talvatra.commonlib.advertise.data.core.reward.RewardVideoAdData;
import com.talvatra.commonlib.advertise.data.templatedata.TemplateProjectKey;
import com.talvatra.lib.arouter.CarDealerRouter;
import com.talvatra.lib.arouter.service.module.IModuleAccount;
import com.talvatra.lib.common.AdPositions;
import com.talvatra.lib.common.GameBrowserActivity;
import com.talvatra.mesure.activity.CheckUpdateActivity;
import com.talvatra.mesure.activity.HelpCenterActivity;
import com.talvatra.mesure.ad.AdConfig;
import com.talvatra.mesure.databinding.FragmentSettingBinding;
import com.talvatra.mesure.databinding.ItemPromoteBinding;
import com.talvatra.mesure.model.bean.BizConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.api.UserApi;
import app.config3.HttpClientManager;
import app.event.BizConfigChangedEvent;
import app.network2.LifecycleTransformers;
import app.support.LocationHelper;
import app.support.MarketLauncher;
import app.support.SpUtil;
import io.reactivex.observers.DisposableObserver;

/**
 * The setting tab: the user card (log in), the VIP, energy-point and invite-code cards, which open
 * the account and pay screens through the router, the user's state from the backend, the promote list
 * that BizConfigFetcher stores, the energy-point card's reward video, and the help, about, comment
 * and log-out rows.
 */
public class SettingFragment extends Fragment {

    private FragmentSettingBinding binding;
    /**
     * The list that PromoteAdapter reads. showPromotes clears and refills it in place, so the
     * adapter always sees this one instance.
     */
    private final List<BizConfig.PromoteUrlBean> promotes = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSettingBinding.inflate(inflater, container, false);
        // Each card button opens a router path. The energy-point card has two buttons: one for the
        // pay screen, one for the reward video.
        binding.layoutItemPromoteUser.btLogin.setOnClickListener(v -> route("/home/path/LoginActivity"));
        binding.layoutItemPromoteVip.btGo.setOnClickListener(v -> route("/home/path/BuyVipActivity"));
        binding.layoutItemPromoteEnergyPoint.btGo.setOnClickListener(v -> route("/home/path/BuyEnergyPointActivity"));
        binding.layoutItemPromoteEnergyPoint.btGoAd.setOnClickListener(v -> showRewardAd());
        binding.layoutItemPromoteInviteCode.btGo.setOnClickListener(v -> route("/home/path/InviteCodeActivity"));
        // Logging out is local only: the token is cleared and the card returns to logged-out at
        // once, with no request to the backend.
        binding.layoutLoginOut.setOnClickListener(v -> {
            account().clearToken();
            showUser(null);
        });
        binding.rlHelp.setOnClickListener(v -> startActivity(new Intent(requireContext(), HelpCenterActivity.class)));
        binding.aboutLayout.setOnClickListener(v -> startActivity(new Intent(requireContext(), CheckUpdateActivity.class)));
        binding.tvActionComment.setOnClickListener(v -> MarketLauncher.launch(requireActivity()));
        // The adapter must be set before showPromotes, which calls notifyDataSetChanged on the
        // adapter it reads back from rvPromote.
        binding.rvPromote.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvPromote.setAdapter(new PromoteAdapter());
        showPromotes();
        // Registering here and unregistering in onDestroyView keeps one registration per view.
        // EventBus throws when the same subscriber registers twice.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The red dot shows only while the stored new-version flag is true. It is false when the
        // flag was never written.
        binding.tvMyLogoRed.setVisibility(SpUtil.getBoolean("key.has.new.version", false) ? View.VISIBLE : View.GONE);
        // The card is reset first so it shows logged-out until, and unless, the backend answers.
        showUser(null);
        IModuleAccount account = account();
        // The request is skipped when the account service is null or the token is empty, and the
        // card then stays logged-out.
        if (account != null && !TextUtils.isEmpty(account.getUserToken())) {
            HttpClientManager.getRetrofitManager().create(UserApi.class).getUserInfo()
                    .compose(LifecycleTransformers.ioToMainTransformer())
                    .subscribe(new DisposableObserver<BaseVo<GetUserInfoResVO>>() {
                        @Override
                        public void onNext(@NonNull BaseVo<GetUserInfoResVO> vo) {
                            // A reply without data leaves the card as reset above.
                            if (binding != null && vo.getData() != null) {
                                showUser(vo.getData());
                            }
                        }

                        /** A failed request leaves the card in the logged-out state. */
                        @Override
                        public void onError(@NonNull Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, whatever thread posted it, so
     * showPromotes may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBizConfigChanged(BizConfigChangedEvent event) {
        showPromotes();
    }

    /**
     * "Watch an ad to earn": the reward video where the reward position may show an ad; once it
     * rewards, the backend adds the energy points and the card shows the new count.
     */
    private void showRewardAd() {
        // Returns without feedback when the reward position may not show an ad.
        if (!MeituAdManager.canShowAd(true, AdPositions.adRewardAddEnergyPoint)) {
            return;
        }
        // Selects the reward template before loadReward runs.
        TemplateProjectKey.setGetAd("measure_getad_reward_video_template.json");
        MtAdSlot slot = new MtAdSlot.Builder(AdConfig.getMainSlotId()).build();
        // The activity is captured now, so the later load callback shows the video on it without
        // calling requireActivity again.
        Activity activity = requireActivity();
        MeituAdManager.getMtAdTemplate().loadReward(slot, activity, new RewardVideoAdListener() {
            @Override
            public void onAdLoad(RewardVideoAdData rewardVideoAdData) {
                // The listener is attached before the video shows, so onReward is in place when
                // the reward fires.
                rewardVideoAdData.setRewardAdInteractionListener(new RewardListener());
                rewardVideoAdData.showRewardVideoAd(activity);
            }

            // A failed load is dropped, and the tap has no visible effect.
            @Override
            public void onAdLoadFailed(MeituAdException e) {
            }
        });
    }

    /**
     * Of all these callbacks only onReward acts: it triggers the backend credit.
     */
    private class RewardListener implements RewardVideoAdData.RewardAdInteractionListener {
        @Override
        public void onReward() {
            // The backend adds the points. The card then shows the total the reply returns, not a
            // count computed here.
            HttpClientManager.getRetrofitManager().create(UserApi.class).watchAdAddEnergyPoint()
                    .compose(LifecycleTransformers.ioToMainTransformer())
                    .subscribe(new DisposableObserver<BaseVo<UserEnergyPointResVO>>() {
                        @Override
                        public void onNext(@NonNull BaseVo<UserEnergyPointResVO> vo) {
                            // The card changes only when the reply carries a current count.
                            // Otherwise it keeps its old number.
                            if (binding != null && vo.getData() != null && vo.getData().getCurrentEnergyPoint() != null) {
                                binding.layoutItemPromoteEnergyPoint.tvDesCount.setText(String.valueOf(vo.getData().getCurrentEnergyPoint()));
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

        /**
         * The callbacks from here to the end are empty, so preparing, showing, skipping, closing
         * or an error leaves the card unchanged.
         */
        @Override
        public void onVideoPrepared() {
        }

        @Override
        public void onVideoCached() {
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onSkip() {
        }

        @Override
        public void onAdClose() {
        }

        @Override
        public void onRewardVideoClicked() {
        }

        @Override
        public void onError(int code, String msg) {
        }
    }

    /** The account and pay screens, the routes HHBJump.startNativePage names for them. */
    private void route(String path) {
        // Opens the given path with null for the remaining two arguments.
        CarDealerRouter.getInstance().routeNative(requireContext(), path, null, null);
    }

    /**
     * Looked up on every call. onResume checks the result for null before using it.
     */
    private static IModuleAccount account() {
        return CarDealerRouter.getInstance().getService(IModuleAccount.class);
    }

    /**
     * user is null while nobody is logged in (or before the backend answered).
     */
    private void showUser(GetUserInfoResVO user) {
        // Example: a logged-in user with energyPoint null and isVip null shows the nickname, hides
        // login, shows log-out, and sets the count to "0" and both VIP texts to empty.
        boolean loggedIn = user != null;
        binding.layoutItemPromoteUser.tvTitle.setText(loggedIn ? user.getNickName() : "未登录");
        binding.layoutItemPromoteUser.btLogin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        binding.layoutLoginOut.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        binding.layoutItemPromoteEnergyPoint.tvDesCount.setText(
                loggedIn && user.getEnergyPoint() != null ? String.valueOf(user.getEnergyPoint()) : "0");
        // Boolean.TRUE.equals treats a null isVip as not VIP without unboxing.
        boolean vip = loggedIn && Boolean.TRUE.equals(user.isVip());
        binding.layoutItemPromoteVip.tvTitleCount.setText(vip ? "VIP" : "");
        binding.layoutItemPromoteVip.tvDesCount.setText(vip && user.getVipEndTime() != null ? user.getVipEndTime() : "");
    }

    private void showPromotes() {
        // Chinese locales read the cn promote list and others the sea list. The two are stored
        // under separate keys.
        String key = LocationHelper.isChineseLocale(requireContext()) ? "key.promote.url.cn" : "key.promote.url.sea";
        // A missing key reads as empty text. The null check below covers a null parse result by
        // leaving the list empty.
        List<BizConfig.PromoteUrlBean> list = new Gson().fromJson(SpUtil.getString(key, ""),
                new TypeToken<List<BizConfig.PromoteUrlBean>>() {}.getType());
        promotes.clear();
        if (list != null) {
            promotes.addAll(list);
        }
        // A full refresh, since the list may be replaced wholesale.
        binding.rvPromote.getAdapter().notifyDataSetChanged();
    }

    private class PromoteAdapter extends RecyclerView.Adapter<PromoteAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final ItemPromoteBinding item;

            Holder(ItemPromoteBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemPromoteBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Each row binds from the shared promotes list by position.
            BizConfig.PromoteUrlBean promote = promotes.get(position);
            holder.item.tvTitle.setText(promote.title);
            holder.item.tvDes.setText(promote.des);
            // An empty action leaves the button's current text as it is.
            if (!TextUtils.isEmpty(promote.action)) {
                holder.item.btGo.setText(promote.action);
            }
            Glide.with(holder.item.ivIcon).load(promote.icon).into(holder.item.ivIcon);
            holder.item.btGo.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), GameBrowserActivity.class);
                // The browser screen receives the row's url and title under these two extra keys.
                intent.putExtra("网址", promote.url);
                intent.putExtra("标题", promote.title);
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            // The row count comes straight from promotes, so it matches the last showPromotes
            // call.
            return promotes.size();
        }
    }
}
