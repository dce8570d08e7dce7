/*
 * Appends the formatted current time, then the label, to the builder and returns all its text.
 */
package com.talvatra.commonlib.ai;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimestampFormatter {
    public static String appendTimestamp(SimpleDateFormat sdf, StringBuilder sb, String label) {
        sb.append(sdf.format(new Date()));
        sb.append(label);
        return sb.toString();
    }
}
