package app.imageutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Toolbox helpers. Only the members the toolbox tools call are here: dp to pixels, saving a
 * bitmap as a PNG under the app's external cache, where StorageHelper.saveToDownloadsAsync takes
 * it from (the part of the path after "cache/" becomes the folder under Downloads), the proxy
 * check and the kill switch the network tools ask before they send.
 */
public final class AppPrefs {
    private AppPrefs() {
    }

    /**
     * True when the device sends http traffic through a proxy (a capture tool, as the tools'
     * message "请关闭代理或者抓包软件" says); the tools then send nothing.
     */
    public static boolean isProxyEnabled(Context context) {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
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
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Writes bitmap to cache/dir/name and returns the file's path, or null when it cannot be
     * written.
     */
    public static String saveImage(Context context, Bitmap bitmap, String dir, String name) {
        File cache = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(cache.getAbsolutePath() + dir, name);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
