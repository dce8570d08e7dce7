/*
 * Drives MeituRewardVideoActivity and checks which listener callbacks it makes and where it goes
 * next. Each test first registers a recording proxy with the singleton RewardAdController. It then
 * puts the ad model in a Bundle into the singleton Holder, and only after that builds the
 * activity. Playback relies on ShadowMediaPlayer. Media info registered for the video URL lets the
 * shadow player prepare it. The tests fire its error and completion listeners by hand and idle the
 * main looper so the page's handling runs.
 */
package com.talvatra.commonlib.advertise.ads.reward.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.webkit.WebView;

import com.talvatra.commonlib.advertise.R;
import com.talvatra.commonlib.advertise.ads.reward.model.AdRewardModel;
import com.talvatra.commonlib.advertise.ads.reward.module.player.widget.MTRewardPlayerView;
import com.talvatra.commonlib.advertise.common.feature.web.view.WebViewActivity;
import com.talvatra.commonlib.advertise.data.core.reward.RewardVideoAdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.common.Holder;
import controller.RewardAdController;

@RunWith(RobolectricTestRunner.class)
public class MeituRewardVideoActivityTest {

    /** The method names the reward page calls on its listener, in order. */
    private List<String> recordEvents() {
        // Filled from the proxy as calls arrive; the caller reads it after driving the page.
        final List<String> events = new ArrayList<>();
        // A dynamic proxy implements the listener interface, so every callback is recorded by name
        // without a hand-written class.
        RewardAdController.Holder.getInstance().register((RewardVideoAdData.RewardAdInteractionListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{RewardVideoAdData.RewardAdInteractionListener.class},
                (proxy, method, args) -> {
                    events.add(method.getName());
                    // The recorded callbacks are expected to return nothing, so null is returned
                    // for each.
                    return null;
                }));
        return events;
    }

    /** The ad the page shows: a video on a refused host, with the given landing page. */
    /** The page, with the platform player able to play the model's video. */
    private static MeituRewardVideoActivity showPageWithPlayableVideo() {
        // Tells the shadow player the video at this URL lasts 30000 ms and prepares after a 0 ms
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/video.mp4"), new ShadowMediaPlayer.MediaInfo(30000, 0));
        return Robolectric.buildActivity(MeituRewardVideoActivity.class).setup().get();
    }

    /**
     * The page reads its model from the Holder singleton, so this must run before the activity is
     * built.
     */
    private static void giveModel(String landingUrl) {
        Bundle bundle = new Bundle();
        // The landing URL passed in is the one the tap test later expects the web page to load;
        // the other tests pass null.
        bundle.putSerializable("AD_REWARD_MODEL", new AdRewardModel(null, AdRewardModel.AD_TARGET_LAND,
                "http://127.0.0.1:1/video.mp4", null, "t", "d", "b", landingUrl, null, null, null, null, null, "reward", 2));
        Holder.SingletonHolder.getInstance().setValue(bundle);
    }

    @Test
    public void playerReportsTheShowAndBackDoesNotCloseBeforeTheReward() {
        List<String> events = recordEvents();
        giveModel(null);

        MeituRewardVideoActivity activity = Robolectric.buildActivity(MeituRewardVideoActivity.class).setup().get();
        // Back is pressed straight after setup, before any completion has given the reward.
        activity.onBackPressed();

        assertFalse(activity.isFinishing());
        // onAdShow must be the first recorded callback, not merely one of them.
        assertEquals("onAdShow", events.get(0));
        assertFalse(events.contains("onReward"));
    }

    @Test
    public void aPlayerErrorEndsThePageWithoutTheReward() {
        List<String> events = recordEvents();
        giveModel(null);
        MeituRewardVideoActivity activity = showPageWithPlayableVideo();

        // the video's host refuses the connection: the platform player reports an I/O error
        MTRewardPlayerView video = activity.findViewById(R.id.reward_video);
        // The arguments mirror a refused connection: what is MEDIA_ERROR_UNKNOWN and extra is
        // MEDIA_ERROR_IO.
        shadowOf(video.player.videoPlayer.player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        // The error handling is posted, so finishing and the onError callback appear only after
        // idling.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertTrue(events.toString(), events.contains("onError"));
        assertFalse(events.contains("onVideoComplete"));
        assertFalse(events.contains("onReward"));
    }

    @Test
    public void afterTheVideoCompletesStartPlaysItAgain() {
        List<String> events = recordEvents();
        giveModel(null);
        MeituRewardVideoActivity activity = showPageWithPlayableVideo();
        MTRewardPlayerView video = activity.findViewById(R.id.reward_video);
        // Robolectric renders nothing: the video view's surface arrives as the platform gives it
        video.player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        // Runs the posted prepare and start, so playing is true on the next line.
        ShadowLooper.idleMainLooper();
        assertTrue(video.isPlaying());

        // the video plays to its end: the reward is given
        shadowOf(video.player.videoPlayer.player).invokeCompletionListener();
        ShadowLooper.idleMainLooper();
        assertTrue(events.toString(), events.contains("onReward"));
        assertFalse(video.isPlaying());

        // replay through the player: the video plays again
        video.player.start();
        ShadowLooper.idleMainLooper();
        assertTrue(video.isPlaying());
    }

    @Test
    public void tapOnTheVideoOpensTheLandingPage() {
        giveModel("http://127.0.0.1:1/landing.html");
        MeituRewardVideoActivity activity = Robolectric.buildActivity(MeituRewardVideoActivity.class).setup().get();

        activity.findViewById(R.id.relative_reward_video_hot_block).performClick();
        // The click starts the web page through an intent instead of loading the URL in place.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The recorded intent is replayed into a new WebViewActivity, carrying whatever extras the
        // reward page added.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        // The URL travelled from the model through the intent to the WebView unchanged.
        assertEquals("http://127.0.0.1:1/landing.html", shadowOf(view).getLastLoadedUrl());
    }
}
