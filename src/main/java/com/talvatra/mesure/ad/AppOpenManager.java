/*
 * Singleton that, once initOpenAd registers it for activity and process lifecycle callbacks,
 * reacts to each MainActivity resume by trying an interstitial ad and then a rating dialog that
 * can open the store listing. Both checks compare the whole minutes elapsed since timestamps
 * stored in SpUtil with fixed thresholds, and they also check a launch counter; the interstitial
 * also needs the ad manager's canShowAd to agree. The static flags isShowingAd and
 * isShowingCommentDialog persist between resumes, so an ad or dialog already in progress blocks
 * another.
 */
package com.talvatra.mesure.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.data.MeituAdException;
import com.talvatra.commonlib.advertise.data.MeituAdManager;
import com.talvatra.commonlib.advertise.data.bean.MtAdSlot;
import com.talvatra.commonlib.advertise.data.callback.FullScreenVideoAdListener;
import com.talvatra.commonlib.advertise.data.callback.InteractionAdListener;
import com.talvatra.commonlib.advertise.data.core.interstitial.InterstitialAdData;
import com.talvatra.commonlib.advertise.data.templatedata.TemplateProjectKey;
import com.talvatra.mesure.R;
import com.talvatra.mesure.activity.MainActivity;
import com.talvatra.mesure.widget.CommonAlertDialog;

import java.util.Date;

import app.support.SpUtil;

/**
 * 广告管理：
 * 用户操作使用过程中即时显示插屏广告，条件满足时弹出评论弹窗
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private final String TAG = this.getClass().getSimpleName();
    private final boolean DEBUG = false;

    /**
     * Last started or resumed activity; removeAdView acts on it, not on the view's own activity.
     */
    private Activity currentActivity;
    private Application mApplication;
    private long loadTime = 0;
    /**
     * Volatile so double-checked locking cannot publish a partly constructed instance to another
     * thread.
     */
    private static volatile AppOpenManager INSTANCE = null;

    /**
     * Set before an interstitial load, and cleared by a load failure and by the close, dismiss,
     * skip, error and video-end callbacks of the shown ad.
     */
    private static boolean isShowingAd = false;
    private static boolean isShowingCommentDialog = false; // 评论弹窗是否在显示中

    private AppOpenManager() {

    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static AppOpenManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AppOpenManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppOpenManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Without this call no activity resume ever reaches the ad or dialog checks, so it must run
     * with the Application first.
     */
    public void initOpenAd(Application application) {
        this.mApplication = application;
        this.mApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }




    /**
     * Loads and shows a full-screen video at once; its listener only logs, so isShowingAd is
     * neither checked nor changed.
     */
    public void showFullScreenAd(Activity activity) {
        // GET_AD is static and is also rewritten by the interstitial path, so it is set right
        // before each load.
        TemplateProjectKey.GET_AD = "measure_admobile_getad_full_scree_video_template.json";
        MtAdSlot slot = new MtAdSlot.Builder(AdConfig.getMainSlotId())
                .build();

        MeituAdManager.getMtAdTemplate().loadAndShowFullScreenVideoAd(slot, activity,
                new FullScreenVideoAdListener() {
                    @Override
                    public void onAdLoadSuccess() {
                        LogUtils.d(TAG, "onAdLoadSuccess: ");
                    }
                    @Override
                    public void onAdLoadFailed(MeituAdException exception) {
                        LogUtils.d(TAG, "onAdLoadFailed: ");
                    }
                });
    }

    /************************************** 插屏广告 ***********************************/

    public boolean isAdAvailable() {
        LogUtils.d(TAG, "isAdAvailable: isShowingAd : " + isShowingAd);
        return true;
    }

    /**
     * Default false keeps the rating dialog eligible until the agree button writes this key.
     */
    private boolean currentVersionHasClick() {
        return SpUtil.getBoolean("key.has.click.comment.ok1000025", false);
    }

    /**
     * Integer division truncates: 5 min 59 s since the last interstitial (359,000 ms) gives 5
     * minutes and returns false.
     */
    private boolean isInterAdLastTimeMoreThanSixMin() {
        long lastShow = SpUtil.getLong("key.time.inter.ad.showed");
        long upTime = System.currentTimeMillis() - lastShow;
        long diffMinutes = upTime / 1000 / 60;
        return diffMinutes >= 6;
    }

    /**
     * Same measure at two minutes; the rating dialog uses it to keep clear of recent
     * interstitials.
     */
    private boolean isInterAdLastTimeMoreThanTwoMin() {
        long lastShow = SpUtil.getLong("key.time.inter.ad.showed");
        long upTime = System.currentTimeMillis() - lastShow;
        long diffMinutes = upTime / 1000 / 60;
        return diffMinutes >= 2;
    }

    /**
     * This check and the next one always return true, so reward timing never blocks anything.
     */
    private boolean isRewardAdShowLastTimeMoreThanFiveMin() {
        return true;
    }

    private boolean isRewardAdShowLastTimeMoreThanOneMin() {
        return true;
    }

    private boolean isCommentLastTimeMoreThanSixMin() {
        long lastShow = SpUtil.getLong("key.time.comment.dialog.showed");
        long upTime = System.currentTimeMillis() - lastShow;
        long diffMinutes = upTime / 1000 / 60;
        return diffMinutes >= 6;
    }

    /**
     * Reads an open-time key that this class never writes; under 60 s elapsed truncates to 0 and
     * fails.
     */
    private boolean openAppAtLeastOneMin() {
        long lastOpen = SpUtil.getLong("key.time.user.open.app");
        long upTime = System.currentTimeMillis() - lastOpen;
        long diffMinutes = upTime / 1000 / 60;
        return diffMinutes >= 1;
    }

    /**
     * A missing counter reads as 0, so having no record at all blocks ads and the dialog too.
     */
    private boolean isShowNotInFirstTimes() {
        // 如果是第一次打开则不显示广告
        int firstTimes = SpUtil.getInt("key.times.user.open.app", 0);
        return firstTimes > 1;
    }

    /**
     * Shows nothing unless no interstitial is in progress, six minutes have passed since one last
     * showed, this is not the first launch, and the ad manager allows the pop-up position.
     */
    public void showInterstitialAdIfAvailable(Activity activity) {
        if (isShowingAd || !isAdAvailable()) {
            LogUtils.d(TAG, "Can not show ad.");
            return;
        }

        if (!isInterAdLastTimeMoreThanSixMin()
                || !isShowNotInFirstTimes()
                || !isRewardAdShowLastTimeMoreThanFiveMin()
                || !MeituAdManager.canShowAd(true, com.talvatra.lib.common.AdPositions.adPopUpWindow)) {
            return;
        }

        // Set before the async load so a second resume during loading cannot start another
        // request; a failed load clears it.
        isShowingAd = true;
        LogUtils.d(TAG, "Will show ad.");
        TemplateProjectKey.GET_AD = "measure_admobile_getad_interstitial_template.json";
        MtAdSlot slot = new MtAdSlot.Builder(AdConfig.getMainSlotId())
                .build();


        // A loaded ad is shown at once in the same activity and is not kept, so each eligible
        // resume loads afresh.
        MeituAdManager.getMtAdTemplate().loadInterstitial(slot, activity,
                new InteractionAdListener() {
                    @Override
                    public void onAdLoad(InterstitialAdData interstitialAdData) {
                        interstitialAdData.setInterstitialAdListener(new InterstitialAdData.InterstitialInteractionListener() {
                            @Override
                            public void onAdShow() {
                                // Stamped on display rather than at load, so failed loads restart
                                // neither the six-minute interstitial wait nor the dialog's
                                // two-minute gap.
                                SpUtil.putLong("key.time.inter.ad.showed", System.currentTimeMillis());
                                LogUtils.d(TAG, "onAdShow: ");
                                isShowingAd = true;
                            }
                            @Override
                            public void onAdClicked() {
                                LogUtils.d(TAG, "onAdClicked: ");
                            }
                            @Override
                            public void onAdClosed() {
                                LogUtils.d(TAG, "onAdClosed: ");
                                isShowingAd = false;
                            }
                            @Override
                            public void onPageDismiss() {
                                LogUtils.d(TAG, "onPageDismiss: ");
                                isShowingAd = false;
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                isShowingAd = false;
                            }
                            @Override
                            public void onSkippedAd() {
                                LogUtils.d(TAG, "onSkippedAd: ");
                                isShowingAd = false;
                            }
                            @Override
                            public void onVideoPlayStart() {
                                LogUtils.d(TAG, "onVideoPlayStart: ");
                            }
                            @Override
                            public void onVideoPlayError() {
                                LogUtils.d(TAG, "onVideoPlayError: ");
                                isShowingAd = false;
                            }
                            @Override
                            public void onVideoPlayEnd() {
                                LogUtils.d(TAG, "onVideoPlayEnd: ");
                                isShowingAd = false;
                            }
                        });
                        interstitialAdData.showInterstitialAd(activity);
                    }

                    @Override
                    public void onAdLoadFailed(MeituAdException e) {
                        // Clears the flag set before loading so that later resumes can try again.
                        isShowingAd = false;
                    }
                });
    }




    /**
     * Runs right after the interstitial check on each MainActivity resume; every condition below
     * must pass or nothing is shown.
     */
    private void showCommentDialogIfAvailable(Activity activity) {
        // 评论弹窗，满足各项时间间隔条件且当前版本未点击过时显示
        if (isShowingCommentDialog
                || !isCommentLastTimeMoreThanSixMin()
                || !isInterAdLastTimeMoreThanTwoMin()
                || !isShowNotInFirstTimes()
                || !isRewardAdShowLastTimeMoreThanOneMin()
                || currentVersionHasClick()
                || !openAppAtLeastOneMin()) {
            return;
        }
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity);
        builder.setMessage(R.string.do_me_a_favor_comment);
        builder.setTitle(R.string.do_a_favor);
        // Declining only clears the flag, so the dialog can return six minutes after it was shown.
        builder.setNegativeButton(R.string.disagree, (d, w) -> {
            isShowingCommentDialog = false;
        });
        // Agreeing stores the flag read by currentVersionHasClick, which blocks the dialog from
        // then on, and then opens the store.
        builder.setPositiveButton(R.string.agree, (d, w) -> {
            isShowingCommentDialog = false;
            SpUtil.putBoolean("key.has.click.comment.ok1000025", true);
            startMarketPage(activity);
        });
        // With back and outside taps disabled, only the two buttons reset isShowingCommentDialog.
        builder.cancelable = false;
        builder.canceledOnTouchOutside = false;
        builder.build().show();
        // Stamped after show(), so the six-minute wait starts whatever the user answers.
        SpUtil.putLong("key.time.comment.dialog.showed", System.currentTimeMillis());
        isShowingCommentDialog = true;
    }

    /**
     * 打开应用市场详情页，不支持时提示
     * @param activity
     */
    private void startMarketPage(Activity activity) {
        try {
            // If no app can open this market URI for the app's own package, startActivity throws
            // and the catch shows a toast instead.
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, R.string.not_support_comment, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /************************************** Activity callback *****************************************/
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only MainActivity resumes run the checks, interstitial first; other activities just
        // update currentActivity.
        currentActivity = activity;
        LogUtils.d(TAG, "onActivityResumed: " + activity.toString());
        if (activity instanceof MainActivity) {
            showInterstitialAdIfAvailable(activity);
            showCommentDialogIfAvailable(activity);
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtils.d(TAG, "onActivityDestroyed: " + activity.toString());
    }

    /************************************** process callback *****************************************/
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // The process-wide resume only logs; all showing is driven by activity resumes.
        if (currentActivity != null) {
            LogUtils.d(TAG, "onResume" +  currentActivity.toString());
        }
        LogUtils.d(TAG, "onResume");
    }


    /************************************** 工具方法 *****************************************/
    private ViewGroup getRootView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }


    private ViewGroup getContentView(Activity activity) {
        // Returns the first child of android.R.id.content; the cast fails if that child is not a
        // ViewGroup.
        return (ViewGroup) getRootView(activity).getChildAt(0);
    }

    private void removeAdView(View adView) {
        // Throws a NullPointerException if no activity has started yet, since currentActivity is
        // still null then.
        getContentView(currentActivity).removeView(adView);
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // A loadTime of 0 counts as never loaded, giving false.
        if (loadTime == 0) return false;
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        // numHours in milliseconds, e.g. 4 hours is 14,400,000 ms.
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }
}
