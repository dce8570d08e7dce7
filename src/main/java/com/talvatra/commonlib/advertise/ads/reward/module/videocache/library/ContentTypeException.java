/*
 * IOException that carries, besides its message, the content type actually received, which
 * handlers read back through getRealType.
 */
package com.talvatra.commonlib.advertise.ads.reward.module.videocache.library;

import java.io.IOException;

public class ContentTypeException extends IOException {

    private String realType;

    public ContentTypeException(String message, String realType) {
        super(message);
        this.realType = realType;
    }

    public String getRealType() {
        return realType;
    }
}
