package app.measure;

import android.content.res.Resources;

/**
 * Physical metrics of the device screen.
 */
public final class ScreenMetrics {

    private ScreenMetrics() {
    }

    /**
     * Pixels per inch along the screen's vertical axis.
     */
    public static float getYDpi() {
        // Taken from the system resources, so the device's display is measured, not an app
        // override.
        return Resources.getSystem().getDisplayMetrics().ydpi;
    }
}
