/*
 * Dispatch failure inside the ProxyCacheException hierarchy. It is the parent of
 * DispatchClearException and VideoCodecChangedException, so one catch covers all three.
 */
package com.talvatra.commonlib.advertise.ads.reward.module.videocache.library;

public class DispatchFailedException extends ProxyCacheException {

    private static final long serialVersionUID = 2296112116035367232L;

    public DispatchFailedException(String message) {
        super(message);
    }

    public DispatchFailedException(String message, Throwable cause) {
        super(message, cause);
    }

    public DispatchFailedException(Throwable cause) {
        super(cause);
    }
}
