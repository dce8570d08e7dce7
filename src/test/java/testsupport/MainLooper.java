package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.talvatra.mesure.R;

import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Test helper: runs the main looper while the app's answers arrive on other threads. */
public final class MainLooper {
    private MainLooper() {
    }

    /** Runs the main looper until done holds (at most 10 s), then asserts it. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Text of the last toast (ToastUtils shows it in its own view). */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.tv_msg)).getText().toString();
    }
}
