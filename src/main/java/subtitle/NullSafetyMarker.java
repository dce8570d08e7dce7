/*
 * Empty interface that only carries ExoPlayer's @NonNullApi annotation.
 */
package subtitle;

import com.google.android.exoplayer2.util.NonNullApi;

@NonNullApi
public interface NullSafetyMarker {

}
