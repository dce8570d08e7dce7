package datetime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time in milliseconds with a SimpleDateFormat pattern.
 */
public final class DateFormatter {
    private DateFormatter() {
    }

    public static String format(long timeMillis, String pattern) {
        // A new formatter is made on each call, since one SimpleDateFormat must not be shared
        // between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
