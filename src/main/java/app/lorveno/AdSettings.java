/*
 * Holds the ad SDK's remotely controlled settings as a process-wide singleton. Each value lives in
 * a field backed by a PrefsUtils preference, so values survive restarts. The constructor reads
 * every key with its default, and each setter writes the field and then the preference.
 * requestSettingUpdate fetches settings on ThreadPools.REQUEST_EXECUTOR through SdkSettingFetcher,
 * sending the stored version. It applies a response unless that response's version compares lower
 * than the stored one, then queues a second task that applies the third-party SDK list and the
 * plugin and job switches. checkVersionChanged starts that fetch only when the given version
 * differs from the stored one.
 */
package app.lorveno;

import android.content.Context;
import android.text.TextUtils;

import com.talvatra.commonlib.advertise.ads.ThirdSDKManager;
import com.talvatra.commonlib.advertise.common.util.CollectionUtils;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.data.bean.pb.SdkSettingResponseOuterClass;
import com.talvatra.commonlib.advertise.data.http.SdkSettingFetcher;

import app.ads.thirdsdk.ThirdAdInitializer;
import app.common.AdConverter;
import app.common.PrefsUtils;


import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdSettings {

    //功能是否开启
    public static final boolean DEFAULT_APPLIST_SWITCH = false;
    public static final boolean DEFAULT_PLUGIN_SWITCH = false;
    public static final boolean DEFAULT_JOB_SWITCH = false;

    public static final String KEY_SETTING_VERSION = "setting_version";
    public static final String KEY_CONNECT_TIMEOUT = "connect_timeout";
    public static final String KEY_SDK_SWITCH = "sdk_switch";
    public static final String KEY_APPLIST_SWITCH = "applist_switch";
    public static final String KEY_APPLIST_UPDATE_TIME = "applist_update_time";
    public static final String KEY_REMOTE_IP = "remote_ip";
    public static final String KEY_THIRD_SDK_LIST = "third_sdk_open_list";
    public static final String KEY_JOB_SWITCH = "job_switch";
    public static final String KEY_PLUGIN_SWITCH = "plugin_switch";
    public static final String KEY_IS_ACTIVATED = "is_activated";
    /**
     * Comma-separated names used by loadThirdSdkList when nothing is stored; it splits into the
     * two entries "adMob" and "adMobile".
     */
    public static final String DEFAULT_THIRD_SDK_LIST = "adMob,adMobile";

    public static final int DEFAULT_CONNECT_TIMEOUT = 5_000;
    public static final boolean DEFAULT_SDK_SWITCH = true;

    public static final String LOG_TAG = "b";
    /**
     * 24 × 3,600,000 = 86,400,000 ms; requestSettingUpdate asks for app-list data only when the
     * last such request is older than this.
     */
    public static final int ONE_DAY_MS = 24 * 3_600_000;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile AdSettings instance;
    /**
     * Application context, so the singleton never holds on to an Activity passed in by a caller.
     */
    public Context context;

    public volatile String settingVersion;
    public volatile int connectTimeout;
    public volatile boolean sdkSwitch;
    /**
     * applist 功能开关
     * true 开启，false 关闭
     */
    public volatile boolean applistSwitch;
    /**
     * Epoch milliseconds of the last accepted response to a fetch that asked for app-list data; 0
     * means never, so the first check with the switch on always asks.
     */
    public volatile long applistUpdateTime;
    public volatile String remoteIp;
    /**
     * Stays null until loadThirdSdkList finds a non-empty stored string or saveThirdSdkList fills
     * it; the copy-on-write list lets isThirdSdkOpen read while a save clears and refills it.
     */
    public volatile CopyOnWriteArrayList<String> thirdSdkList;

    public boolean jobSwitch;
    public boolean pluginSwitch;
    public boolean isActivated;

    public AdSettings(Context context) {
        this.context = context.getApplicationContext();
        settingVersion = PrefsUtils.getString(this.context, KEY_SETTING_VERSION, "");
        connectTimeout = PrefsUtils.getInt(this.context, KEY_CONNECT_TIMEOUT, DEFAULT_CONNECT_TIMEOUT);
        sdkSwitch = PrefsUtils.getBoolean(this.context, KEY_SDK_SWITCH, DEFAULT_SDK_SWITCH);
        applistSwitch = PrefsUtils.getBoolean(this.context, KEY_APPLIST_SWITCH, DEFAULT_APPLIST_SWITCH);
        applistUpdateTime = PrefsUtils.getLong(this.context, KEY_APPLIST_UPDATE_TIME, 0L);
        remoteIp = PrefsUtils.getString(context, KEY_REMOTE_IP, "");
        jobSwitch = PrefsUtils.getBoolean(this.context, KEY_JOB_SWITCH, DEFAULT_JOB_SWITCH);
        pluginSwitch = PrefsUtils.getBoolean(this.context, KEY_PLUGIN_SWITCH, DEFAULT_PLUGIN_SWITCH);
        isActivated = PrefsUtils.getBoolean(this.context, KEY_IS_ACTIVATED, false);
        // Runs last because it reads preferences through this.context, which is assigned at the
        // top of the constructor.
        loadThirdSdkList();
    }

    /**
     * Persists only when the value actually changes, so identical values from repeated responses
     * cause no preference write; the log shows the value before the update.
     */
    public void updateJobSwitch(boolean jobSwitch) {
        if (LogUtils.isEnabled) {
            LogUtils.d(" [AdNetwork] updateJobSwitch.mJobSwitch:" + this.jobSwitch);
        }
        if (jobSwitch != this.jobSwitch) {
            this.jobSwitch = jobSwitch;
            PrefsUtils.putBoolean(context, KEY_JOB_SWITCH, jobSwitch);
        }
    }

    /**
     * Same change-only rule as updateJobSwitch, applied to the plugin switch.
     */
    public void updatePluginSwitch(boolean pluginSwitch) {
        if (LogUtils.isEnabled) {
            LogUtils.d(" [AdNetwork] updateJobSwitch.pluginSwitch:" + pluginSwitch +
                    ",mPluginSwitch:" + this.pluginSwitch);
        }
        if (pluginSwitch != this.pluginSwitch) {
            this.pluginSwitch = pluginSwitch;
            PrefsUtils.putBoolean(context, KEY_PLUGIN_SWITCH, pluginSwitch);
        }
    }

    /**
     * Unlike the two update methods, this always writes the preference, even when the value is
     * unchanged.
     */
    public void setActivated(boolean isActivated) {
        this.isActivated = isActivated;
        PrefsUtils.putBoolean(context, KEY_IS_ACTIVATED, isActivated);
    }

    public boolean isActivated() {
        return isActivated;
    }

    public boolean isSdkSwitch() {
        return sdkSwitch;
    }

    public final void setSdkSwitch(boolean sdkSwitch) {
        this.sdkSwitch = sdkSwitch;
        PrefsUtils.putBoolean(context, KEY_SDK_SWITCH, sdkSwitch);
    }

    public final String getSettingVersion() {
        return settingVersion;
    }

    public final void setSettingVersion(String settingVersion) {
        this.settingVersion = settingVersion;
        PrefsUtils.putString(context, KEY_SETTING_VERSION, settingVersion);
    }

    public final boolean isApplistSwitch() {
        return applistSwitch;
    }

    public final void setApplistSwitch(boolean applistSwitch) {
        this.applistSwitch = applistSwitch;
        PrefsUtils.putBoolean(context, KEY_APPLIST_SWITCH, applistSwitch);
    }

    public final long getApplistUpdateTime() {
        return applistUpdateTime;
    }

    public final void setApplistUpdateTime(long applistUpdateTime) {
        this.applistUpdateTime = applistUpdateTime;
        PrefsUtils.putLong(context, KEY_APPLIST_UPDATE_TIME, applistUpdateTime);
    }

    public String getRemoteIp() {
        return remoteIp;
    }

    public void setRemoteIp(String remoteIp) {
        this.remoteIp = remoteIp;
        PrefsUtils.putString(context, KEY_REMOTE_IP, remoteIp);
    }

    /**
     * Returns the stored int timeout widened to long; 5,000 ms unless a response has set another
     * value.
     */
    public long getConnectTimeout() {
        return connectTimeout;
    }

    public final void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        PrefsUtils.putInt(context, KEY_CONNECT_TIMEOUT, connectTimeout);
    }

    public boolean isJobSwitch() {
        return jobSwitch;
    }

    public boolean isPluginSwitch() {
        return pluginSwitch;
    }

    /**
     * Rebuilds the in-memory list from the stored text, e.g. "adMob,x," becomes [adMob, x] because
     * split drops trailing empty strings. The " " that saveThirdSdkList stores for an empty list
     * is not empty to TextUtils.isEmpty, so it loads as one blank entry that matches no SDK name.
     * An empty string leaves the field as it was.
     */
    public final void loadThirdSdkList() {
        String thirdSdkListText = PrefsUtils.getString(context, KEY_THIRD_SDK_LIST, DEFAULT_THIRD_SDK_LIST);
        if (LogUtils.isEnabled) {
            LogUtils.d(" [AdNetwork] thirdSdkList:" + thirdSdkListText);
        }
        if (!TextUtils.isEmpty(thirdSdkListText)) {
            String[] split = thirdSdkListText.split(",");
            thirdSdkList = new CopyOnWriteArrayList<>(Arrays.asList(split));
        }
    }

    /**
     * Replaces the list in memory and in preferences. Empty or null input clears it and stores a
     * single space. Other input is stored with a comma after every entry, e.g. [adMob, x] becomes
     * "adMob,x,". Only the non-empty branch asks ThirdAdInitializer to re-initialise.
     */
    public final void saveThirdSdkList(List<String> thirdSdkListText) {
        if (CollectionUtils.isEmpty(thirdSdkListText)) {
            thirdSdkList.clear();
            if (LogUtils.isEnabled) {
                LogUtils.d(" [AdNetwork] update to empty.");
            }
            PrefsUtils.putString(context, KEY_THIRD_SDK_LIST, " ");
        } else {
            if (thirdSdkList == null) {
                thirdSdkList = new CopyOnWriteArrayList<>();
            } else {
                thirdSdkList.clear();
            }
            thirdSdkList.addAll(thirdSdkListText);
            StringBuilder sb = new StringBuilder();
            for (String str : thirdSdkListText) {
                sb.append(str).append(",");
            }
            if (LogUtils.isEnabled) {
                LogUtils.d(" [AdNetwork] saveThirdSdkList.builder：" + sb.toString());
            }
            PrefsUtils.putString(context, KEY_THIRD_SDK_LIST, sb.toString());
            ThirdAdInitializer.getInstance().reInitIfNeeded();
        }
    }

    /**
     * True only when the list is non-empty and holds an entry equal to the given name, matching
     * case exactly.
     */
    public boolean isThirdSdkOpen(@ThirdSDKManager.ThirdSdkName String thirdSdk) {
        if (!CollectionUtils.isEmpty(thirdSdkList) && thirdSdkList.contains(thirdSdk)) {
            if (LogUtils.isEnabled) {
                LogUtils.d(" [AdNetwork] isOpen." + "thirdSdkName:" + thirdSdk + "," + true);
            }
            return true;
        }
        if (LogUtils.isEnabled) {
            LogUtils.d(" [AdNetwork] closed." + "thirdSdkName:" + thirdSdk + "," + false);
        }
        return false;
    }

    /**
     * Uses String.equals rather than compareVersion, so "01" against a stored "1" still triggers a
     * fetch even though the two compare as equal numbers.
     */
    public void checkVersionChanged(String newVersion) {
        if (!getSettingVersion().equals(newVersion)) {
            requestSettingUpdate();
        }
    }

    /**
     * Does all work on REQUEST_EXECUTOR, which runs at most one task at a time, so overlapping
     * calls fetch one after another rather than in parallel.
     */
    public void requestSettingUpdate() {
        ThreadPools.REQUEST_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String version = AdSettings.this.getSettingVersion();
                // Example: with the switch on and applistUpdateTime still 0, the difference is the
                // current epoch time, far above 86,400,000, so app-list data is requested.
                final boolean applistNeedUpdate = isApplistSwitch() && System.currentTimeMillis() - getApplistUpdateTime() > ONE_DAY_MS;
                SdkSettingFetcher.load(context, version, applistNeedUpdate, new SdkSettingFetcher.SettingCallback() {
                    @Override
                    public void onSucceed(final SdkSettingResponseOuterClass.SdkSettingResponse response) {
                        if (AdSettings.this.context == null) return;
                        if (LogUtils.isEnabled) {
                            LogUtils.d(" [AdNetwork] onComplete.response：" +
                                    (response == null ? "null" : response.toString()) + ",mSettingVersion:" + settingVersion);
                        }
                        // Versions are compared numerically when both are numbers, otherwise as
                        // strings. Responses older than the stored version are ignored.
                        if (compareVersion(response.getSVersion(), settingVersion) < 0) {
                            if (LogUtils.isEnabled) {
                                LogUtils.d("setting version not match");
                            }
                            return;
                        }
                        // The timestamp is recorded for any response not rejected as older, even
                        // one that carries no setting block.
                        if (applistNeedUpdate) {
                            AdSettings.this.setApplistUpdateTime(System.currentTimeMillis());
                        }
                        // The stored version only advances when the response carries a setting
                        // block, so a response without one is compared against the old version
                        // again next time.
                        if (response.hasSetting()) {
                            AdSettings.this.setSettingVersion(response.getSVersion());
                            AdSettings.this.setRemoteIp(response.getRemoteIp());
                            SdkSettingResponseOuterClass.SdkSettingResponse.Setting setting = response.getSetting();
                            AdSettings.this.setSdkSwitch(setting.getSwitch());
                            AdSettings.this.setApplistSwitch(setting.getApplistSwitch());
                            AdSettings.this.setConnectTimeout(setting.getTimeout());
                        }
                        // By this point settingVersion either equals the response version, set
                        // just above, or is the older stored value that already passed the earlier
                        // check.
                        if (response.getStatusCode() == 2000 && compareVersion(response.getSVersion(), settingVersion) >= 0) {
                            // Copied before queuing so the second task works on its own list.
                            final List<String> list = AdConverter.copyList(response.getSdkListList());
                            if (LogUtils.isEnabled) {
                                LogUtils.d(" [AdNetwork] onComplete.list：" + (list == null ? "0" : list.size()));
                            }
                            // Queued on the same single-thread executor, so it runs after any task
                            // already waiting there.
                            ThreadPools.REQUEST_EXECUTOR.execute(new Runnable() {
                                @Override
                                public void run() {
                                    AdSettings.this.saveThirdSdkList(list);
                                    AdSettings.this.updatePluginSwitch(response.getPluginSwitch());
                                    AdSettings.this.updateJobSwitch(response.getJobSwitch());
                                }
                            });

                        }
                    }

                    @Override
                    public void onFailed() {
                        // A failed fetch only logs; stored settings stay as they were and nothing
                        // here retries.
                        LogUtils.e(LOG_TAG, "requestSettingUpdate onFail.");
                    }
                });
            }
        });
    }

    /**
     * Compares as longs when both parse: "10" vs "9" gives a positive result. Otherwise it falls
     * back to string order, so "1.2" vs "1.10" is also positive because '2' sorts after '1'. A
     * pair such as "9" vs "a" is compared as strings too.
     */
    private static int compareVersion(String a, String b) {
        try {
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    /**
     * The context is used only by the call that creates the instance; later calls ignore their
     * argument.
     */
    public static AdSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (AdSettings.class) {
                if (instance == null) {
                    instance = new AdSettings(context);
                }
            }
        }
        return instance;
    }
}
