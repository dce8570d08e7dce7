/*
 * Formats the current time in the default time zone as year-month-day, a dash, then 24-hour time,
 * using a fixed Chinese locale.
 */
package app.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String getCurrentTimeString() {
        Date time = Calendar.getInstance(Locale.CHINA).getTime();
        return new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss", Locale.CHINA).format(time);
    }
}
