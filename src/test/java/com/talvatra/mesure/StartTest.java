package com.talvatra.mesure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.talvatra.mesure.activity.MainActivity;
import com.talvatra.mesure.fragment.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesMainActivity() {
        Activity activity = StartProgram.start();
        assertTrue(activity instanceof MainActivity);
        assertEquals(MainActivity.TAB_HOME,
                (int) ((MainActivity) activity).getCurrentSelectFragment().first);
        assertTrue(App.getInstance() != null);
    }

    @Test
    public void tabsSwitchAndTheFloatImageCloses() {
        MainActivity main = (MainActivity) StartProgram.start();
        main.findViewById(R.id.area_setting).performClick();
        assertEquals(MainActivity.TAB_SETTING, (int) main.getCurrentSelectFragment().first);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab3") instanceof SettingFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0").isHidden());

        main.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.float_img).getVisibility());
    }
}
