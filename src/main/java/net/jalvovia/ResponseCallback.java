package net.jalvovia;

/**
 * Result of one request: onParseResponse runs on the request thread with the answer of a 2xx
 * status, onResponse then gets what it returned; any other status, a network error or a parse
 * exception ends in onFailure.
 */
public interface ResponseCallback<T> {

    /**
     * RequestBuilder passes -1 for network and I/O errors, otherwise the HTTP status.
     */
    void onFailure(int errorCode, String errorMsg);

    /**
     * An exception thrown here becomes onFailure with the status code.
     */
    T onParseResponse(CachedResponse cachedResponse) throws Exception;

    void onResponse(T parseResult);

    /** The answer's body as bytes, or the failure's status and message. */
    interface Listener {
        void onFailed(int statusCode, String msg);

        void onSucceed(byte[] data);
    }
}
