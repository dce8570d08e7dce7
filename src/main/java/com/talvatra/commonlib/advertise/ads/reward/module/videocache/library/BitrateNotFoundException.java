/*
 * Checked proxy-cache error for a missing bitrate file; the single-string constructor builds its
 * message by prefixing the given bitrate name.
 */
package com.talvatra.commonlib.advertise.ads.reward.module.videocache.library;

public class BitrateNotFoundException extends ProxyCacheException {

    public BitrateNotFoundException(String bitrate) {
        super("Not found bitrate file: " + bitrate);
    }

    public BitrateNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public BitrateNotFoundException(Throwable cause) {
        super(cause);
    }
}
