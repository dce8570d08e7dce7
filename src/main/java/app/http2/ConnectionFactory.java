/*
 * Creates HTTP connections and reports whether the network can be used.
 */
package app.http2;

public interface ConnectionFactory {

    HttpConnection create();

    boolean isNetworkAvailable();
}
