package callback;

/**
 * What an HttpHelper request reports on the main thread: the response body, and the failure if
 * there was one (the body is then empty).
 */
public interface ResponseCallback {
    /**
     * e is null when the request succeeded.
     */
    void onResponse(String response, Exception e);
}
