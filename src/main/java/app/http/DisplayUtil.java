/*
 * Parses the text of one proxied HTTP GET request into the requested path and the start of its
 * byte range. read collects the request line and headers from the socket stream, then the
 * constructor pulls the Range start and the path out of that text with two regular expressions.
 */
package app.http;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One GET request of the player to the proxy: the requested uri and where its Range starts.
 */
public class DisplayUtil {

    public static final Pattern RANGE_HEADER_PATTERN = Pattern.compile("[R,r]ange:[ ]?bytes=(\\d*)-");
    public static final Pattern URL_PATTERN = Pattern.compile("GET /(.*) HTTP");

    public final String uri;
    public final long rangeOffset;
    public final boolean partial;

    public DisplayUtil(String request) {
        long offset = findRangeOffset(request);
        // No Range header gives -1, so rangeOffset becomes 0 and partial false; "Range:
        // bytes=1024-" gives 1024 and partial true.
        this.rangeOffset = Math.max(0, offset);
        this.partial = offset >= 0;
        this.uri = findUri(request);
    }

    /**
     * Reads the request line and headers up to the blank line that ends them.
     */
    public static DisplayUtil read(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        StringBuilder builder = new StringBuilder();
        String line;
        // Stops at the blank line ending the headers or at end of stream, where readLine gives
        // null; the body is left unread.
        while (!TextUtils.isEmpty(line = reader.readLine())) {
            builder.append(line).append('\n');
        }
        return new DisplayUtil(builder.toString());
    }

    public final long findRangeOffset(String request) {
        Matcher matcher = RANGE_HEADER_PATTERN.matcher(request);
        if (matcher.find()) {
            String rangeValue = matcher.group(1);
            // An open start such as "bytes=-500" captures no digits and counts as offset 0.
            return TextUtils.isEmpty(rangeValue) ? 0 : Long.parseLong(rangeValue);
        }
        return -1;
    }

    public final String findUri(String request) {
        Matcher matcher = URL_PATTERN.matcher(request);
        if (matcher.find()) {
            // "GET /video.mp4 HTTP/1.1" yields "video.mp4", without the leading slash.
            return matcher.group(1);
        }
        throw new IllegalArgumentException("Invalid request `" + request + "`: url not found!");
    }

    @Override
    public String toString() {
        return "Request{rangeOffset=" + rangeOffset + ", partial=" + partial + ", uri='" + uri + "'}";
    }
}
