/*
 * DispatchFailedException subtype, so it is caught wherever dispatch failures are handled; it adds
 * only its own serialVersionUID and forwarding constructors.
 */
package com.talvatra.commonlib.advertise.ads.reward.module.videocache.library;

public class VideoCodecChangedException extends DispatchFailedException {

    private static final long serialVersionUID = -3733307563115619302L;

    public VideoCodecChangedException(String message) {
        super(message);
    }

    public VideoCodecChangedException(String message, Throwable cause) {
        super(message, cause);
    }

    public VideoCodecChangedException(Throwable cause) {
        super(cause);
    }
}
