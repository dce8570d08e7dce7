/*
 * Turns a TextView into an app-download button driven by AdDownloadManager. setup must run first:
 * it stores the ParamBean and sets the text from installed, downloading or downloaded state.
 * onDownloadClick refreshes the installed flag, showing a toast for a since-removed app or a
 * running download, then either downloads at once or, on a non-Wi-Fi network, first shows a
 * confirm dialog once. bindDownload registers a download callback keyed by URL, which
 * onDetachedFromWindow removes.
 */
package com.talvatra.commonlib.advertise.common.download.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import app.download.callback.DownloadCallback;
import app.ad.download.AdDownloadManager;
import app.common.NetworkUtils;

import com.talvatra.commonlib.advertise.R;
import com.talvatra.commonlib.advertise.common.download.bean.ParamBean;
import com.talvatra.commonlib.advertise.common.download.bean.ReportParamBean;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.common.widget.ConfirmDialog;

import sdk.startup.SdkConfig2;

public class SystemDownloadWidget extends TextView {

    public static final String TAG = "SystemDownloadWidget";
    /**
     * Set by bindDownload; invoked through invokeCallback with true when the non-Wi-Fi dialog
     * opens and with false once the user answers it.
     */
    public DownloadCallback downloadCallback;
    public static final boolean DEBUG = LogUtils.isEnabled;
    public ParamBean paramBean;
    public Context context;

    public SystemDownloadWidget(Context context) {
        this(context, null);
    }

    public SystemDownloadWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SystemDownloadWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SystemDownloadWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    /**
     * An empty URL returns early and leaves any earlier callback in place. onDetachedFromWindow
     * unregisters by paramBean's download URL, so the URL passed here should be that same one for
     * the listener to be removed.
     */
    public void bindDownload(String url, DownloadCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        this.downloadCallback = callback;
        //注册下载回调
        AdDownloadManager.getInstance().registerListener(url, downloadCallback);
    }

    //检查安装状态，吐司提醒
    public final void checkInstallState() {
        // Compares the stored installed flag with a fresh PackageManager check; paramBean must be
        // non-null here, which onDownloadClick ensures before calling.
        boolean isInstalled = paramBean.isInstalled();
        boolean newIsInstalled = ParamBean.isAppInstalled(paramBean);
        LogUtils.d(TAG, "isInstalled:" + isInstalled + ",newIsInstalled:" + newIsInstalled);
        // Installed before but not now: if the downloaded file still exists, prompt to install it,
        // otherwise prompt to download again. Example: stored true, fresh false, file present
        // gives the install toast.
        if (isInstalled && !newIsInstalled) {
            if (AdDownloadManager.getInstance().isDownloadedAndExists(paramBean)) {
                Toast.makeText(SdkConfig2.getInstance().getAppContext(), R.string.openad_reward_download_2install, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SdkConfig2.getInstance().getAppContext(), R.string.openad_reward_download_again, Toast.LENGTH_SHORT).show();
            }
        } else if (AdDownloadManager.getInstance().isDownloading(paramBean)) {
            LogUtils.d("SystemDownloadWidget", "called  downloading toast:");
            Toast.makeText(SdkConfig2.getInstance().getAppContext(), R.string.openad_reward_downloading, Toast.LENGTH_SHORT).show();
        }
        // Stores the fresh result so the isInstalled test in onDownloadClick sees the current
        // device state.
        paramBean.setInstalled(newIsInstalled);
    }

    //更新按钮文字
    public final void updateButtonText(boolean newIsInstalled) {
        // Priority is installed, then downloading, then downloaded; when none applies the method
        // returns before setText, so the button keeps its current text and -1 is never used as a
        // resource id.
        int textResId = -1;
        if (newIsInstalled) {//当前点击事件引发或者更新时，发现已安装则更新状态
            paramBean.setInstalled(newIsInstalled);
            textResId = R.string.openad_reward_ad_open;
        } else if (AdDownloadManager.getInstance().isDownloading(paramBean)) {
            textResId = R.string.openad_reward_downloading;
        } else if (AdDownloadManager.getInstance().isDownloadedAndExists(paramBean)) {
            textResId = R.string.openad_reward_download_succ;
        } else {
            return;
        }
        setText(textResId);
    }


    /*
     * 给下载按钮加样式
     * */
    public void applyStyle() {
        setBackgroundResource(R.drawable.openad_bg_corner14_gradient);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //界面被销毁了，取消回调
        if (paramBean != null && !TextUtils.isEmpty(paramBean.getDownloadUrl())) {
            AdDownloadManager.getInstance().unregisterListener(paramBean.getDownloadUrl());
        }
    }

    /*
     * 提供给使用者 初始化调用，操作bean在此实现
     * */
    public void setup(ParamBean paramBean) {
        this.paramBean = paramBean;
        // Queries PackageManager once and lets updateButtonText record a true result into the
        // bean.
        boolean isInstalled = ParamBean.isAppInstalled(paramBean);
        updateButtonText(isInstalled);
    }

    /*
     * 给外部使用者提供接口，响应点击事件
     * */
    public void onDownloadClick() {
        if (paramBean == null) {
            return;
        }
        // Runs first so paramBean.isInstalled below reflects the device's current state rather
        // than the value from setup.
        checkInstallState();
        // Any one condition skips the dialog; since wifiTipShown is set right after the dialog is
        // shown, the dialog appears at most once per bean, whichever button the user pressed.
        if (NetworkUtils.isWifiConnected(context.getApplicationContext())
                || paramBean.isInstalled()
                || AdDownloadManager.getInstance().isDownloadedAndExists(paramBean)
                || paramBean.isWifiTipShown()) {
            if (DEBUG) {
                LogUtils.d(TAG, "[system download] go to download right now.");
            }
            // 已安装/wifi/非首次/已下载直接安装,不弹窗，直接下载
            performDownload();
        } else {
            // With neither Wi-Fi nor any network nothing happens: no dialog, no download and no
            // callback.
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (DEBUG) {
                    LogUtils.d(TAG, "[system download] show not wifi tips dialog.");
                }
                //没有wifi，弹出提醒
                ConfirmDialog.Builder dialogBuilder = new ConfirmDialog.Builder();
                dialogBuilder.cancelable = false;
                dialogBuilder.content = context.getString(R.string.openad_wifi_tips_content);
                dialogBuilder.leftText = context.getString(R.string.openad_wifi_tips_cancel);
                dialogBuilder.rightText = context.getString(R.string.openad_wifi_tips_sure);
                dialogBuilder.listener = new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onClick(boolean isConfirm) {
                        if (DEBUG) {
                            LogUtils.d(TAG, "[system download]  clicked download.");
                        }
                        // The right (sure-labelled) button gives isConfirm false, and that is the
                        // branch that starts the download; the left (cancel-labelled) one gives true.
                        if (!isConfirm) {
                            performDownload();
                        }
                        applyWifiChoice(!isConfirm);
                        invokeCallback(false);
                    }
                };
                dialogBuilder.create(context).show();
                // show() returns without waiting, so the callback reports the dialog as open
                // straight away; the listener reports false after the user answers.
                invokeCallback(true);
                paramBean.setWifiTipShown(true);
            }
        }
    }

    /**
     * Starts the download through the manager, then refreshes the button using the stored
     * installed flag, which checkInstallState updated just before.
     */
    public final void performDownload() {
        //下载
        AdDownloadManager.getInstance().download(paramBean);
        //更新按钮文字（安装或更新场景）
        updateButtonText(paramBean.isInstalled());
    }

    // 唤起下载回调
    public final void invokeCallback(boolean isDialogShowing) {
        if (downloadCallback != null) {
            downloadCallback.onCompleted(isDialogShowing);
        }
    }

    // 仅读取上报参数，未做其他处理
    public final void applyWifiChoice(boolean isSureToDownload) {
        ReportParamBean reportParamBean = paramBean != null ? paramBean.getReportParam() : null;
    }

    public static boolean isDebugEnabled() {
        return DEBUG;
    }

    /**
     * Static delegates that call the matching instance method on the given widget; the widget must
     * not be null.
     */
    public static void performDownloadOn(SystemDownloadWidget widget) {
        widget.performDownload();
    }

    public static void applyWifiChoiceOn(SystemDownloadWidget widget, boolean isSureToDownload) {
        widget.applyWifiChoice(isSureToDownload);
    }

    public static void invokeCallbackOn(SystemDownloadWidget widget, boolean isDialogShowing) {
        widget.invokeCallback(isDialogShowing);
    }
}
