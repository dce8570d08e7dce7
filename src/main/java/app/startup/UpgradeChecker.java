/*
 * Fetches upgrade info and, when the China entry reports a versionCode above 1000025, shows an
 * upgrade dialog in the given activity and sets "key.has.new.version". showDialog gates only the
 * feedback toasts for errors and for being up to date. The upgrade dialog appears whenever a newer
 * version is found. Confirming the dialog opens the market when the entry has no APK URL.
 * Otherwise, on a PermissionActivity, it asks for storage permission and then downloads the APK.
 */
package app.startup;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.talvatra.mesure.R;
import com.talvatra.mesure.activity.PermissionActivity;
import com.talvatra.mesure.model.bean.UpgradeInfo;

import app.core.ApkDownloadTask;
import app.support.SpUtil;
import app.support.HttpUtil;
import app.support.LocationHelper;
import app.support.MarketLauncher;
import app.support.ResponseListener;
import app.support.UrlConfig;

public class UpgradeChecker implements Runnable{
    public final Activity activity;
    public boolean showDialog;
    public Gson gson = new Gson();
    public UpgradeChecker(Activity activity, boolean showDialog){
        // Reset at construction, so the flag is true only after this check has shown an upgrade
        // dialog.
        SpUtil.putBoolean("key.has.new.version", false);
        this.activity = activity;
        this.showDialog = showDialog;
    }

    @Override public void run() {
        HttpUtil.getAsync(UrlConfig.upgradeUrl, new ResponseListener() {
            @Override public void onSuccess(String response) {
                // With no activity nothing can be shown, so the response is dropped.
                if (activity == null) {
                    if (showDialog && activity != null){
                          Toast.makeText(activity, activity.getString(R.string.network_error), Toast.LENGTH_LONG).show();
                    }
                    return;
                }

                UpgradeInfo upgradeInfo = gson.fromJson(response, UpgradeInfo.class);
                if (upgradeInfo == null) {
                    if (showDialog){
                        Toast.makeText(activity, activity.getString(R.string.network_error), Toast.LENGTH_LONG).show();
                    }
                    return;
                }

                UpgradeInfo.UpGradeContentBean upGradeContent = upgradeInfo.upGradeInChina;
                // Only the China entry is read; a missing entry is reported with the same
                // network-error toast as a failed parse.
                if (upGradeContent == null) {
                    if (showDialog){
                        Toast.makeText(activity, activity.getString(R.string.network_error), Toast.LENGTH_LONG).show();
                    }
                    return;
                }

                boolean isChinese = LocationHelper.isChineseLocale(activity);
                // The locale picks between the Chinese and English text of the same entry.
                String upgradeDesc = isChinese ? upGradeContent.contentZh : upGradeContent.contentEn;
                String apkUrl = upGradeContent.apkUrl;
                boolean isForce = upGradeContent.isForce;
                // Strictly greater: 1000026 shows the dialog, while 1000025 falls to the "current
                // version is new" toast when showDialog is set.
                if (upGradeContent.versionCode > 1000025) {
                    // Not cancelable, so back presses and outside taps do nothing; a forced
                    // upgrade also gets no Cancel button, leaving OK as the only exit.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                            .setMessage(upgradeDesc)
                            .setTitle(R.string.upgrade_notice)
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok, (dialog, which) -> {
                                downloadUpgrade(apkUrl, activity, dialog, which);
                            });
                    if (!isForce) {
                        builder.setNegativeButton(R.string.cancel, DismissClickListener.INSTANCE);
                    }
                    builder.show();
                    // Set once the dialog is shown, whatever the user then chooses.
                    SpUtil.putBoolean("key.has.new.version", true);
                }
                else {
                    if (showDialog){
                        Toast.makeText(activity, activity.getString(R.string.current_version_is_new), Toast.LENGTH_LONG).show();
                    }
                }
            }

            // The dialog is dismissed first on every path, including the silent return for an
            // activity that is not a PermissionActivity.
            private void downloadUpgrade(final String apkUrl, final Activity activity, DialogInterface dialog, int which) {
                dialog.dismiss();

                if (TextUtils.isEmpty(apkUrl)) {
                    MarketLauncher.launch(activity);
                    return;
                }

                PermissionActivity permissionActivity = null;
                if (activity instanceof PermissionActivity) {
                    permissionActivity = (PermissionActivity) activity;
                }
                if (permissionActivity == null) return;

                final PermissionActivity finalActivity = permissionActivity;
                ((PermissionActivity) activity).checkExternalStoragePermissionAndRequest(new Runnable() {
                    @Override public void run() {
                        // run is called directly, so the download executes on whichever thread
                        // delivers the permission-granted callback.
                        new ApkDownloadTask(apkUrl, false, true).run();
                    }
                }, new Runnable() {
                    @Override public void run() {
                        // Permission denied: a short toast, and no download.
                        Toast.makeText(finalActivity, R.string.no_storage_permission, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // Failure toast only when feedback was requested.
            @Override public void onFailure() {
                if (showDialog && activity != null){
                    Toast.makeText(activity, activity.getString(R.string.network_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
