package presenter;

import java.util.List;

/**
 * Tracking of a native video ad: the player's events, and the cache progress once it completes.
 */
public class NativeVideoPresenter extends DefaultVideoPresenter {
    public boolean progressSent;

    public void reportProgress(List<String> urls, int progress) {
        // Sent on the first progress of 100 or more. reportVideoReplay does not clear this flag.
        if (progress >= 100 && !progressSent) {
            progressSent = true;
            report(urls);
        }
    }
}
