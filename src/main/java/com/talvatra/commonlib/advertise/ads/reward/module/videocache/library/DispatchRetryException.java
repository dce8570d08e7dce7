/*
 * Extends ProxyCacheException directly, not DispatchFailedException, so a catch for dispatch
 * failures does not intercept it. Its constructors only forward the message and cause.
 */
package com.talvatra.commonlib.advertise.ads.reward.module.videocache.library;

public class DispatchRetryException extends ProxyCacheException {

    private static final long serialVersionUID = -2663485337455800302L;

    public DispatchRetryException(String message) {
        super(message);
    }

    public DispatchRetryException(String message, Throwable cause) {
        super(message, cause);
    }

    public DispatchRetryException(Throwable cause) {
        super(cause);
    }
}
