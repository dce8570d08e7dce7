/*
 * Collects fixed connection limits and timeouts as constants; the timeout values are in
 * milliseconds.
 */
package app.http2;

public class Defaults {

    public static final int MAX_IDLE_CONNECTIONS = 5;

    public static final int MAX_REDIRECTS = 5;

    public static final int MAX_CONNECTIONS = 20;

    public static final int BUFFER_SIZE = 64;

    /**
     * Same value as the connect-timeout fallback in OkHttpConnection.
     */
    public static final int OKHTTP_CONNECT_TIMEOUT_MS = 3000;

    public static final int OKHTTP_READ_TIMEOUT_MS = 5000;

    public static final int DEFAULT_READ_TIMEOUT_MS = 1200;

    public static final int DEFAULT_CONNECT_TIMEOUT_MS = 1000;

}
