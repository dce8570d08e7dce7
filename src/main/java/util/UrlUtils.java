package util;

import app.common.AesUtils;

/**
 * Encryption of values put into ad URLs (the bid price macro): AES under the given key, as hex.
 * The calrizo server's own key is not in the tree; KEY is the app's default AES key.
 */
public class UrlUtils {
    public static final String KEY = AesUtils.defaultKey();

    public static String encrypt(String value, String key) {
        // The same key is passed for both of AesUtils.encrypt's key arguments.
        return AesUtils.encrypt(value, key, key);
    }
}
