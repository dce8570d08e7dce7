/*
 * Defines the connection type that HttpFetcher and the factories work with. HttpFetcher sets the
 * URL, timeouts and headers first, then asks for the response code, reads the body stream and
 * finally calls disconnect. Only setHeaders has a body here, and it forwards each entry to
 * setHeader.
 */
package app.http2;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;

public abstract class HttpConnection {

    public abstract int getResponseCode() throws IOException;

    @Nullable
    public abstract Object getCache();

    public abstract String getUrl();

    public abstract boolean isDisconnected();

    public abstract void setUrl(String url);

    public abstract void setConnectTimeout(int connectTimeoutMills);

    public void setHeaders(Map<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            String key = entry.getKey();
            // Entries with a null key are skipped, while null values still go to setHeader, which
            // decides how to treat them.
            if (key == null) {
                continue;
            }
            setHeader(entry.getKey(), entry.getValue());
        }
    }

    public abstract void setReadTimeout(int readTimeoutMills);

    public abstract void setHeader(String field, String value);

    public abstract void disconnect();

    public abstract int getContentLength();

    public abstract String getContentType();

    public abstract String getHeaderField(String key);

    public abstract String getHeaders();

    public abstract List<InetAddress> getAddresses();

    public abstract InputStream getInputStream() throws IOException;
}
