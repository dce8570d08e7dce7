/*
 * Holds two public string constants whose names mark them as keys.
 */
package app.core;

public class PrefKeys {
    public static final String KEY_FIRST = "key.first";
    public static final String KEY_PRIVACY = "key.to.privicy";
}
