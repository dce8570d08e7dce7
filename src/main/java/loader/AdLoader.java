/*
 * Fetches one ad for a position over HTTP and turns the first entry of the server's "ads" array
 * into an ad object. load reads the ad URL from AdEngine, adds posId and appId as query
 * parameters, then runs get and parseAd on the shared thread pool and reports through the
 * LoadCallback. parseAd copies the JSON fields onto the ad, with list gathering each tracking URL
 * array. Every failure ends in deliverFailure with a negative code: -2003 before any request,
 * -2004 when no ad comes back, -2005 for any exception during the request or parsing.
 */
package loader;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.calrizo.ad.model.ActionInfo;
import com.calrizo.ad.model.AdConfig;
import com.calrizo.ad.model.BaseAd;
import com.calrizo.ad.model.NativeAdView;
import com.calrizo.ad.model.TrackUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import engine.AdEngine;
import request.LoadCallback;
import sdkcore.SdkCore;

/**
 * Requests one ad for a position from the calrizo ad server (the URL of the engine's slot
 * configuration) and builds it: a {@link NativeAdView} when the ad has a video, else a
 * {@link BaseAd}.
 */
public class AdLoader {
    /**
     * A cached pool starts threads as loads arrive and reuses idle ones, so concurrent loads do
     * not wait on each other.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void load(Context context, String posId, LoadCallback callback) {
        String adUrl = AdEngine.getInstance().getAdUrl();
        // This check runs on the caller's thread, so -2003 is delivered synchronously; every other
        // outcome arrives on a pool thread.
        if (TextUtils.isEmpty(adUrl)) {
            callback.deliverFailure(-2003, "广告服务未配置");
            return;
        }
        String url = Uri.parse(adUrl).buildUpon()
                .appendQueryParameter("posId", posId)
                .appendQueryParameter("appId", String.valueOf(SdkCore.getInstance().getAppId()))
                .build().toString();
        // Everything inside runs on a pool thread, so the callback's deliver methods must cope
        // with being called off the main thread.
        EXECUTOR.execute(() -> {
            try {
                JSONObject response = new JSONObject(get(url));
                JSONArray ads = response.optJSONArray("ads");
                // A missing "ads" key and an empty array are treated alike; when there are several
                // ads, only index 0 is used.
                if (ads == null || ads.length() == 0) {
                    callback.deliverFailure(-2004, "无广告返回");
                    return;
                }
                callback.deliverSuccess(parseAd(ads.getJSONObject(0), posId));
            } catch (Exception e) {
                callback.deliverFailure(-2005, "广告请求失败: " + e.getMessage());
            }
        });
    }

    public static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connect and read are each limited to 10 seconds, in milliseconds.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // Integer division picks the status class: 404 / 100 = 4 throws, while 200 through 299
            // all give 2 and pass.
            if (connection.getResponseCode() / 100 != 2) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                // The body is decoded as UTF-8 whatever charset the server declares.
                return out.toString("UTF-8");
            }
        } finally {
            // Runs on success and on every exception, including the HTTP status exception thrown
            // above.
            connection.disconnect();
        }
    }

    public static BaseAd parseAd(JSONObject json, String posId) {
        BaseAd ad;
        String videoUrl = json.optString("videoUrl");
        // A non-empty videoUrl selects the video ad type. optString returns "" for a missing key,
        // so an ad without video becomes a plain BaseAd.
        if (!TextUtils.isEmpty(videoUrl)) {
            ad = new NativeAdView.Builder().setShareUrl(videoUrl).setCoverUrl(json.optString("coverUrl")).build();
        } else {
            ad = new BaseAd();
        }
        ad.slotId = posId;
        ad.sessionId = json.optString("requestId");
        ad.creativeId = json.optString("creativeId");
        ad.title = json.optString("title");
        ad.desc = json.optString("desc");
        ad.creativeUrl = json.optString("imageUrl");
        ad.displayName = json.optString("appName");
        ad.packageName = json.optString("packageName");
        ad.downloadUrl = json.optString("downloadUrl");
        ad.actionText = json.optString("actionText");
        ad.source = json.optString("source");
        ad.adTarget = json.optString("target");
        ad.bidPrice = json.optInt("price");
        // A missing template defaults to 1. The other optInt fields fall back to 0, and missing
        // string fields become "".
        ad.templateStyle = json.optInt("template", 1);
        ad.interactType = json.optInt("interactType");
        ad.interactSubType = json.optInt("interactSubType");
        ad.configShakeRaft = json.optDouble("shakeRaft", 0);
        long expireSeconds = json.optLong("expireSeconds");
        // The lifetime is turned into an absolute time: expireSeconds 300 gives now + 300000 ms. A
        // missing, zero or negative value stores 0.
        ad.expireTime = expireSeconds > 0 ? System.currentTimeMillis() + expireSeconds * 1000 : 0;
        ad.adConfig = new AdConfig.Builder().setIconUrl(json.optString("iconUrl")).setTitle(ad.title).build();
        ad.actionInfo = new ActionInfo.Builder().setLandingUrl(json.optString("landingUrl"))
                .setDeepLink(json.optString("deepLink")).build();
        JSONObject track = json.optJSONObject("track");
        // trackUrls is only assigned when the JSON has a "track" object.
        if (track != null) {
            TrackUrls trackUrls = new TrackUrls.Builder()
                    .setExposeUrls(list(track, "expose"))
                    .setClickUrls(list(track, "click"))
                    .setCloseUrls(list(track, "close"))
                    // The video events go into the lists VideoAdView's getters read them from.
                    .setViewUrls(list(track, "cacheComplete"))
                    .setProgress75Urls(list(track, "prepared"))
                    .setOpenUrls(list(track, "start"))
                    .setSkipUrls(list(track, "quarter"))
                    .setResumeUrls(list(track, "half"))
                    .setPlayUrls(list(track, "threeQuarter"))
                    .setPauseUrls(list(track, "complete"))
                    .setExtraUrls(list(track, "pause"))
                    .setFinishUrls(list(track, "resume"))
                    .setCompleteUrls(list(track, "error"))
                    .setReplayUrls(list(track, "replay"))
                    .build();
            trackUrls.setBidPrice(ad.bidPrice);
            ad.trackUrls = trackUrls;
        }
        return ad;
    }

    /**
     * Always returns a list, never null: a missing or non-array key gives an empty one. optString
     * turns non-string elements into their text form.
     */
    public static List<String> list(JSONObject json, String name) {
        List<String> urls = new ArrayList<>();
        JSONArray array = json.optJSONArray(name);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                urls.add(array.optString(i));
            }
        }
        return urls;
    }
}
