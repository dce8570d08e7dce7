/*
 * Serves WebVTT cues through ExoPlayer's Subtitle interface from an unmodifiable copy of the given
 * cue list. The constructor records each cue's start and end as a pair and keeps a sorted copy of
 * all those times, which the event-time methods search and index. getCues scans the pairs for cues
 * active at a time and gives unpositioned cues consecutive line numbers.
 */
package subtitle;

import com.google.android.exoplayer2.text.Cue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.webvtt.WebvttCueInfo;
import com.google.android.exoplayer2.util.Assertions;

public final class CueTimeline implements Subtitle {
  public final List<WebvttCueInfo> events;
  // start and end time of each event, stored as consecutive pairs
  public final long[] timeRanges;
  /**
   * Every start and end time in ascending order with duplicates kept, so its length is twice the
   * number of events.
   */
  public final long[] sortedTimes;

  public CueTimeline(List<WebvttCueInfo> events) {
    this.events = Collections.unmodifiableList(new ArrayList<>(events));
    timeRanges = new long[events.size() * 2];
    for (int i = 0; i < events.size(); i++) {
      WebvttCueInfo event = events.get(i);
      int index = i * 2;
      timeRanges[index] = event.startTimeUs;
      timeRanges[index + 1] = event.endTimeUs;
    }
    sortedTimes = Arrays.copyOf(timeRanges, timeRanges.length);
    Arrays.sort(sortedTimes);
  }

  @Override
  public int getEventTimeCount() {
    return sortedTimes.length;
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    int index =
        Util.binarySearchCeil(sortedTimes, timeUs, false, false);
    return index < sortedTimes.length ? index : -1;
  }

  @Override
  public long getEventTime(int index) {
    Assertions.checkArgument(index >= 0);
    Assertions.checkArgument(index < sortedTimes.length);
    return sortedTimes[index];
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    ArrayList<Cue> displayedCues = new ArrayList<>();
    ArrayList<WebvttCueInfo> displayedCueStarts = new ArrayList<>();
    for (int i = 0; i < events.size(); i++) {
      // The active interval is half-open: a cue from 1000 to 2000 shows at 1000 and 1999 but not
      // at 2000.
      if (timeRanges[2 * i] <= timeUs && timeUs < timeRanges[2 * i + 1]) {
        WebvttCueInfo event = events.get(i);
        // the line position is unset
        if (event.cue.line == -3.4028235E38F) {
          displayedCueStarts.add(event);
        } else {
          displayedCues.add(event.cue);
        }
      }
    }
    // cues without a line position are placed on consecutive lines, ordered by start time
    Collections.sort(displayedCueStarts, CueTimeline::compareByStartTime);
    for (int i = 0; i < displayedCueStarts.size(); i++) {
      Cue.Builder builder = displayedCueStarts.get(i).cue.buildUpon();
      // The earliest unpositioned cue gets line -1, which counts from the bottom of the viewport;
      // the next gets -2 above it. Positioned cues keep their own lines and come first in the
      // list.
      builder.setLine(-1 - i, Cue.LINE_TYPE_NUMBER);
      displayedCues.add(builder.build());
    }
    return displayedCues;
  }

  private static int compareByStartTime(WebvttCueInfo o1, WebvttCueInfo o2) {
    return Long.compare(o1.startTimeUs, o2.startTimeUs);
  }
}
