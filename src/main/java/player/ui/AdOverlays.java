/*
 * Supplies an empty immutable ad overlay list; noAdOverlays ignores its provider argument, and
 * adding to the result throws UnsupportedOperationException.
 */
package player.ui;

import com.google.android.exoplayer2.ui.AdOverlayInfo;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class AdOverlays {

    /** Returns an empty {@link List}. */
    public static List<AdOverlayInfo> noAdOverlays(AdOverlayProvider adOverlayProvider) {
        return ImmutableList.of();
    }
}
