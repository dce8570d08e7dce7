package com.ralverel.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.ralverel.toolbox.activity.LedShowActivity;
import com.ralverel.toolbox.widget.MarqueeView;

import morse.MorseCipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The toolbox tools that work on the device, each started from an Intent as its code reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceToolsTest {

    @Test
    public void ledShowTakesItsColoursFromTheExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LedShowActivity.class)
                .putExtra("nr", "HELLO").putExtra("bjys", 0xff112233);
        LedShowActivity activity = Robolectric.buildActivity(LedShowActivity.class, intent).setup().get();
        MarqueeView mv = activity.findViewById(R.id.mv);
        assertEquals(0xff112233, ((ColorDrawable) mv.getBackground()).getColor());
    }

    @Test
    public void morseRoundTripAndUnknownSymbols() {
        MorseCipher cipher = new MorseCipher();
        assertEquals("... --- ... / .- -... -.-.", cipher.encrypt("sos abc"));
        assertEquals("SOS ABC 2026?", cipher.decrypt(cipher.encrypt("SOS abc 2026?")));
        assertThrows(IllegalArgumentException.class, () -> cipher.encrypt("中"));
        assertThrows(IllegalArgumentException.class, () -> cipher.decrypt("...---..."));
    }
}
