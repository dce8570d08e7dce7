/*
 * Empty interface whose only role is to carry the NonNullApi annotation.
 */
package player.ui;

import com.google.android.exoplayer2.util.NonNullApi;

@NonNullApi
public interface NullSafeMarker {}
