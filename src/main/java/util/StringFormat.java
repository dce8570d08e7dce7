/*
 * Formats with Locale.US so output does not follow the device locale; GMT holds a shared time
 * zone.
 */
package util;

import java.util.Locale;
import java.util.TimeZone;

public class StringFormat {
  public static final TimeZone GMT = TimeZone.getTimeZone("GMT");

  public static String format(String format, Object... args) {
    return String.format(Locale.US, format, args);
  }
}
