/*
 * Adapts java.net.HttpURLConnection to HttpConnection. setUrl opens the underlying connection, and
 * every other setter or getter acts on it only when it exists, returning 0 or null otherwise, so
 * setUrl must come first. The response code is fetched once and then remembered. getHeaders,
 * getAddresses and getCache always return null.
 */
package app.http2;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * HttpURLConnectionImpl
 */
public class HttpUrlConnection extends HttpConnection {

    private HttpURLConnection connection;

    /**
     * Zero means the code has not been fetched yet; getResponseCode uses it as a memo.
     */
    private int responseCode;

    /**
     * Set only when disconnect runs with a live connection.
     */
    private boolean disconnected;

    @Override
    public void disconnect() {
        if(connection != null) {
            connection.disconnect();
            disconnected = true;
        }
    }

    @Override
    public int getContentLength() {
        if(connection != null) {
            return connection.getContentLength();
        }
        return 0;
    }

    @Override
    public String getContentType() {
        if(connection != null) {
            return connection.getContentType();
        }
        return null;
    }

    @Override
    public String getHeaderField(String key) {
        if(connection != null) {
            return connection.getHeaderField(key);
        }
        return null;
    }

    @Override
    public String getHeaders() {
        return null;
    }

    @Override
    public List<InetAddress> getAddresses() {
        return null;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        if(connection != null) {
            return connection.getInputStream();
        }
        return null;
    }

    @Override
    public int getResponseCode() throws IOException {
        int i = responseCode;
        // A nonzero stored code is returned without touching the network, and before setUrl the
        // method returns 0.
        if(i != 0){
            return i;
        }
        if(connection != null) {
            // HttpURLConnection.getResponseCode connects and sends the request if that has not
            // happened yet.
            responseCode = connection.getResponseCode();
        }
        return responseCode;
    }

    @Nullable
    @Override
    public Object getCache() {
        return null;
    }

    @Override
    public String getUrl() {
        // Empty string before setUrl or after a failed open.
        return connection == null ? "" : connection.getURL().toString();
    }

    @Override
    public boolean isDisconnected() {
        return disconnected;
    }

    @Override
    public void setUrl(String url) {
        try {
            // openConnection does not contact the server. A malformed URL or I/O error leaves
            // connection unchanged, so later calls act on the earlier connection or on null.
            connection = (HttpURLConnection) new URL(url).openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setConnectTimeout(int connectTimeoutMills) {
        if(connection != null) {
            connection.setConnectTimeout(connectTimeoutMills);
        }
    }

    @Override
    public void setHeaders(Map<String, String> headers) {
        super.setHeaders(headers);
    }

    @Override
    public void setReadTimeout(int readTimeoutMills) {
        if(connection != null) {
            connection.setReadTimeout(readTimeoutMills);
        }
    }

    @Override
    public void setHeader(String field, String value) {
        if(connection != null) {
            connection.setRequestProperty(field, value);
        }
    }

}
