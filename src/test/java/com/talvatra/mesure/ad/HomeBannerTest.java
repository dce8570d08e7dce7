/*
 * Covers the banner slot on the tool tab. With no banner position opened, the ad container is
 * collapsed to height 0. With the home banner position opened through the static ConfigCache and a
 * fill primed in the ADSuyi SDK, the tab adds one banner view, removes it when another tab is
 * selected, and on its return loads a fresh banner that takes the second fill. The second test
 * changes static config and SDK fill state, so it restores both in finally for later tests in the
 * same process.
 */
package com.talvatra.mesure.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvatra.lib.common.AdPositions;
import com.talvatra.lib.common.ConfigCache;
import com.talvatra.lib.common.bean.GetOpenAdPositionListResVO;
import com.talvatra.mesure.R;
import com.talvatra.mesure.activity.MainActivity;
import com.talvatra.mesure.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import cn.zalretro.adsuyi.ADSuyiSdk;
import testsupport.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeBannerTest {

    @Test
    public void toolTabCollapsesTheBannerWhenNoAdNetworkMayShowIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.area_tool).performClick();
        // Runs pending main-looper work so the tab's fragment transaction is done before the
        // fragment is looked up by tag.
        ShadowLooper.idleMainLooper();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_TOOL);
        assertTrue(tab instanceof MainFragment);
        View adContainer = tab.requireView().findViewById(R.id.ad_container);
        // The container stays in the layout but gets height 0, not a visibility change.
        assertEquals(0, adContainer.getLayoutParams().height);
    }

    /** The server opens the banner position and the network has an ad for each load. */
    @Test
    public void toolTabLoadsAFreshBannerEachTimeItIsShownAndNoneOnAnotherTab() throws InterruptedException {
        ConfigCache.openAdPositions = Collections.singletonList(new GetOpenAdPositionListResVO(AdPositions.adBannerHome));
        // Both fields are static, so they are reset to null in finally.
        ConfigCache.adEnabled = false;
        try {
            // Each fill answers one load, so a second banner needs a second fill.
            ADSuyiSdk.getInstance().fill(AdPositions.adBannerHome);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.area_tool).performClick();
            ViewGroup adContainer = main.getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_TOOL)
                    .requireView().findViewById(R.id.ad_container);
            MainLooper.until(() -> adContainer.getChildCount() == 1);

            main.findViewById(R.id.area_setting).performClick();
            ShadowLooper.idleMainLooper();
            // Leaving the tab removes the banner view, so the container is empty while another tab
            // is shown.
            assertEquals(0, adContainer.getChildCount());

            ADSuyiSdk.getInstance().fill(AdPositions.adBannerHome);
            main.findViewById(R.id.area_tool).performClick();
            MainLooper.until(() -> adContainer.getChildCount() == 1);
            // takeFill returns false because the reload already took the fill primed just before
            // re-entering; true would mean that no new banner load was made.
            assertFalse(ADSuyiSdk.getInstance().takeFill(AdPositions.adBannerHome));
        } finally {
            // Takes any fill left over after an earlier assertion failed, so it cannot answer
            // another test's load.
            ADSuyiSdk.getInstance().takeFill(AdPositions.adBannerHome);
            ConfigCache.openAdPositions = null;
            ConfigCache.adEnabled = null;
        }
    }
}
