package report;

import ad.support.SdkLogger;

/**
 * Events of an ad position (request, close) with the request they belong to. The calrizo event
 * server is not in the tree, so the events go to the SDK's log.
 */
public class EventReporter {

    public static void report(String event, String posId, int count, String requestId) {
        // Each event becomes one info log line; nothing is queued, sent or retried.
        SdkLogger.logInfo("event " + event + " pos=" + posId + " count=" + count + " request=" + requestId);
    }
}
