/*
 * IOException subtype with only a message constructor and no added state.
 */
package com.talvatra.commonlib.advertise.ads.reward.module.videocache.library;

import java.io.IOException;

public class FileCreateException extends IOException {

    public FileCreateException(String message) {
        super(message);
    }
}
