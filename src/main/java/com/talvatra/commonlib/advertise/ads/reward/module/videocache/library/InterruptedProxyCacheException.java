/*
 * Carries no extra fields. Its constructors forward the message and cause to ProxyCacheException,
 * so generic ProxyCacheException handlers receive it unless a more specific catch comes first.
 */
package com.talvatra.commonlib.advertise.ads.reward.module.videocache.library;

/**
 * 代理缓存被中断异常
 */
public class InterruptedProxyCacheException extends ProxyCacheException {

    private static final long serialVersionUID = -8764682980721606334L;

    public InterruptedProxyCacheException(String message) {
        super(message);
    }

    public InterruptedProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }

    public InterruptedProxyCacheException(Throwable cause) {
        super(cause);
    }
}
