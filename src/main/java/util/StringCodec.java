package util;

import java.io.UnsupportedEncodingException;

/**
 * Stand-in for the decoder of the toolbox's hidden config (FirstActivity's remote and embedded
 * config strings). By the project's rules the code's hidden strings are not decoded, so this
 * decoder always refuses; FirstActivity then takes its fallback path (it stays on its splash).
 */
public final class StringCodec {
    private StringCodec() {
    }

    /**
     * Always throws, whatever the arguments, so callers always take their failure path.
     */
    public static String decode(String hex, String key, String charset) throws UnsupportedEncodingException {
        throw new UnsupportedEncodingException("hidden config is not decoded (stand-in)");
    }
}
