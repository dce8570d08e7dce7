/*
 * Opens a URL in the advertising library's WebViewActivity, passing it as the "web_url" extra; a
 * null activity or URL is logged and then ignored.
 */
package app.web;

import android.app.Activity;
import android.content.Intent;

import com.talvatra.commonlib.advertise.common.feature.web.view.WebViewActivity;
import com.talvatra.commonlib.advertise.common.util.LogUtils;

public class WebLauncher {
    public static final boolean debug = false;
    public static final String logTag = "WebLauncher";

    public static void open(@SuppressWarnings("SameParameterValue") Activity activity, String url) {
        LogUtils.d(logTag, activity + " --- " + url);
        if (activity != null && url != null) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("web_url", url);
            activity.startActivity(intent);
        }
    }
}
