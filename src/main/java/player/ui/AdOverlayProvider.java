package player.ui;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.AdOverlayInfo;

import java.util.List;

/**
 * Supplies the overlay container and overlay infos; callers must handle a null container.
 */
public interface AdOverlayProvider {

    /**
     * Returns the {@link ViewGroup} that holds the ad overlays, or null if there is none.
     */
    @Nullable
    ViewGroup getOverlayContainer();

    /** Returns the ad overlay infos. */
    List<AdOverlayInfo> getAdOverlayInfos();
}
