/*
 * Checks that the ad gate allows a position only when the cached open-position list names it and
 * the cached adEnabled flag is false. The test sets the static ConfigCache fields directly, so the
 * ordering of assignments before each canShowAd call matters.
 */
package app.ads.adsuyi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvatra.lib.common.ConfigCache;
import com.talvatra.lib.common.bean.GetOpenAdPositionListResVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdGateTest {

    /**
     * Both cache fields are static and outlive the test, so they are nulled after each run to keep
     * other test classes from seeing these values.
     */
    @After
    public void clear() {
        ConfigCache.openAdPositions = null;
        ConfigCache.adEnabled = null;
    }

    @Test
    public void homeBannerOnlyWhenPositionOpenAndNotVip() {
        ConfigCache.openAdPositions = Collections.singletonList(new GetOpenAdPositionListResVO("ad_banner_home"));
        ConfigCache.adEnabled = false;
        assertTrue(AdGate.getInstance().canShowAd("ad_banner_home"));
        assertFalse(AdGate.getInstance().canShowAd("ad_banner_setting_bottom"));

        // The same listed position is now refused only because the flag flipped to true.
        ConfigCache.adEnabled = true;
        assertFalse(AdGate.getInstance().canShowAd("ad_banner_home"));
    }
}
