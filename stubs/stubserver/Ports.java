/*
 * Part of the stand-in servers (not the app): makes a stand-in on the port the app's URLs name,
 * waiting while another test run on this machine still holds it.
 */
package stubserver;

import java.io.IOException;
import java.net.BindException;
import java.security.GeneralSecurityException;

public final class Ports {
    private Ports() {
    }

    /** Makes a server; it binds its port as it is made. */
    public interface Binding<T> {
        T bind() throws IOException, GeneralSecurityException;
    }

    /** Makes the server once its port is free (up to two minutes). */
    public static <T> T whenFree(Binding<T> binding) throws IOException, GeneralSecurityException, InterruptedException {
        for (int tries = 0; ; tries++) {
            try {
                return binding.bind();
            } catch (BindException e) {
                if (tries == 120) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
    }
}
