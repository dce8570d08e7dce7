package com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend;

/**
 * A pre-dispatch request answered with an HTTP status other than 200 or 206.
 */
public class PreDispatchHttpException extends Exception {

    /**
     * The HTTP status the server answered with.
     */
    public final int code;

    public PreDispatchHttpException(String message, int code) {
        super(message);
        this.code = code;
    }
}
