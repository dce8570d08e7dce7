/*
 * IOException subtype, not a ProxyCacheException, so it travels through I/O error paths. Its four
 * constructors mirror IOException's and add no state.
 */
package com.talvatra.commonlib.advertise.ads.reward.module.videocache.library;

import java.io.IOException;

public class HttpForbiddenException extends IOException {

    public HttpForbiddenException() {
        super();
    }

    public HttpForbiddenException(String message) {
        super(message);
    }

    public HttpForbiddenException(String message, Throwable cause) {
        super(message, cause);
    }

    public HttpForbiddenException(Throwable cause) {
        super(cause);
    }
}
