package ads.core;

import android.content.res.Configuration;

/**
 * How the host wants an ad shown: the screen orientation its templates are laid out for, and
 * whether its video plays muted.
 */
public class AdModel {
    public int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Until the host changes them, ads are laid out for portrait and videos play muted.
     */
    public boolean muted = true;

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
