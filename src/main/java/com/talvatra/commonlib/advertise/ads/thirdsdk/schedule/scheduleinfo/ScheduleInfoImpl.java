/*
 * Holds one scheduled request to an ad-network adapter and tracks it through a state field. run
 * checks for a class path, creates the adapter through AdNetworkFactory and, for the listed ad
 * kinds, starts a template load that reports to the stored callback. Failures before loading reach
 * callback.onError through onFailed. Outside code moves the state with markRunning and
 * updateState. cancel, release and timeout all go through cancel, which passes the class path to
 * the executor's cancelRequest and cancels the adapter if one exists.
 */
package com.talvatra.commonlib.advertise.ads.thirdsdk.schedule.scheduleinfo;

import android.text.TextUtils;

import app.common.AdNetworkFactory;

import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdn;
import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdnCallback;
import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdnData;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.AdRequestParams;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.BaseAdResponseBean;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.PriorityConfig;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.data.MeituAdException;

import net.jalvovia.RequestBuilder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 调度信息
 */
public class ScheduleInfoImpl implements ScheduleInfo {

    /**
     * Values run from 1 to 7, while the state field starts at 0 because the constructor never sets
     * it, so a new instance matches no named state until updateState is called.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ScheduleState {
        /*初始状态*/
        int UNKOWN = 1;
        /*正在请求数据*/
        int RUNNING = 2;
        /*超时*/
        int TIMEOUT = 3;
        /*取消*/
        int CANCEL = 4;
        /*拿到第三方sdk返回的加载信息*/
        int SUCCED = 5;
        /*请求第三方sdk接口失败*/
        int FAILED = 6;
        /*预加载过*/
        int ADPRE = 7;
    }

    @BaseAdResponseBean.AdKind
    public int adKind;

    /*补位配置中对应的某个第三方信息*/
    public PriorityConfig priorityConfig;

    /*请求参数*/
    public AdRequestParams requestParams;

    /*第三方网络请求加载数据工具类*/
    public IAdn adn;

    // 补位配置中广告请求的索引号
    public int index;

    /*第三方网络请求加载数据返回的回调*/
    public IAdnCallback callback;

    /*调度信息的状态值*/
    @ScheduleState
    public int state;

    /*加载第三方ad成功，返回的数据bean*/
    public IAdnData adnData;

    /**
     * @param priorityConfig 补位配置
     * @param index 补位配置中广告请求的索引号
     * @param requestParams 调用方初始化的广告参数
     * @param iAdnCallback 补位请求回调
     * @param adKind 广告类型
     */
    public ScheduleInfoImpl(PriorityConfig priorityConfig,int index,AdRequestParams requestParams,IAdnCallback iAdnCallback,@BaseAdResponseBean.AdKind int adKind) {
        // All fields are public and can be replaced later; adn and adnData stay null until run or
        // setAdnData assigns them.
        this.callback = iAdnCallback;
        this.priorityConfig = priorityConfig;
        this.requestParams = requestParams;
        this.adKind = adKind;
        this.index = index;
    }

    /**
     * 判断是否请求到广告数据
     */
    @Override
    public boolean isSucc() {
        if (LogUtils.isEnabled) {
            LogUtils.d("  [AdNetwork]  isSucc() invoked.mState:" + state);
        }
        // True only when SUCCED was the last state set; ADPRE or any other value returns false.
        return state == ScheduleState.SUCCED;
    }

    @Override
    public boolean isRunning() {
        if (LogUtils.isEnabled) {
            LogUtils.d("  [AdNetwork]  isRunning() invoked.mState:" + state);
        }
        return state == ScheduleState.RUNNING;
    }

    @Override
    public void setAdnData(IAdnData adnData) {
        this.adnData = adnData;
    }

    public IAdnData getAdnData() {
        return adnData;
    }

    @Override
    public String toString() {
        return "ScheduleInfoImpl{" +
                "iAdNetwork=" + adn +
                ", iAdnCallback=" + callback +
                ", priorityConfig=" + priorityConfig +
                ", requestParams=" + requestParams +
                ", adKind=" + adKind +
                ", mState=" + state +
                '}';
    }

    @Override
    public void run() {
        if (LogUtils.isEnabled) {
            LogUtils.d(" [AdNetwork]   run()  will  invoke.");
        }
        // hasAdnClasspath already reports its own failure to the callback, so run just ends when
        // it returns false.
        if (hasAdnClasspath()) {
            // 反射创建第三方接口IAdn，加载数据
            adn = AdNetworkFactory.createAdNetwork(priorityConfig.getAdnClasspath());
            // When the factory returns null, the error goes to the callback and no load starts,
            // with state left unchanged.
            if (adn == null) {
                onFailed(-2006, "can not reconginize sdkName:" + priorityConfig.getSdkName() + " ,please check it again.");
                return;
            }
            if (LogUtils.isEnabled) {
                StringBuilder sb = new StringBuilder();
                sb.append(" [AdNetwork]  load3rdTemplateAd will  invoke.");
                sb.append("priorityConfig：");
                sb.append(priorityConfig == null ? "null" : priorityConfig.toString());
                LogUtils.d(sb.toString());
            }

            // 仅以下广告类型加载第三方广告
            switch (adKind) {
                // Kinds 9 and 10, and any value below 1 or above 11, fall through without loading
                // and without calling the callback.
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 11:
                    adn.load3rdTemplateAd(requestParams, this.callback);
                    break;
            }
        }
    }

    public final boolean hasAdnClasspath() {
        // A null config, a null path and a zero-length path all report -2005 with an empty message
        // and return false.
        if (priorityConfig == null || TextUtils.isEmpty(priorityConfig.getAdnClasspath())) {
            if (LogUtils.isEnabled) {
                LogUtils.d(" [AdNetwork]  iAdnClassPath is null.");
            }
            onFailed(-2005, "");
            return false;
        }
        return true;
    }

    /**
     * 更新状态信息
     */
    @Override
    public void updateState(@ScheduleInfoImpl.ScheduleState int state) {
        if (LogUtils.isEnabled) {
            LogUtils.d("  [AdNetwork]  updateState() invoked.state:" + state);
        }
        // No transition is checked, so any state may replace any other, including replacing CANCEL
        // with RUNNING.
        this.state = state;
    }

    /**
     * 标记开始请求
     */
    @Override
    public void markRunning() {
        updateState(ScheduleState.RUNNING);
    }

    public String getAdnClasspath() {
        // Gives an empty string only when there is no config; a config holding a null path still
        // returns null.
        return priorityConfig != null ? priorityConfig.getAdnClasspath() : "";
    }

    public PriorityConfig getPriorityConfig() {
        if (LogUtils.isEnabled) {
            LogUtils.d("  [AdNetwork]  getPriorityConfig() invoked.");
        }
        return priorityConfig;
    }

    @Override
    public void cancel(int code, String msg) {
        if (priorityConfig != null) {
            // The class path is the key passed to cancelRequest, so entries sharing one path pass
            // the same key.
            RequestBuilder.EXECUTOR.cancelRequest(getAdnClasspath());
        }
        // CANCEL is set even when adn was never created, so isRunning and isSucc both turn false
        // after any cancel, release or timeout.
        state = ScheduleState.CANCEL;

        if (LogUtils.isEnabled) {
            LogUtils.d("  [AdNetwork]  cancel() invoked.");
        }
        // adn is set only once run reaches the factory call, so cancelling before run skips this
        // step.
        if (adn != null) {
            adn.cancel(code, msg);
        }
    }

    public final void onFailed(int errorCode, String msg) {
        if (LogUtils.isEnabled) {
            LogUtils.d(" [AdNetwork]   onFailed, will  invoke.");
        }
        if (callback != null) {
            // priorityConfig may be null here, as when hasAdnClasspath fails for a missing config,
            // and the callback then receives null.
            callback.onError(priorityConfig, new MeituAdException(errorCode, msg));
        }
    }

    @Override
    public void release() {
        // Differs from timeout only in code and message, 500 here against 400 there.
        cancel(500, "cancel from release");
        if (LogUtils.isEnabled) {
            LogUtils.d("  [AdNetwork]  release() invoked.");
        }
    }

    @Override
    public void timeout() {
        if (LogUtils.isEnabled) {
            LogUtils.d("  [AdNetwork]  timeout() invoked.");
        }
        // Ends in the CANCEL state like any cancel; this path never sets TIMEOUT.
        cancel(400, "timeout");
    }
}
