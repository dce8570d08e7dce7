/*
 * Caches a remote business config in shared preferences. The constructor resets four keys to empty
 * strings, then run fetches the config URL asynchronously. The two URLs are stored only when
 * non-empty. Each promote list is stored as a Gson JSON array string only when it has entries. A
 * BizConfigChangedEvent is then posted. A field missing from the response leaves its key at the
 * value the constructor wrote.
 */
package app.startup;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talvatra.mesure.model.bean.BizConfig;

import java.util.List;

import app.event.BizConfigChangedEvent;
import app.support.SpUtil;
import app.support.HttpUtil;
import app.support.ResponseListener;
import app.support.UrlConfig;

public class BizConfigFetcher implements Runnable {
    public Gson gson;

    public BizConfigFetcher() {
        gson = new Gson();
        // Runs on every construction, so values cached by an earlier fetch are cleared before the
        // new response lands.
        applyDefaults();
    }

    public final void applyDefaults() {
        SpUtil.putString("key.url.ar.core", "");
        SpUtil.putString("key.url.ar.xapk", "");
        SpUtil.putString("key.promote.url.cn", "");
        SpUtil.putString("key.promote.url.sea", "");
    }

    @Override public void run() {
        HttpUtil.getAsync(UrlConfig.configUrl, new ResponseListener() {
            @Override public void onSuccess(String response) {
                BizConfig config = gson.fromJson(response, BizConfig.class);
                if (config == null) return;

                String xapp = config.ArCoreUrl;
                // An empty or missing field skips the write and keeps the key's current value.
                if (!TextUtils.isEmpty(xapp)) {
                    SpUtil.putString("key.url.ar.core", xapp);
                }
                String xaInstaller = config.XApkInstallerUrl;
                if (!TextUtils.isEmpty(xaInstaller)) {
                    SpUtil.putString("key.url.ar.xapk", xaInstaller);
                }
                List<BizConfig.PromoteUrlBean> promoteUrlCn = config.promoteUrlCn;
                if (promoteUrlCn != null && promoteUrlCn.size() > 0) {
                    // The list is re-serialized so it fits in one string preference; readers can
                    // parse it back into a PromoteUrlBean list with Gson.
                    String promoteUrlCnString = gson.toJson(promoteUrlCn);
                    if (!TextUtils.isEmpty(promoteUrlCnString)) {
                        SpUtil.putString("key.promote.url.cn", promoteUrlCnString);
                    }
                }
                List<BizConfig.PromoteUrlBean> promoteUrlSea = config.promoteUrlSea;
                if (promoteUrlSea != null && promoteUrlSea.size() > 0) {
                    String promoteUrlSeaString = gson.toJson(promoteUrlSea);
                    if (!TextUtils.isEmpty(promoteUrlSeaString)) {
                        SpUtil.putString("key.promote.url.sea", promoteUrlSeaString);
                    }
                }
                // Posted whenever parsing gave a non-null config, even if no key was written.
                org.greenrobot.eventbus.EventBus.getDefault().post(new BizConfigChangedEvent());
            }

            // On failure no event is posted and the defaults stay.
            @Override public void onFailure() { }
        });
    }

}
