package app.imageutil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.talvatra.lib.arouter.CarDealerRouter;
import com.talvatra.lib.arouter.service.module.IModuleAccount;
import com.talvatra.lib.arouter.vo.ConsumeEnergyPointReqVO;
import com.talvatra.lib.common.util.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import app.util.StorageHelper;
import es.dmoral.toasty.Toasty;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Toolbox helpers. Only the members the toolbox tools call are here: dp to pixels, saving a
 * bitmap as a PNG under the app's external cache, where StorageHelper.saveToDownloadsAsync takes
 * it from (the part of the path after "cache/" becomes the folder under Downloads), the proxy
 * check and the kill switch the network tools ask before they send, the save dialog that downloads
 * a picture or song to Downloads (spending energy points first when it is given an action code),
 * the error message dialog and the player's time format.
 */
public final class AppPrefs {
    private AppPrefs() {
    }

    /**
     * True when the device sends http traffic through a proxy (a capture tool, as the tools'
     * message "请关闭代理或者抓包软件" says); the tools then send nothing.
     */
    public static boolean isProxyEnabled(Context context) {
        // Reads the JVM proxy properties, so only an http proxy set there counts.
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        // A port of "-1" counts as no proxy.
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port) && !"-1".equals(port);
    }

    /**
     * The toolbox's kill switch: while it answers true the network tools send nothing and
     * FirstActivity stays on its splash. Nothing in the code says what it checks (no setting,
     * server answer or caller names one), so it never blocks.
     */
    public static boolean isBlocked(Context context) {
        return false;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5f rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, which is
        // 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Writes bitmap to cache/dir/name and returns the file's path, or null when it cannot be
     * written.
     */
    public static String saveImage(Context context, Bitmap bitmap, String dir, String name) {
        // Falls back to the internal cache when there is no external one.
        File cache = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // dir is appended as it is, so it must start with a separator: "/img" gives
        // cache/img/name.
        File file = new File(cache.getAbsolutePath() + dir, name);
        File parent = file.getParentFile();
        // A folder that cannot be made gives null, not an exception.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless; the quality of 100 does not change the output.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The save dialog without an action code: the file is saved for free. */
    public static void showSaveDialog(Context context, String title, String message, String url, String dir, String name) {
        showSaveDialog(context, title, message, url, dir, name, null);
    }

    /**
     * Asks before saving url as Downloads/dir/name. With an action code the energy points for that
     * action are spent first (IModuleAccount.consumeEnergyPoint) and nothing is saved unless that
     * gives a result.
     */
    public static void showSaveDialog(Context context, String title, String message, String url, String dir, String name, String actionCode) {
        new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", (dialog, which) -> {
                    if (actionCode == null) {
                        // Casts context to Activity, so the dialog must be shown from an activity.
                        download((Activity) context, url, dir, name);
                        return;
                    }
                    IModuleAccount account = CarDealerRouter.getInstance().getService(IModuleAccount.class);
                    // With no account service nothing happens and no message is shown.
                    if (account != null) {
                        account.consumeEnergyPoint(context, new ConsumeEnergyPointReqVO(actionCode), (result, code) -> {
                            // A null result saves nothing; code is not looked at.
                            if (result != null) {
                                download((Activity) context, url, dir, name);
                            }
                        });
                    }
                })
                .show();
    }

    /** Downloads url into the cache's dir/name, then hands it to StorageHelper for Downloads. */
    private static void download(Activity activity, String url, String dir, String name) {
        // Every path below dismisses this loading dialog on the UI thread.
        LoadingDialog.showLoading(activity);
        // execute blocks, so the network and disk work runs off the main thread.
        new Thread(() -> {
            File cache = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
            File file = new File(cache.getAbsolutePath() + dir, name);
            boolean saved = false;
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx answer, a missing body or a folder that cannot be made leaves saved
                // false.
                if (response.isSuccessful() && response.body() != null && (file.getParentFile().exists() || file.getParentFile().mkdirs())) {
                    try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int read; (read = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, read);
                        }
                    }
                    saved = true;
                }
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            // An effectively final copy, so the lambda can use it.
            boolean done = saved;
            activity.runOnUiThread(() -> {
                if (!done) {
                    LoadingDialog.dismissLoading();
                    Toasty.error(activity, "下载出错,请稍后重试", Toast.LENGTH_SHORT, true).show();
                    return;
                }
                // The loading dialog stays up until StorageHelper reports the final path.
                StorageHelper.saveToDownloadsAsync(activity, file.getAbsolutePath(), path -> {
                    LoadingDialog.dismissLoading();
                    Toasty.success(activity, "已保存到：" + path, Toast.LENGTH_SHORT, true).show();
                });
            });
        }).start();
    }

    /** An error message in a dialog with one button. */
    public static void showMessage(Activity activity, String title, String message) {
        new MaterialAlertDialogBuilder(activity).setTitle(title).setMessage(message).setPositiveButton("确定", null).show();
    }

    /** Milliseconds as mm:ss (the music player's positions and lyric times). */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        // Minutes are not capped at 59: 3 725 000 ms gives "62:05".
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
