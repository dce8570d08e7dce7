/*
 * Sends a video ad's player tracking URLs through the inherited report. Prepared, start, pause,
 * resume and error are sent on every call. Quarter, half, three-quarter and complete are each sent
 * once, guarded by a flag, until a replay clears all four flags.
 */
package presenter;

import java.util.List;

/**
 * Tracking of a video ad's player: prepared, start, pause, resume, error, replay, once each per
 * quarter reached, and completion.
 */
public class DefaultVideoPresenter extends VideoPresenter {
    /**
     * Set by the first reportVideoQuarter, and while it is true later calls send nothing; the
     * field is public, so other code may also read or clear it.
     */
    public boolean quarterSent;
    public boolean halfSent;
    public boolean threeQuarterSent;
    public boolean completeSent;

    public void reportVideoPrepared(List<String> urls) {
        report(urls);
    }

    public void reportVideoStart(List<String> urls) {
        report(urls);
    }

    public void reportVideoPause(List<String> urls) {
        report(urls);
    }

    public void reportVideoResume(List<String> urls) {
        report(urls);
    }

    public void reportVideoError(List<String> urls) {
        report(urls);
    }

    /**
     * A replay plays the quarters again, so they are reported again.
     */
    public void reportVideoReplay(List<String> urls) {
        // The flags are cleared before report, so after complete and then replay, the next
        // reportVideoHalf sends its URLs again.
        quarterSent = false;
        halfSent = false;
        threeQuarterSent = false;
        completeSent = false;
        report(urls);
    }

    public void reportVideoQuarter(List<String> urls, int position) {
        if (!quarterSent) {
            quarterSent = true;
            report(urls);
        }
    }

    public void reportVideoHalf(List<String> urls, int position) {
        if (!halfSent) {
            halfSent = true;
            report(urls);
        }
    }

    public void reportVideoThreeQuarter(List<String> urls, int position) {
        if (!threeQuarterSent) {
            threeQuarterSent = true;
            report(urls);
        }
    }

    public void reportVideoComplete(List<String> urls, int position) {
        if (!completeSent) {
            completeSent = true;
            report(urls);
        }
    }
}
