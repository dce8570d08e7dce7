/*
 * Drives the splash and home activities through Robolectric. The shared static
 * FirstActivity.config is cleared after each test. The splash test captures System.err and steps
 * the animation and main looper with bounded waits until a refusal message appears. It then checks
 * that the splash opened nothing and left the config empty. The other tests check page switching
 * from the bottom navigation, and that a forced update dialog put in the config stays open after
 * its negative button and after back.
 */
package com.ralverel.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralverel.toolbox.activity.FirstActivity;
import com.ralverel.toolbox.activity.MainActivity;
import com.ralverel.toolbox.fragment.HomeThreeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.HashMap;

/**
 * The toolbox's own splash (FirstActivity) and home (its MainActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class ToolboxHomeTest {

    @Before
    public void sharedStorage() {
        // The device's shared storage (the all-files-access check reads its first volume).
        ShadowEnvironment.addExternalDir("storage");
    }

    @After
    public void resetConfig() {
        // Static config survives between tests, so entries put by the forced-update test would
        // otherwise reach the splash test's empty check.
        FirstActivity.config = new HashMap<>();
    }

    @Test
    public void splashStaysWhenTheHiddenConfigIsNotDecoded() throws Exception {
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream systemErr = System.err;
        // Autoflush makes each printed line reach the buffer at once, so the polling loop below
        // sees it.
        System.setErr(new PrintStream(err, true));
        FirstActivity activity;
        try {
            // The animation ends, the config request fails (its host is not served) and the
            // embedded config goes to the codec stand-in, which refuses.
            activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
            // A device tells the splash's animation that its window is shown; Robolectric does not.
            // Told before its composition has loaded (a background load), the view hides it again.
            LottieAnimationView lottie = activity.findViewById(R.id.lottie);
            // Waits up to 100 × 20 ms of real time for the background composition load.
            for (int i = 0; i < 100 && lottie.getComposition() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            lottie.onVisibilityAggregated(true);
            // Polls up to 300 times: 50 ms of real sleep, then 100 ms of main-looper time each,
            // about 15 s real and 30 s looper time at most.
            for (int i = 0; i < 300 && !err.toString().contains("not decoded"); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        } finally {
            // Restored in finally, so a failure here does not leave every later test printing into
            // the buffer.
            System.setErr(systemErr);
        }
        assertTrue(err.toString().contains("hidden config is not decoded"));
        // No started activity shows that the splash did not move on.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(FirstActivity.config.isEmpty());
    }

    @Test
    public void homeShowsItsPagesByTheNavigation() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        assertEquals(3, pager.getAdapter().getCount());
        // Item three maps to pager index 2, the third of the three pages.
        navigation.setSelectedItemId(R.id.three);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        HomeThreeFragment page = (HomeThreeFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeThreeFragment).findFirst().get();
        // isShown is true only if the view and each of its ancestors are visible and it is
        // attached to a window.
        assertTrue(page.getView().isShown());
    }

    @Test
    public void forcedUpdateCannotBeCancelled() {
        // Filled before MainActivity is built, because the update dialog is expected once setup
        // and idling finish.
        FirstActivity.config.put("最新版本", "1.0.9");
        FirstActivity.config.put("更新标题", "新版本");
        FirstActivity.config.put("强制更新", "开启");
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog update = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Tapping the negative button leaves the dialog showing, as the next assertion checks.
        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(update.isShowing());
        update.onBackPressed();
        // Runs any posted dismissal, so a close from back would already show in the check below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("back closed the forced update", update.isShowing());
    }
}
