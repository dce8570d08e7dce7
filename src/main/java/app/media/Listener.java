/*
 * Callback that resolves an HTTP request, given its request count, into a Payload and also
 * receives errors with a message.
 */
package app.media;

import app.cache.dispatch.HttpRequest;

public interface Listener {
    Payload resolve(HttpRequest req , int reqCount) ;
    void onError(Throwable error , String message) ;
}
