/*
 * Loads a grouped list of TV channels from the network, shows it in a RecyclerView and narrows it
 * live from a search box. initActivity styles the bars and, unless a proxy is on, requests the
 * list; a successful reply fills originDataList and builds iptvAdapter. Tapping a channel asks the
 * account module to consume an energy point before IptvPlayerActivity opens. Both fields stay null
 * until a non-empty reply arrives, so typing before then changes nothing.
 */
package com.ralverel.toolbox.activity;

import app.imageutil.AppPrefs;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.talvatra.lib.arouter.CarDealerRouter;
import com.talvatra.lib.arouter.service.module.IModuleAccount;
import com.talvatra.lib.arouter.vo.ConsumeEnergyPointConstant;
import com.talvatra.lib.arouter.vo.ConsumeEnergyPointReqVO;
import com.talvatra.lib.arouter.vo.OnConsumeEnergyPointReqVOListener;
import com.talvatra.lib.common.ScreenUtils;
import com.talvatra.lib.common.util.LoadingDialog;
import com.talvatra.lib.common.util.ToastUtils;
import com.talvatra.lib.common.view.rv.SpacesItemDecoration;
import com.pingan.cardealer.lib.net.vo.BaseVo;
import com.ralverel.toolbox.R;
import com.ralverel.toolbox.adapter.IptvAdapter;
import com.ralverel.toolbox.base.BaseActivity;
import com.ralverel.toolbox.databinding.ActivityIptvBinding;
import com.ralverel.toolbox.vo.IptvListItemResVO;
import com.ralverel.toolbox.vo.IptvListResVO;

import java.util.ArrayList;
import java.util.List;

import api2.IptvApi;

import app.network2.BaseSubscriber;
import app.network2.LifecycleTransformers;

import app.config3.HttpClientManager;

public class IptvActivity extends BaseActivity<ActivityIptvBinding> {

    /**
     * Created only in onNext after a non-empty reply, which is why the search watcher null-checks
     * it.
     */
    private IptvAdapter iptvAdapter;

    /**
     * The full list from the last successful load; filter reads it and builds new lists instead of
     * changing it, so clearing the search can show it again.
     */
    private ArrayList<IptvListResVO> originDataList;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Dark status-bar font and nav icons are used for every uiMode value other than exactly
        // 0x21.
        ImmersionBar.with(this)
                .titleBar(binding.toolbar)
                .statusBarColor(android.R.color.transparent)
                .navigationBarColor(R.color.md_theme_background)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 0x21)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 0x21)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("电视直播");
        binding.ctl.setSubtitle("让手机变成一个小电视");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // A very large cache keeps almost every created row view instead of rebinding it when
        // scrolled back into view.
        binding.rv.setItemViewCacheSize(9999);
        // The channel list is not loaded while a proxy or capture tool is active
        if (AppPrefs.isProxyEnabled(this)) {
            ToastUtils.showTextWithDuration("请关闭代理或者抓包软件", 0);
        } else {
            // Dismissed again in both onNext and onError, so the dialog closes whether the request
            // succeeds or fails.
            LoadingDialog.showLoading(this.context);
            HttpClientManager.getRetrofitManager().create(IptvApi.class).getIptvList().compose(LifecycleTransformers.ioToMainTransformer()).subscribe(new BaseSubscriber<BaseVo<List<IptvListResVO>>>() {
                @Override
                public void onNext(BaseVo<List<IptvListResVO>> listBaseVo) {
                    LoadingDialog.dismissLoading();
                    // A null or empty list shows the failure toast and leaves the adapter unset,
                    // so the search box stays inert.
                    List<IptvListResVO> dd = listBaseVo.getData();
                    if (dd != null && dd.size() > 0) {
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        binding.rv.setLayoutManager(new LinearLayoutManager(IptvActivity.this));
                        // Drops the decoration at index 0 before adding a new one, so spacing does
                        // not stack while this is the only code adding decorations.
                        if (binding.rv.getItemDecorationCount() > 0) {
                            binding.rv.removeItemDecoration(binding.rv.getItemDecorationAt(0));
                        }
                        binding.rv.addItemDecoration(new SpacesItemDecoration((int) ScreenUtils.dpToPx(IptvActivity.this.context, 0), (int) ScreenUtils.dpToPx(IptvActivity.this.context, 5)));
                        // Copied into a separate list, so the adapter and filter do not depend on
                        // the response object.
                        originDataList = new ArrayList<>();
                        originDataList.addAll(dd);
                        iptvAdapter = new IptvAdapter(originDataList);
                        iptvAdapter.setOnItemClickListener2((v1, item, position) -> playChannel(v1, item, position));
                        binding.rv.setAdapter(iptvAdapter);
                    } else {
                        ToastUtils.showTextWithDuration("获取电视菜单失败,请稍后再试", 0);
                    }

                }

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    // Without this the loading dialog would stay on screen after a network
                    // failure.
                    LoadingDialog.dismissLoading();

                }

                // An empty URL only shows a toast. Otherwise the player opens only when the
                // account module exists and reports a non-null result, so a missing module or a
                // null result does nothing.
                private void playChannel(View v1, IptvListItemResVO item, int position) {
                    if (!TextUtils.isEmpty(item.getM3u8Url())) {
                        IModuleAccount moduleAccount = CarDealerRouter.getInstance().getService(IModuleAccount.class);
                        if (moduleAccount != null) {
                            moduleAccount.consumeEnergyPoint(IptvActivity.this, new ConsumeEnergyPointReqVO(ConsumeEnergyPointConstant.INSTANCE.getACTION_CODE_WATCH_IPTV()), new OnConsumeEnergyPointReqVOListener() {
                                @Override
                                public void onConsumeEnergyPointReqVO(@Nullable Object result, @Nullable String actionCode) {
                                    if (result != null) {
                                        Intent intent = new Intent();
                                        // IptvPlayerActivity reads the "url" extra to choose its
                                        // stream, so this key must match there.
                                        intent.putExtra("url", item.getM3u8Url());
                                        intent.putExtra("title", item.getTvName());
                                        intent.putExtra("islive", true);
                                        intent.setClass(IptvActivity.this.context, IptvPlayerActivity.class);
                                        IptvActivity.this.startActivity(intent);
                                    }
                                }
                            });
                        }

                    } else {
                        ToastUtils.showTextWithDuration("网络链接为空啦,请稍后重试", 0);
                    }

                }
            });
        }
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit; an empty box restores the full list instead of filtering
                // on "".
                String key = s.toString();
                if (!TextUtils.isEmpty(key)) {
                    filter(key);
                } else {
                    if (iptvAdapter != null) {
                        iptvAdapter.refreshData(originDataList);
                    }
                }
            }
        });
        // Runs whether or not the channel list was requested.
        showUseRequire();
    }

    /**
     * Uses the same watch action code as playChannel, so the requirement shown in mcvTop/tvMcvTop
     * matches what a tap will consume.
     */
    private void showUseRequire() {
        IModuleAccount moduleAccount = CarDealerRouter.getInstance().getService(IModuleAccount.class);
        if (moduleAccount != null) {
            moduleAccount.getFunctionRequire(binding.mcvTop, binding.tvMcvTop, new ConsumeEnergyPointReqVO(ConsumeEnergyPointConstant.INSTANCE.getACTION_CODE_WATCH_IPTV()), null);
        }
    }

    /**
     * Case-insensitive substring match on channel names that keeps each group's title and drops
     * groups with no match. For example, "ne" against a group holding "News 1" and "Sports" yields
     * that group with only "News 1".
     */
    public void filter(String text) {
        ArrayList<IptvListResVO> filterlist = new ArrayList<>();
        // With no loaded data the adapter is not refreshed at all, so the current rows stay.
        if (originDataList != null && originDataList.size() > 0) {
            for (int i = 0; i < originDataList.size(); i++) {
                IptvListResVO gp = originDataList.get(i);
                IptvListResVO addData = null;
                ArrayList<IptvListItemResVO> listItemResVOS = new ArrayList();
                List<IptvListItemResVO> data = gp.getData();
                if (data != null && data.size() > 0) {
                    for (int j = 0; j < data.size(); j++) {
                        IptvListItemResVO resVO = data.get(j);
                        // String.valueOf turns a null name into "null", so a search such as "nul"
                        // also matches unnamed channels.
                        if (String.valueOf(resVO.getTvName()).toLowerCase().contains(text.toLowerCase())) {
                            listItemResVOS.add(resVO);
                        }

                        // The group is built once, on its last item, and only when something
                        // matched; groups with null or empty data never reach this point.
                        if (j == (data.size() - 1) && listItemResVOS.size() > 0) {
                            addData = new IptvListResVO(gp.getGroupTitle(), listItemResVOS);
                        }
                    }
                }
                if (addData != null) {
                    filterlist.add(addData);
                }
            }
            if (iptvAdapter != null) {
                iptvAdapter.refreshData(filterlist);
            }
        }


    }
}
