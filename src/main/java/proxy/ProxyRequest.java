package proxy;

import java.util.HashMap;

/**
 * A url the proxy is asked to cache ahead of the player, with the headers its source needs.
 */
public class ProxyRequest {

    /**
     * handle() reads the url twice: once at call time to pick the client, and again later on a
     * pool thread for the request line.
     */
    public String url;
    public HashMap<String, String> headers;

    public ProxyRequest(String url, HashMap<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }
}
