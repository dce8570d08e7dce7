/*
 * Checks startup and MainActivity's tabs. It reaches the main screen from the launcher through
 * StartProgram, switches tabs and checks which fragments are hidden. It rebuilds the activity and
 * expects exactly one home tab, then shows the splash ad when its position is open. The splash
 * test moves both real time and the looper clock, because the ad fills on another thread while the
 * hand-off to MainActivity is timed.
 */
package com.talvatra.mesure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.talvatra.mesure.activity.MainActivity;
import com.talvatra.mesure.activity.SplashActivity;
import com.talvatra.mesure.fragment.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.support.SpUtil;
import cn.zalretro.adsuyi.ADSuyiSdk;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesMainActivity() {
        Activity activity = StartProgram.start();
        assertTrue(activity instanceof MainActivity);
        // The first value of the current selection is boxed, so it is cast to int for the
        // comparison with the tab constant.
        assertEquals(MainActivity.TAB_HOME,
                (int) ((MainActivity) activity).getCurrentSelectFragment().first);
        assertTrue(App.getInstance() != null);
    }

    @Test
    public void tabsSwitchAndTheFloatImageCloses() {
        MainActivity main = (MainActivity) StartProgram.start();
        main.findViewById(R.id.area_setting).performClick();
        assertEquals(MainActivity.TAB_SETTING, (int) main.getCurrentSelectFragment().first);
        // The literal tag tab3 must name the settings fragment, the same one that tab plus
        // TAB_SETTING names.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab3") instanceof SettingFragment);
        // Switching tabs hides the home fragment and leaves it in the manager.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_HOME).isHidden());

        main.findViewById(R.id.iv_close).performClick();
        // The close button hides the floating image with GONE, so it takes no space.
        assertEquals(View.GONE, main.findViewById(R.id.float_img).getVisibility());
    }

    /** Recreated (rotation), the fragment manager brings back the old tabs: no second home tab over them. */
    @Test
    public void recreatedMainReusesItsRestoredTabsAndHidesTheOthers() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.area_setting).performClick();
        // Recreating keeps the fragments the manager saved; the counts below check that none were
        // added again.
        controller.recreate();
        FragmentManager manager = controller.get().getSupportFragmentManager();
        // Exactly one fragment is tagged tab1; a second home tab placed over the restored one
        // would make this two.
        long homes = manager.getFragments().stream().filter(f -> "tab1".equals(f.getTag())).count();
        assertEquals(1, homes);
        assertTrue(manager.findFragmentByTag("tab" + MainActivity.TAB_SETTING).isHidden());
        // After recreate the home tab is the one shown, even though settings was selected before.
        assertFalse(manager.findFragmentByTag("tab" + MainActivity.TAB_HOME).isHidden());
    }

    /** The server opens the open-screen position (AdPositionTask's flag) and the network fills it. */
    @Test
    public void openScreenShowsTheSplashAdWhenItsPositionIsOpenAndMainFollowsItsEnd() throws Exception {
        // The flag AdPositionTask stores; while it is true the splash screen asks for an ad.
        SpUtil.putBoolean("key.is.ad.open.open.screen", true);
        // Queues one ad for the open-screen position, so the request gets a fill.
        ADSuyiSdk.getInstance().fill("ad_open_screen");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup container = splash.findViewById(R.id.ad_splash_container);
        // Polls in real time, up to 150 × 20 ms, about three seconds, because the ad arrives off
        // the main thread; idling between sleeps delivers it to the container.
        for (int i = 0; i < 150 && container.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, container.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Four seconds on the looper clock are not yet enough: the splash still holds the screen.
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds more, six in all, and the splash has started MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Set back so later tests start with the position closed.
        SpUtil.putBoolean("key.is.ad.open.open.screen", false);
    }
}
