/*
 * Subtype of DispatchFailedException with no extra state, so any handler catching dispatch
 * failures also receives it.
 */
package com.talvatra.commonlib.advertise.ads.reward.module.videocache.library;

public class DispatchClearException extends DispatchFailedException {

    public DispatchClearException(String message) {
        super(message);
    }

    public DispatchClearException(String message, Throwable cause) {
        super(message, cause);
    }

    public DispatchClearException(Throwable cause) {
        super(cause);
    }
}
