package com.talvatra.mesure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talvatra.mesure.activity.MainActivity;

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
}
