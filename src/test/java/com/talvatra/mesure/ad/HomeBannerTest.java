package com.talvatra.mesure.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.talvatra.mesure.R;
import com.talvatra.mesure.activity.MainActivity;
import com.talvatra.mesure.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeBannerTest {

    @Test
    public void toolTabCollapsesTheBannerWhenNoAdNetworkMayShowIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.area_tool).performClick();
        ShadowLooper.idleMainLooper();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_TOOL);
        assertTrue(tab instanceof MainFragment);
        View adContainer = tab.requireView().findViewById(R.id.ad_container);
        assertEquals(0, adContainer.getLayoutParams().height);
    }
}
