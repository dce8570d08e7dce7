/*
 * Initialises third-party ad network adapters from a list of Initial entries and reports the
 * outcome to a listener. Each entry's SDK name maps to an adapter class name, which
 * AdNetworkFactory turns into an IAdn that is initialised with params built from the entry's app
 * id and secret. Failures build up as text in errorMessage through appendError, and finishInit
 * picks success or failure from that shared state, then drops the listener. The list is kept so
 * reInitIfNeeded can retry while initialized is still false.
 */
package app.ads.thirdsdk;

import android.text.TextUtils;

import com.talvatra.commonlib.advertise.ads.ThirdSDKManager;
import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdn;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.AdInitParams;
import com.talvatra.commonlib.advertise.common.util.CollectionUtils;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.data.MeituAdException;
import com.talvatra.commonlib.advertise.data.bean.adn.Initial;
import com.talvatra.commonlib.advertise.data.callback.IInitListener;

import admob.BoolLogger;
import admob.LogAppender;

import app.lorveno.AdSettings;
import app.ads.adsuyi.AdConstants;
import app.common.AdNetworkFactory;

import text.TextBuilder;

import sdk.startup.SdkConfig2;

import java.util.ArrayList;

public class ThirdAdInitializer {
    public static final String ADMOB_CLASS_NAME = "com.talvatra.commonlib.ad.admob.admoblib.AdMob";
    public static final String ADMOBILE_CLASS_NAME = "com.talvatra.commonlib.ad.admobile.admobilelib.AdMobile";

    public static ThirdAdInitializer instance;

    /**
     * Returns the holder's instance, which is built when the holder loads, and caches it in the
     * public field on the first call.
     */
    public static ThirdAdInitializer getInstance() {
        if (instance == null) {
            instance = SingletonHolder.INSTANCE;
        }
        return instance;
    }

    /**
     * Callback for the current run; initThirdSdk sets it and finishInit clears it.
     */
    public IInitListener initListener;
    public boolean initialized;
    public ArrayList<Initial> initials;

    public int errorCode = AdConstants.DEFAULT_CODE;
    public StringBuilder errorMessage;

    /**
     * Maps an SDK name to its adapter class: "adMob" gives ADMOB_CLASS_NAME, "adMobile" gives
     * ADMOBILE_CLASS_NAME, an unknown name gives an empty string and a null or empty name gives
     * null.
     */
    public static String getAdapterClassName(@ThirdSDKManager.ThirdSdkName String sdkName) {
        if (TextUtils.isEmpty(sdkName)) {
            if (LogUtils.isEnabled) {
                LogUtils.d(" initial sdkName is null or invalide");
            }
            return null;
        }

        String className = "";
        switch (sdkName) {
            case "adMob":
                className = ADMOB_CLASS_NAME;
                break;
            case "adMobile":
                className = ADMOBILE_CLASS_NAME;
                break;
            default:
                break;
        }

        return className;
    }

    public ThirdAdInitializer() {

    }

    public void initThirdSdk(final ArrayList<Initial> initials, final IInitListener callback) {
        // The callback is set before the empty check, so an empty list also reports to it.
        initListener = callback;
        if (CollectionUtils.isEmpty(initials)) {
            if (LogUtils.isEnabled) {
                LogUtils.e("initialMap is null. so return ");
            }
            appendError(-1002, "sdk init list is empty.");
            finishInit();
            return;
        }

        if (LogUtils.isEnabled) {
            LogUtils.d("initThirdSdk .");
        }

        // Adapters that report hasInit are skipped, so repeated calls only initialise the ones
        // still pending.
        for (Initial initial : initials) {
            IAdn adn = AdNetworkFactory.createAdNetwork(getAdapterClassName(initial.getSdkName()));
            if (adn != null && !adn.hasInit()) {
                adn.init(buildInitParams(initial));
            }
        }

        // The list is kept only while initialized is false, giving reInitIfNeeded something to
        // retry.
        if (!initialized) {
            this.initials = initials;
        }

        finishInit();
    }

    public void reInitIfNeeded() {
        if (LogUtils.isEnabled) {
            BoolLogger.appendBoolLog(TextBuilder.start(" checkReInit. cmIsInited:"), initialized);
        }

        // Retries with a null callback, so the finishInit at the end of that run notifies no one.
        if (!initialized && !CollectionUtils.isEmpty(initials)) {
            initThirdSdk(initials, null);
        }
    }

    /**
     * Success requires errorCode to equal DEFAULT_CODE and no message builder to exist. Nothing in
     * this class clears errorMessage, so after any appendError every later finish reports failure.
     * Clearing the listener afterwards keeps a later finish from calling the old callback.
     */
    public final void finishInit() {
        if (errorCode == AdConstants.DEFAULT_CODE && errorMessage == null && (errorMessage == null || TextUtils.isEmpty(errorMessage.toString()))) {
            notifySucceeded();
        } else {
            notifyFailed();
        }
        initListener = null;
    }

    /**
     * Validates the entry, checks that AdSettings has the SDK switched on and creates the adapter.
     * Each rejection appends an error and removes the entry from ThirdSDKManager.
     */
    public final void initSdk(Initial initial) {
        if (initial == null || !initial.checkAvailable()) {
            if (LogUtils.isEnabled) {
                LogAppender.appendAndLog(TextBuilder.start("baidu initial is null or appid  or sdkname is empty.so return. initial:"), initial == null ? "null" : initial.toString());
            }
            appendError(-1002, initial == null ? "Initial can not be null." : initial.toString());
            if (initial != null) {
                ThirdSDKManager.getInstance().removeInitial(initial.getSdkName());
            }
            return;
        }

        if (!AdSettings.getInstance(SdkConfig2.getInstance().getAppContext()).isThirdSdkOpen(initial.getSdkName())) {
            appendError(-1002, TextBuilder.start(" sdk :").append(initial.getSdkName()).append(" is not opened.").toString());
            ThirdSDKManager.getInstance().removeInitial(initial.getSdkName());
            return;
        }

        IAdn ad = AdNetworkFactory.createAdNetwork(getAdapterClassName(initial.getSdkName()));
        if (ad == null) {
            ThirdSDKManager.getInstance().removeInitial(initial.getSdkName());
            appendError(-2006, "AdNetwork init failed. Initial:" + initial.toString());
        } else {
            AdInitParams params = buildInitParams(initial);
            // init returns the adapter's library version
            int ret = ad.init(params);
            // A returned version other than 10086 records -2004 and removes the entry; initialized
            // is set to true below either way.
            int version = 10086;
            if (ret != version) {
                appendError(-2004, initial.getSdkName() + ",libray version not match.need:" + version + ",find:" + ret);
                ThirdSDKManager.getInstance().removeInitial(initial.getSdkName());
            }
            initialized = true;
        }
    }

    /**
     * Returns params holding the entry's app id, with its app secret as the channel secret. When
     * the entry is null or fails checkAvailable, it appends -1002 and returns null.
     */
    public final AdInitParams buildInitParams(Initial initial) {
        if (initial != null && initial.checkAvailable()) {
            AdInitParams.AdInitParamsBuilder builder = AdInitParams.newBuilder();
            builder.withAppid(initial.getAppid());
            builder.withChannelSecret(initial.getAppSecret());
            return builder.build();
        } else {
            if (LogUtils.isEnabled) {
                LogAppender.appendAndLog(TextBuilder.start("baidu initial is null or appid  or sdkname is empty.so return. initial:"), initial == null ? "null" : initial.toString());
            }
            appendError(-1002, initial == null ? "Initial can not be null." : initial.toString());
            return null;
        }
    }

    /**
     * Each call adds a bracketed item, e.g. appendError(-1002, "sdk init list is empty.") appends
     * "[-1002,sdk init list is empty.],". Only the text is stored; the parameter shadows the
     * errorCode field, which is left as it is.
     */
    public final void appendError(int errorCode, String errorMsg) {
        if (errorMessage == null) {
            errorMessage = new StringBuilder();
        }

        errorMessage.append("[")
                .append(errorCode)
                .append(",")
                .append(errorMsg)
                .append("],");
    }

    public final void notifySucceeded() {
        if (LogUtils.isEnabled) {
            BoolLogger.appendBoolLog(TextBuilder.start(" init successed. callback == null:"), initListener == null);
        }
        if (initListener != null) {
            initListener.onSucc();
        }
    }

    /**
     * The failure carries the errorCode field and the accumulated text, or the string "null" when
     * nothing was appended.
     */
    public final void notifyFailed() {
        if (LogUtils.isEnabled) {
            StringBuilder builder = TextBuilder.start(" errorCode:").append(errorCode).append(",errMsg:");
            BoolLogger.appendBoolLog(builder.append(null == errorMessage ? "null" : errorMessage.toString()).append(", callback == null :"), initListener == null);
        }
        if (initListener != null) {
            initListener.onAdLoadFailed(new MeituAdException(errorCode, null == errorMessage ? "null" : errorMessage.toString()));
        }
    }

    /**
     * The instance is created when this holder class is first initialised, which the JVM does
     * once.
     */
    public static class SingletonHolder {
        public static ThirdAdInitializer INSTANCE = new ThirdAdInitializer();
    }
}
