/*
 * Throws IllegalArgumentException with a String.format message; fail never returns normally.
 */
package platform;

public class Failures {

    public static void fail(String format, Object... args) {
        throw new IllegalArgumentException(String.format(format, args));
    }
}
