package app.imageutil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Percent-decodes a url or shared text (UTF-8). Text that is not validly encoded comes back as it
 * was.
 */
public final class UrlDecoder {
    private UrlDecoder() {
    }

    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            // URLDecoder also turns '+' into a space, so a literal plus in the text becomes a
            // space.
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
