/*
 * Robolectric test that runs a local activation server on port 443 and reports the app's
 * activation. It checks that the server got exactly one report carrying the app key and os type,
 * and that the settings then count the app as activated. A second report must reach the server no
 * more.
 */
package ad.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.talvatra.commonlib.advertise.data.MeituAdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import app.lorveno.AdSettings;
import stubserver.ActivationServer;
import stubserver.Ports;

/** The activation report reaches the activation host (stand-in on 443) once, then the app counts as activated. */
@RunWith(RobolectricTestRunner.class)
public class ActivationMonitorTest {
    private ActivationServer server;

    /** Port 443 is the one the URL names; another test run on this machine may hold it a while. */
    @Before
    public void startServer() throws Exception {
        server = Ports.whenFree(() -> new ActivationServer(Files.createTempDirectory("activation"), Paths.get("target/stand-in-tls/poetry.p12"), "stand-in", 443));
        server.start();
    }

    @After
    public void stopServer() {
        // Stopped after each test so that the port is free for the next one.
        server.stop();
    }

    @Test
    public void activationIsReportedOnceThenMarked() throws Exception {
        AdSettings settings = AdSettings.getInstance(RuntimeEnvironment.getApplication());
        assertFalse(settings.isActivated());

        MeituAdManager.reportActivation("mesure", "com.talvatra.mesure");
        // Polls every 25 ms, up to 200 times (about 5 s), because the activation is marked some
        // time after reportActivation returns.
        for (int i = 0; i < 200 && !settings.isActivated(); i++) {
            Thread.sleep(25);
        }
        assertTrue(settings.isActivated());
        assertEquals(1, server.activations().size());
        JsonObject activation = server.activations().get(0);
        assertEquals("mesure", activation.get("app_key").getAsString());
        assertEquals("android", activation.get("os_type").getAsString());

        MeituAdManager.reportActivation("mesure", "com.talvatra.mesure");
        // A fixed wait gives any second request time to arrive before the count is checked again.
        Thread.sleep(300);
        assertEquals(1, server.activations().size());
    }
}
