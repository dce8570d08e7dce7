/*
 * Keeps one app-open ad cached and shows it whenever an activity of the app resumes. init
 * registers this singleton for activity callbacks and process lifecycle events. The activity
 * callbacks keep currentActivity pointing at the latest started or resumed screen.
 * onActivityResumed calls showAdIfAvailable, which shows the cached ad when every gate passes, or
 * otherwise calls loadAd to fetch one into appOpenAd and stamp loadTime. Dismissing a shown ad
 * clears the cache and starts the next load, so the ad is used once.
 */
package com.talvatra.commonlib.ad.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import app.support.SpUtil;

/**
 * Prefetches App Open Ads.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public final boolean isShowDisabled;
    public final String logTag = this.getClass().getSimpleName();
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    public static volatile AppOpenManager instance;
    /**
     * Static flag set when an ad appears and cleared on dismissal; while it is true,
     * showAdIfAvailable shows nothing.
     */
    public static boolean isShowingAd = false;
    public AppOpenAd appOpenAd;
    /**
     * Epoch millis of the last successful load; 0 means nothing has loaded yet, and
     * wasLoadedWithinHours then returns false.
     */
    public long loadTime = 0;
    /**
     * Host activity for show; cleared when any activity is destroyed, even one that is not
     * current.
     */
    public Activity currentActivity;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public Application application;

    private AppOpenManager() {
        isShowDisabled = false;
    }

    public boolean isAdAvailable() {
        Log.d(logTag, "isAdAvailable: isShowingAd : " + isShowingAd);
        Log.d(logTag, "isAdAvailable: mAppOpenAd = " + appOpenAd);
        Log.d(logTag, "isAdAvailable: wasLoadTimeLessThanNHoursAgo : " + wasLoadedWithinHours(4));
        // A cached ad counts only if it loaded within 4 hours (14,400,000 ms); isShowingAd is
        // logged but does not affect the result.
        return appOpenAd != null && wasLoadedWithinHours(4);
    }

    public static AppOpenManager getInstance() {
        if (instance == null) {
            synchronized (AppOpenManager.class) {
                if (instance == null) instance = new AppOpenManager();
            }
        }
        return instance;
    }

    public void loadAd() {
        // Avoids refetching on every resume while a fresh ad is already cached.
        if (isAdAvailable()) return;
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
                Log.d(logTag, "onAppOpenAdLoaded: " + ad.getResponseInfo().toString());
            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                // Failure leaves appOpenAd and loadTime unchanged, so the next resume with no
                // usable ad calls loadAd again.
                Log.d(logTag, "onAppOpenAdFailedToLoad: ");
            }
        };
        AdRequest request = createAdRequest();
        // Uses the application field as context, so init must have run before the first load.
        AppOpenAd.load(application, "YOUR_APP_OPEN_AD_UNIT_ID", request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public final AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    public void init(Application application) {
        // Repeat calls are ignored so the callbacks are never registered twice.
        if (this.application != null) {
            Log.d(logTag, "initOpenAd: hasInit");
            return;
        }
        this.application = application;

        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        // Resume is the only trigger for showing an ad.
        showAdIfAvailable();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * LifecycleObserver methods
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Only logs; showing is driven by activity resumes, not by the process coming to the
        // foreground.
        Log.d(logTag, "onStart");
    }

    public final boolean isOpenAdCooldownOver() {
        long timeOfLastShownOpensAdMillis = SpUtil.getLong("key.time.open.ad.showed");
        // Whole minutes since the last show, truncated: 5 min 59 s gives 5 (still cooling down), 6
        // min gives 6 (over).
        long delay = (System.currentTimeMillis() - timeOfLastShownOpensAdMillis) / 1000 / 60;
        boolean result = delay >= 6;
        return result;
    }

    public final boolean isReturningUser() {
        int result =  SpUtil.getInt("key.times.user.open.app", 0);
        // A user counts as returning only once the stored open count is at least 2.
        return result > 1;
    }

    public final boolean isRewardAdCooldownOver() {
        long timeOfLastShownRewardMillis = SpUtil.getLong("key.time.reward.ad.showed");
        long delay = (System.currentTimeMillis() - timeOfLastShownRewardMillis) / 1000 / 60;
        // Needs at least 5 whole minutes since the reward ad time stored under its own key.
        boolean result = delay >= 5;
        return result;
    }

    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            // If any gate fails, the cached ad is kept for a later resume and no load is started.
            if (isOpenAdCooldownOver() && isReturningUser() && isRewardAdCooldownOver()
                    && adconfig.AdConfig.getInstance().isAdEnabled()
            ) {
                Log.d(logTag, "Will show ad.");
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Set the reference to null so isAdAvailable() returns false.
                                appOpenAd = null;
                                // Clearing both the ad and the flag before loadAd lets the reload
                                // go ahead and lets a later resume show the new ad.
                                isShowingAd = false;

                                loadAd();
                                Log.d(logTag, "onAdDismissedFullScreenContent: ");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                                // Only logs; appOpenAd stays set, so a later resume can try to
                                // show the same ad again.
                                Log.d(logTag, "onAdFailedToShowFullScreenContent: code: " + adError.getCode());
                                Log.d(logTag, "onAdFailedToShowFullScreenContent: domain: " + adError.getDomain());
                                Log.d(logTag, "onAdFailedToShowFullScreenContent: mess: " + adError.getMessage());
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                isShowingAd = true;
                                Log.d(logTag, "onAdShowedFullScreenContent: ");
                                // This timestamp is what isOpenAdCooldownOver reads, which starts
                                // the 6-minute gap.
                                SpUtil.putLong("key.time.open.ad.showed", System.currentTimeMillis());

                            }
                        };
                appOpenAd.show(currentActivity, fullScreenContentCallback);
            }
        } else {
            Log.d(logTag, "Can not show ad.");
            // Also reached while an ad is on screen; loadAd then returns at once if the cached ad
            // is still fresh.
            loadAd();
        }
    }

    /**
     * Utility method to check if the ad was loaded less than n hours ago.
     */
    public final boolean wasLoadedWithinHours(long numHours) {
        if (loadTime == 0) return false;
        // Example: loaded 3 hours ago gives 10,800,000 ms, which is under 4 × 3,600,000, so the
        // result is true.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < numMilliSecondsPerHour * numHours);
    }
}
