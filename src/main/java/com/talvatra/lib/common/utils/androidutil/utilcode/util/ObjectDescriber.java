package com.talvatra.lib.common.utils.androidutil.utilcode.util;

/**
 * Describes an object for a log line (AtlasDouyinActivity logs the account service with it):
 * its class and text, or "null".
 */
public final class ObjectDescriber {
    private ObjectDescriber() {
    }

    public static String describe(Object object) {
        return object == null ? "null" : object.getClass().getName() + ": " + object;
    }
}
