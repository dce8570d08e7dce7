/*
 * Keeps two ad-close flags in shared preferences in step with a remote config. The constructor
 * writes defaults (closed in China, open elsewhere), then run fetches the ad config URL
 * asynchronously. It overwrites each flag the response carries, and forces the China flag closed
 * when the flavor list holds "upgrade" at version 1000025. It then posts an AdConfigChangedEvent
 * so listeners reread the flags. On failure this class writes nothing more, so the constructor's
 * defaults remain.
 */
package app.startup;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.talvatra.mesure.model.bean.AdInfo;

import java.util.List;

import app.event.AdConfigChangedEvent;
import app.support.SpUtil;
import app.support.HttpUtil;
import app.support.ResponseListener;
import app.support.UrlConfig;
import text.TextBuilder;

public class AdConfigFetcher implements Runnable{
    public Gson gson = new Gson();
    public final String tag = getClass().getSimpleName();

    public AdConfigFetcher() {
        // Defaults are written before any fetch, so readers find a value even if run is never
        // called or the request fails.
        applyDefaults();
    }

    public final void applyDefaults() {
        SpUtil.putBoolean("key.is.ad.close.in.china", true);
        SpUtil.putBoolean("key.is.ad.close.in.world", false);
    }

    @Override
    public void run() {
        Log.d(tag, TextBuilder.create("run: Urls.CHECK_AD").append(UrlConfig.adConfigUrl).toString());
        HttpUtil.getAsync(UrlConfig.adConfigUrl, new ResponseListener() {
            @Override public void onSuccess(String response) {
                AdInfo adInfo = gson.fromJson(response, AdInfo.class);
                // Gson yields null for an empty body; then no flag changes and no event is posted.
                if (adInfo == null) return;

                AdInfo.AdOpenInChinaBean adOpenInChina = adInfo.adOpenInChina;
                if (adOpenInChina != null) {
                    SpUtil.putBoolean("key.is.ad.close.in.china", adOpenInChina.isClose);
                }

                AdInfo.AdOpenInWorldBean adOpenInWorld = adInfo.adOpenInWorld;
                if (adOpenInWorld != null) {
                    SpUtil.putBoolean("key.is.ad.close.in.world", adOpenInWorld.isClose);
                }

                List<AdInfo.CloseFlavorVersionBean> closeFlavorVersion = adInfo.closeFlavorVersion;
                if (closeFlavorVersion != null && closeFlavorVersion.size() > 0) {
                    for (int i = 0; i < closeFlavorVersion.size(); i++) {
                        AdInfo.CloseFlavorVersionBean bean = closeFlavorVersion.get(i);
                        // The first entry with flavor "upgrade" and version 1000025 forces the
                        // China flag true even if adOpenInChina said false, and stops the loop.
                        // For example, adOpenInChina.isClose=false plus such an entry ends as
                        // true.
                        if (TextUtils.equals(bean.flavor, "upgrade") && 1000025L == bean.version) {
                            SpUtil.putBoolean("key.is.ad.close.in.china", true);
                            break;
                        }
                    }
                }
                // Posted only after every flag is written, so subscribers read the final values.
                org.greenrobot.eventbus.EventBus.getDefault().post(new AdConfigChangedEvent());
            }

            @Override public void onFailure() { }
        });
    }
}
