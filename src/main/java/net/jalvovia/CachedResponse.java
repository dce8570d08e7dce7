package net.jalvovia;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * An HTTP answer: status, headers and the body as a stream, read fully into memory when it came
 * through HttpURLConnection.
 */
public class CachedResponse {

    public final int responseCode;
    public final Map<String, List<String>> headers;
    public final byte[] body;
    public final InputStream inputStream;
    public final int contentLength;

    /**
     * Reads the whole body and closes the stream, so the connection can be disconnected right
     * after. Status 400 and above reads the error stream; when that is null, the body is empty.
     */
    CachedResponse(HttpURLConnection connection) throws IOException {
        responseCode = connection.getResponseCode();
        headers = connection.getHeaderFields();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in != null) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
        }
        body = out.toByteArray();
        inputStream = new ByteArrayInputStream(body);
        contentLength = body.length;
    }

    /** A 2xx body stays on the wire for the caller to stream; any other is read for the failure message. */
    CachedResponse(Response response) throws IOException {
        responseCode = response.code();
        headers = response.headers().toMultimap();
        // OkHttp reports -1 when the server sends no length.
        contentLength = (int) response.body().contentLength();
        body = response.isSuccessful() ? new byte[0] : response.body().bytes();
        // On success the body array stays empty, and closing inputStream frees the connection.
        inputStream = response.isSuccessful() ? response.body().byteStream() : new ByteArrayInputStream(body);
    }

    /** The first value of a header, its name matched without regard to case; null when absent. */
    public String getHeader(String name) {
        // HttpURLConnection stores the status line under a null key, hence the check.
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if (header.getKey() != null && header.getKey().equalsIgnoreCase(name) && !header.getValue().isEmpty()) {
                return header.getValue().get(0);
            }
        }
        return null;
    }

    /**
     * Empty for a successful OkHttp answer, whose body is left in inputStream.
     */
    public byte[] getCached() {
        return body;
    }

    public void close() throws IOException {
        inputStream.close();
    }
}
