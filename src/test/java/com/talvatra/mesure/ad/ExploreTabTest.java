package com.talvatra.mesure.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talvatra.mesure.R;
import com.talvatra.mesure.activity.MainActivity;
import com.talvatra.mesure.fragment.WatchVideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ExploreTabTest {

    @Test
    public void exploreTabListsNoFeedWhileTheFeedNetworkIsMissing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.area_video).performClick();
        ShadowLooper.idleMainLooper();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_VIDEO);
        assertTrue(tab instanceof WatchVideoFragment);
        ViewPager pager = tab.requireView().findViewById(R.id.view_pager);
        assertEquals(0, pager.getAdapter().getCount());
    }
}
