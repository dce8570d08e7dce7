package admob;

import com.talvatra.commonlib.advertise.common.util.LogUtils;

/**
 * Appends a boolean value to an existing StringBuilder and emits a debug-level log.
 */
public final class BoolLogger {

    /**
     * Appends {@code condition} (as "true"/"false") to {@code sb}, then emits a debug log.
     *
     * @param sb        the StringBuilder being constructed (e.g. " [AdNetwork] ..." )
     * @param condition the boolean flag to inline into the message
     */
    public static void appendBoolLog(StringBuilder sb, boolean condition) {
        // The boolean is appended last, so callers build the message ending with its label.
        sb.append(condition);
        LogUtils.d(sb.toString());
    }
}
