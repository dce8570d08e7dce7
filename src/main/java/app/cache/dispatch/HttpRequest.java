package app.cache.dispatch;

/**
 * The url a dispatch listener is asked to renew.
 */
public class HttpRequest {

    /**
     * Kept exactly as given; nothing here checks it for null or empty.
     */
    public final String url;

    public HttpRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
