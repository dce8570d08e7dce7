/*
 * Checked base of the bitrate, dispatch, interrupt and preload errors. The content-type,
 * file-create and HTTP-forbidden errors extend IOException instead and are not caught through it.
 */
package com.talvatra.commonlib.advertise.ads.reward.module.videocache.library;

/**
 * 代理缓存的基本异常
 */
public class ProxyCacheException extends Exception {

    private static final long serialVersionUID = -8763727893636655496L;

    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProxyCacheException(Throwable cause) {
        super(cause);
    }
}
