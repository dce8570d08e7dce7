package net.jalvovia;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/** An HTTP answer read fully into memory: status, headers and the body as a stream. */
public class CachedResponse {

    public final int responseCode;
    public final Map<String, List<String>> headers;
    public final byte[] body;
    public final InputStream inputStream;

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
    }

    public void close() throws IOException {
        inputStream.close();
    }
}
