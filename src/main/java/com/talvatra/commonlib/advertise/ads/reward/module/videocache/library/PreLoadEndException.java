/*
 * ProxyCacheException subtype with no extra fields and no serialVersionUID; its constructors pass
 * the message and cause to the base class unchanged.
 */
package com.talvatra.commonlib.advertise.ads.reward.module.videocache.library;

public class PreLoadEndException extends ProxyCacheException {


    public PreLoadEndException(String message) {
        super(message);
    }

    public PreLoadEndException(String message, Throwable cause) {
        super(message, cause);
    }

    public PreLoadEndException(Throwable cause) {
        super(cause);
    }
}
