/*
 * Shows a tabbed page of video ad feeds under a collapsing header. onInitView wires a pager
 * adapter to titleFragmentList, the list that every load callback appends to. lazyLoad styles the
 * system bars, fetches a subtitle over HTTP and starts four feed requests. Each request sets a
 * static template key, builds a slot and asks the ad template for a fragment. On success the
 * callback adds a (title, fragment) pair and calls notifyData, so tabs appear in the order the
 * successes arrive, and a feed that fails gets no tab.
 */
package com.talvatra.mesure.fragment;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.gyf.immersionbar.ImmersionBar;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.data.MeituAdException;
import com.talvatra.commonlib.advertise.data.MeituAdManager;
import com.talvatra.commonlib.advertise.data.bean.MtAdSlot;
import com.talvatra.commonlib.advertise.data.callback.ContentAllianceVideoAdListener;
import com.talvatra.commonlib.advertise.data.templatedata.TemplateProjectKey;
import com.talvatra.mesure.R;
import com.talvatra.mesure.databinding.FragmentWatchVideoBinding;
import com.ralverel.toolbox.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.support.HttpUtil;
import app.support.ResponseListener;
import app.support.UrlConfig;

import ads.fragment.AdFragmentProvider;

public class WatchVideoFragment extends BaseFragment<FragmentWatchVideoBinding> {

    private static final String TAG = "WatchVideoFragment";
    private static final boolean DEBUG = LogUtils.isEnabled;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The adapter holds this same list instance, not a copy, so appending a pair here and then
     * calling notifyData is how a tab is added. Each pair holds the tab title first and the page
     * fragment second.
     */
    private List<Pair<String, Fragment>> titleFragmentList = new ArrayList<>();
    /**
     * Created in onInitView. notifyData dereferences it, so every success callback needs
     * onInitView to have run first.
     */
    private TabPagerAdapter tabPagerAdapter;

    /**
     * Each get* method sets the static template key and then builds its slot and starts its
     * request, so a later get* call overwrites the key. All five use the same slot id and differ
     * only in the template file, the handler they call and the tab title that handler adds.
     */
    private void getBiZhiFeedFragment() {
        TemplateProjectKey.setGetAd("measure_admobile_watch_video_getad_text_video_bizhi_template.json");
        final MtAdSlot adSlot = new MtAdSlot.Builder("680200052").build();
        startToKSVideoBiZhiActivity(adSlot);
    }

    private void getHorizontalInlineVideoFragment() {
        TemplateProjectKey.setGetAd("measure_admobile_watch_video_getad_text_video_inline_horizontal_feed_template.json");
        final MtAdSlot adSlot = new MtAdSlot.Builder("680200052").build();
        goToHorizontalInlineVideoFeedPage(adSlot);
    }

    private void getHorizontalVideoFragment() {
        TemplateProjectKey.setGetAd("measure_admobile_watch_video_getad_text_video_horizontal_feed_template.json");
        final MtAdSlot adSlot = new MtAdSlot.Builder("680200052").build();
        goToHorizontalVideoFeedPage(adSlot);
    }

    private void getTextVideoFragment() {
        TemplateProjectKey.setGetAd("measure_admobile_watch_video_getad_text_video_feed_template.json");
        final MtAdSlot adSlot = new MtAdSlot.Builder("680200052").build();
        goToTextVideoFeedPage(adSlot);
    }

    private void getVideoFeedFragment() {
        TemplateProjectKey.setGetAd("measure_admobile_watch_video_getad_video_feed_template.json");
        final MtAdSlot adSlot = new MtAdSlot.Builder("680200052").build();
        startToKSVideoInfoFlowActivity(adSlot);
    }

    /**
     * Loads through the text-video entry point and, on success, adds the result under the "inline"
     * title.
     */
    private void goToHorizontalInlineVideoFeedPage(MtAdSlot adSlot) {
        MeituAdManager.getMtAdTemplate().startToKSTextVideoInfoFlowActivity(adSlot, getActivity(), new ContentAllianceVideoAdListener() {
            @Override
            public void onAdLoadFailed(MeituAdException exception) {
                // A failure is only logged, and only when DEBUG is on. No tab is added and nothing
                // retries, so if every request fails the adapter count stays 0.
                if (DEBUG) {
                    LogUtils.d(TAG, "onAdLoadFailed() called with: exception = [" + exception + "]");
                }

            }

            @Override
            public void onAdLoadSuccess(AdFragmentProvider adFragmentProvider) {
                titleFragmentList.add(new Pair<>("inline", adFragmentProvider.getFragment()));
                notifyData();
            }
        });
    }

    private void goToHorizontalVideoFeedPage(MtAdSlot adSlot) {
        MeituAdManager.getMtAdTemplate().startToKSTextVideoInfoFlowActivity(adSlot, getActivity(), new ContentAllianceVideoAdListener() {
            @Override
            public void onAdLoadFailed(MeituAdException e) {
                if (DEBUG) {
                    LogUtils.d(TAG, "onAdLoadFailed() called with: exception = [" + e + "]");
                }


            }

            @Override
            public void onAdLoadSuccess(AdFragmentProvider adFragmentProvider) {
                titleFragmentList.add(new Pair<>("横一", adFragmentProvider.getFragment()));
                notifyData();

            }
        });
    }

    private void goToTextVideoFeedPage(MtAdSlot adSlot) {
        MeituAdManager.getMtAdTemplate().startToKSTextVideoInfoFlowActivity(adSlot, getActivity(), new ContentAllianceVideoAdListener() {
            @Override
            public void onAdLoadFailed(MeituAdException exception) {
                if (DEBUG) {
                    LogUtils.d(TAG, "onAdLoadFailed() called with: exception = [" + exception + "]");
                }

            }

            @Override
            public void onAdLoadSuccess(AdFragmentProvider adFragmentProvider) {
                titleFragmentList.add(new Pair<>("奇闻", adFragmentProvider.getFragment()));
                notifyData();
            }
        });
    }

    /**
     * Makes the pager and tab layout read getCount and the titles again from the shared list. It
     * must follow each append, because the adapter keeps no count of its own.
     */
    private void notifyData() {
        tabPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Same flow as the other text-video handlers, but it also logs the loaded fragment through
     * Log.d whether or not DEBUG is on, before adding its tab.
     */
    private void startToKSVideoBiZhiActivity(MtAdSlot adSlot) {
        MeituAdManager.getMtAdTemplate().startToKSTextVideoInfoFlowActivity(adSlot, getActivity(), new ContentAllianceVideoAdListener() {

            @Override
            public void onAdLoadFailed(MeituAdException exception) {
                if (DEBUG) {
                    LogUtils.d(TAG, "onAdLoadFailed() bizhi called with: exception = [" + exception + "]");
                }

            }

            @Override
            public void onAdLoadSuccess(AdFragmentProvider adFragmentProvider) {
                Log.d(TAG, "onAdLoadSuccess: bizhi" + adFragmentProvider.getFragment().toString());
                titleFragmentList.add(new Pair<>("壁龛", adFragmentProvider.getFragment()));
                notifyData();
            }
        });
    }

    /**
     * Unlike the four text-video handlers, this one calls startToKSVideoInfoFlowActivity on the
     * template.
     */
    private void startToKSVideoInfoFlowActivity(MtAdSlot adSlot) {
        MeituAdManager.getMtAdTemplate().startToKSVideoInfoFlowActivity(adSlot, getActivity(), new ContentAllianceVideoAdListener() {
            @Override
            public void onAdLoadFailed(MeituAdException exception) {
                if (DEBUG) {
                    LogUtils.d(TAG, "onAdLoadFailed() called with: exception = [" + exception + "]");
                }

            }

            @Override
            public void onAdLoadSuccess(AdFragmentProvider adFragmentProvider) {
                Log.d(TAG, "onAdLoadSuccess: " + adFragmentProvider.getFragment().toString());
                titleFragmentList.add(new Pair<>("并肩", adFragmentProvider.getFragment()));
                notifyData();
            }
        });
    }

    @Override
    public void lazyLoad() {
        // The status bar stays transparent, and the dark-font and dark-icon choices both depend on
        // the current configuration's uiMode.
        ImmersionBar.with(this)
                .titleBar(binding.toolbar)
                .statusBarColor(android.R.color.transparent)
                .navigationBarColor(R.color.c_E5EBF7)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 0x21)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 0x21)
                .init();
        // A successful response's text replaces the subtitle. On failure the subtitle is set to
        // the same welcome text that onInitView shows.
        HttpUtil.getAsync(UrlConfig.poetryUrl, new ResponseListener() {
            @Override
            public void onSuccess(String s) {
                binding.ctl.setSubtitle(s);
            }

            @Override
            public void onFailure() {
                binding.ctl.setSubtitle("欢迎使用AR测量小助手");
            }
        });

        // The requests start in this order, but each tab is added when its success callback runs,
        // so tab order follows the callbacks and need not match this sequence.
        getTextVideoFragment();
        getHorizontalVideoFragment();
        getVideoFeedFragment();
        getBiZhiFeedFragment();


    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWatchVideoBinding binding, FragmentActivity mActivity) {
        binding.ctl.setTitle("探索");
        binding.ctl.setSubtitle("欢迎使用AR测量小助手");

        // Passes titleFragmentList itself, so later appends are visible to the adapter. The child
        // fragment manager keeps the tab fragments nested under this fragment.
        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), titleFragmentList);

        binding.viewPager.setAdapter(tabPagerAdapter);
        // Keeps up to two pages on each side of the current one alive instead of rebuilding them
        // on every swipe.
        binding.viewPager.setOffscreenPageLimit(2);
        // The tab layout takes its labels from getPageTitle and refreshes its tabs when the
        // adapter reports a change.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * Pager adapter over a list of (title, fragment) pairs that it only reads. Position i returns
     * the pair's fragment as the page and its title as the tab label.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {

        private List<Pair<String, Fragment>> fragmentList;

        public TabPagerAdapter(FragmentManager fm, List<Pair<String, Fragment>> fragments) {
            super(fm);
            this.fragmentList = fragments;
        }

        @Override
        public int getCount() {
            return Math.max(fragmentList.size(), 0);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position).second;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentList.get(position).first;
        }

    }
}
