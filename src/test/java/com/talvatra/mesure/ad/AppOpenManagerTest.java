/*
 * Checks what AppOpenManager shows around MainActivity. The rating dialog and the interstitial
 * both depend on open counts and times in SpUtil, which each test writes first. The ads come from
 * fills queued on ADSuyiSdk for a position. An interstitial counts as shown once its show time is
 * stored, and the full-screen video is traced through its log tag. Static config and any unused
 * fills are reset in finally so later tests see defaults.
 */
package com.talvatra.mesure.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talvatra.lib.common.AdPositions;
import com.talvatra.lib.common.ConfigCache;
import com.talvatra.lib.common.bean.GetOpenAdPositionListResVO;
import com.talvatra.mesure.activity.MainActivity;
import com.talvatra.mesure.widget.CommonAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.support.SpUtil;
import cn.zalretro.adsuyi.ADSuyiSdk;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @Test
    public void ratingDialogOnReturnToMainOnlyAfterFirstOpenAndOneMinute() {
        // App has just counted the first open: nothing shows.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The open count is still one after App's own start, so no dialog is created.
        assertNull(ShadowDialog.getLatestDialog());

        SpUtil.putInt("key.times.user.open.app", 2);
        // Second open, with the first open two minutes back, past the one-minute mark.
        SpUtil.putLong("key.time.user.open.app", System.currentTimeMillis() - 2 * 60 * 1000);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The dialog appears during setup, so no idling is needed before checking it.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonAlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void interstitialOnReturnToMainOnlyUnderItsCaps() throws InterruptedException {
        ConfigCache.openAdPositions = Collections.singletonList(new GetOpenAdPositionListResVO(AdPositions.adPopUpWindow));
        // Set together with the open position and reset to null in finally along with it.
        ConfigCache.adEnabled = false;
        ADSuyiSdk.getInstance().fill(AdPositions.adPopUpWindow);
        try {
            SpUtil.putInt("key.times.user.open.app", 2);
            // Last shown seven minutes ago, beyond the six-minute cap, so the interstitial may
            // show.
            SpUtil.putLong("key.time.inter.ad.showed", System.currentTimeMillis() - 7 * 60 * 1000);
            long resumed = System.currentTimeMillis();
            Robolectric.buildActivity(MainActivity.class).setup();
            // Up to 250 waits of 20 ms, about five seconds, for the show time to move past the
            // moment of resume.
            assertTrue(shownSince(resumed, 250));

            // shown two minutes ago: the six-minute cap holds back the next ad the network has
            ADSuyiSdk.getInstance().fill(AdPositions.adPopUpWindow);
            // Two minutes ago is inside the cap, so even with a fresh fill nothing must show.
            SpUtil.putLong("key.time.inter.ad.showed", System.currentTimeMillis() - 2 * 60 * 1000);
            resumed = System.currentTimeMillis();
            Robolectric.buildActivity(MainActivity.class).setup();
            // Three seconds without a new show time counts as held back.
            assertFalse(shownSince(resumed, 150));
        } finally {
            // Takes off the fill the held-back ad left unused, so no later test finds it.
            ADSuyiSdk.getInstance().takeFill(AdPositions.adPopUpWindow);
            ConfigCache.openAdPositions = null;
            ConfigCache.adEnabled = null;
        }
    }

    @Test
    public void fullScreenVideoPlaysToTheEndThroughAdMobileWhenTheNetworkFillsIt() throws InterruptedException {
        // A bare activity is enough as the host for the full-screen ad.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ADSuyiSdk.getInstance().fill(AdPositions.adPopUpWindow);
        AppOpenManager.getInstance().showFullScreenAd(activity);
        // FullScreenVodManager shows the ad as it arrives and tells no listener: its log is the trace.
        List<String> events = new ArrayList<>();
        // Up to 100 rounds of 20 ms, two seconds; the list is rebuilt from the log each round
        // until it holds the close event.
        for (int i = 0; i < 100 && !events.contains("onAdClose----->"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            events.clear();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FullScreenVodManager")) {
                events.add(item.msg);
            }
        }
        // The events joined as text are the failure message, so a failed run shows how far the ad
        // got.
        assertTrue(events.toString(), events.contains("onAdExpose----->"));
        assertTrue(events.toString(), events.contains("onAdClose----->"));
    }

    /** Whether the interstitial was shown (its show time stored) since the given time. */
    private static boolean shownSince(long time, int waits) throws InterruptedException {
        // Both stored time and given time are wall-clock milliseconds, so a stored value at or
        // after the given time means the ad was shown since then.
        for (int i = 0; i < waits && SpUtil.getLong("key.time.inter.ad.showed") < time; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return SpUtil.getLong("key.time.inter.ad.showed") >= time;
    }
}
