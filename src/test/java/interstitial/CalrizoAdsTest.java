package interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calrizo.R;
import com.calrizo.ad.model.AdResponse;
import com.calrizo.ad.model.AdSlot;
import com.calrizo.ad.model.AdSource;
import com.calrizo.ad.model.NativeAdView;
import com.calrizo.sensor.PlayerCoverView;
import com.calrizo.sensor.ShakeView;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.base.AdData;
import app.ads.InterstitialAd;
import engine.AdEngine;
import error.AdError2;
import listener.InterstitialListener;
import loader.AdLoader;

/** The calrizo interstitial shows its picture and a shake clicks it; the video ad tracks its quarters; the reward video needs a video and rewards its end. */
@RunWith(RobolectricTestRunner.class)
public class CalrizoAdsTest {
    final List<String> hits = new CopyOnWriteArrayList<>();
    HttpServer server;
    String base;
    volatile String adJson = "{}";

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.add(path);
            byte[] body = path.equals("/ad") ? adJson.getBytes(StandardCharsets.UTF_8) : new byte[0];
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 204, body.length > 0 ? body.length : -1);
            if (body.length > 0) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    void configureSlot(String posId) {
        Map<String, AdSlot> slots = new HashMap<>();
        slots.put(posId, new AdSlot(posId, "code1", false, 0, 0, 0, null, "ad", 0, 1, 0,
                Collections.singletonList(new AdSource(posId, "calrizo", "")), 3000, 0));
        AdResponse config = new AdResponse("1", "mesure", posId, 1, 3000, "", "", null, 1, base + "/ad", 1);
        config.setAdMap(slots);
        AdEngine.getInstance().setConfig(config);
    }

    /** Loads the slot's interstitial as its host does (exposed), shows it and waits for its exposure; returns the listener's events. */
    List<String> showInterstitial(String posId) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new CopyOnWriteArrayList<>();
        final AdData[] received = new AdData[1];
        InterstitialAd interstitial = new InterstitialAd(activity);
        interstitial.setExposed(true);
        interstitial.setAdSpec(new InterstitialListener() {
            public void onAdReceive(ads.wrapper.InterstitialAd ad) { received[0] = ad; }
            public void onAdExpose(AdData ad) { events.add("expose"); }
            public void onAdClick(AdData ad) { events.add("click"); }
            public void onAdClose(AdData ad) { events.add("close"); }
            public void onAdFailed(AdError2 error) { events.add("failed " + error); }
        });
        interstitial.loadAd(posId);
        waitFor(() -> received[0] != null);
        assertNotNull(events.toString(), received[0]);
        ((ads.wrapper.InterstitialAd) received[0]).show(activity);
        waitFor(() -> events.contains("expose"));
        return events;
    }

    int count(String path) {
        return Collections.frequency(hits, path);
    }

    @Test
    public void interstitialShowsItsPictureAndAShakeClicksIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File picture = new File(context.getCacheDir(), "ad.png");
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        adJson = new JSONObject().put("ads", new org.json.JSONArray().put(new JSONObject()
                .put("title", "Ad title").put("imageUrl", picture.getAbsolutePath())
                .put("template", 1).put("interactType", 1).put("landingUrl", "https://landing.example/page")
                .put("track", new JSONObject().put("click", new org.json.JSONArray().put(base + "/click"))
                        .put("expose", new org.json.JSONArray().put(base + "/expose"))))).toString();
        configureSlot("pos1");
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));

        List<String> events = showInterstitial("pos1");
        ImageView pic = ShadowDialog.getLatestDialog().findViewById(R.id.calrizo_interstitial_iv_pic);
        assertNotNull(pic.getDrawable());
        assertTrue(events.toString(), events.contains("expose"));
        // Taken off its container and put back (as a recycled item is), the shake view still reports shakes.
        ViewGroup interact = ShadowDialog.getLatestDialog().findViewById(R.id.calrizo_rl_ad_interact);
        ShakeView shakeView = (ShakeView) interact.getChildAt(interact.getChildCount() - 1);
        ViewGroup.LayoutParams params = shakeView.getLayoutParams();
        interact.removeView(shakeView);
        interact.addView(shakeView, params);

        // Two accelerometer readings far apart are a shake.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{0f, 0f, 9.8f}).build());
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{20f, 0f, 9.8f}).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> count("/click") == 1);

        assertEquals(Collections.singletonList("click"), events.subList(events.indexOf("expose") + 1, events.size()));
        assertEquals(1, count("/click"));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://landing.example/page", opened.getDataString());
    }

    @Test
    public void aTwistPastTheAdsAngleClicksTheRotateInterstitial() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File picture = new File(context.getCacheDir(), "ad.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // rotate (5), subtype 52: the twist view; shakeRaft 13 is a 24 degree twist
        adJson = new JSONObject().put("ads", new org.json.JSONArray().put(new JSONObject()
                .put("imageUrl", picture.getAbsolutePath()).put("template", 1).put("interactType", 5)
                .put("interactSubType", 52).put("shakeRaft", 13).put("landingUrl", "https://landing.example/page")
                .put("track", new JSONObject().put("click", new org.json.JSONArray().put(base + "/click"))))).toString();
        configureSlot("pos4");
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        List<String> events = showInterstitial("pos4");

        // turning at 60 degrees a second, read every 0.1 s: 18 degrees after 0.3 s, 30 after 0.5 s
        for (int i = 0; i <= 5; i++) {
            if (i == 4) {
                assertEquals(events.toString(), -1, events.indexOf("click"));
            }
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE))
                    .setValues(new float[]{0f, (float) Math.toRadians(60), 0f}).setTimestamp(1_000_000_000L + i * 100_000_000L).build());
        }
        waitFor(() -> count("/click") == 1);

        assertEquals(Collections.singletonList("click"), events.subList(events.indexOf("expose") + 1, events.size()));
    }

    @Test
    public void videoAdViewReportsStartAndQuartersOnce() throws Exception {
        String video = "/data/ad-video.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(4000, 0));
        JSONObject track = new JSONObject();
        for (String event : new String[]{"start", "quarter", "half", "threeQuarter", "complete"}) {
            track.put(event, new org.json.JSONArray().put(base + "/" + event));
        }
        NativeAdView ad = (NativeAdView) AdLoader.parseAd(new JSONObject().put("videoUrl", video).put("track", track), "pos2");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        PlayerCoverView view = (PlayerCoverView) ad.createAutoPlayView(activity, true);
        container.addView(view);

        view.videoView.startPlay();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        waitFor(() -> hits.size() >= 5);

        for (String event : new String[]{"/start", "/quarter", "/half", "/threeQuarter", "/complete"}) {
            assertEquals(event + " in " + hits, 1, count(event));
        }
    }

    @Test
    public void rewardVideoRefusesAPictureAdAndRewardsAVideoPlayedToItsEnd() throws Exception {
        String video = "/data/reward.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(2000, 0));
        configureSlot("pos3");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new CopyOnWriteArrayList<>();
        final ads.wrapper.RewardVideoAd[] received = new ads.wrapper.RewardVideoAd[1];
        listener.RewardVideoListener listener = new listener.RewardVideoListener() {
            public void onAdReceive(ads.wrapper.RewardVideoAd ad) { received[0] = ad; }
            public void onAdExpose(AdData ad) { events.add("expose"); }
            public void onAdClick(AdData ad) { events.add("click"); }
            public void onAdClose(AdData ad) { events.add("close"); }
            public void onAdFailed(AdError2 error) { events.add("failed " + error.getCode()); }
            public void onVideoCached(AdData ad) { events.add("cached"); }
            public void onAdReward(AdData ad) { events.add("reward"); }
        };

        adJson = "{\"ads\":[{\"title\":\"picture only\",\"imageUrl\":\"/data/a.png\"}]}";
        app.ads.RewardVideoAd pictureAd = new app.ads.RewardVideoAd(activity);
        pictureAd.setAdSpec(listener);
        pictureAd.loadAd("pos3");
        waitFor(() -> !events.isEmpty());
        assertEquals(Collections.singletonList("failed -2121"), events);

        events.clear();
        adJson = "{\"ads\":[{\"title\":\"video\",\"videoUrl\":\"" + video + "\"}]}";
        app.ads.RewardVideoAd videoAd = new app.ads.RewardVideoAd(activity);
        videoAd.setReady(true);
        videoAd.setAdSpec(listener);
        videoAd.loadAd("pos3");
        waitFor(() -> received[0] != null);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        PlayerCoverView view = (PlayerCoverView) received[0].renderView(container);
        view.videoView.startPlay();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));

        assertEquals(java.util.Arrays.asList("expose", "reward"), events);
    }
}
