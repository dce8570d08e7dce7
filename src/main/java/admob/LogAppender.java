/*
 * Appends a message to a prepared log prefix and writes the whole line through LogUtils.
 */
package admob;

import com.talvatra.commonlib.advertise.common.util.LogUtils;

public final class LogAppender {

    public static void appendAndLog(StringBuilder sb, String message) {
        sb.append(message);
        LogUtils.d(sb.toString());
    }
}
