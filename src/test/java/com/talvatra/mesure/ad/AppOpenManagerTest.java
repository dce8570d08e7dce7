package com.talvatra.mesure.ad;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talvatra.mesure.activity.MainActivity;
import com.talvatra.mesure.widget.CommonAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.support.SpUtil;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @Test
    public void ratingDialogOnReturnToMainOnlyAfterFirstOpenAndOneMinute() {
        // App has just counted the first open: nothing shows.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());

        SpUtil.putInt("key.times.user.open.app", 2);
        SpUtil.putLong("key.time.user.open.app", System.currentTimeMillis() - 2 * 60 * 1000);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonAlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
