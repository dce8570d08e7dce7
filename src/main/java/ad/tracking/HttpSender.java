/*
 * Thin static wrappers over RequestBuilder: sendRequest sends a body with a callback, and send
 * fires a body-less request with a null callback, so its result is ignored.
 */
package ad.tracking;

import net.jalvovia.RequestBuilder;
import net.jalvovia.ResponseCallback;
import net.jalvovia.body.RequestBody2;

public class HttpSender {

    public static final String EMPTY_URL = "";

    public static void sendRequest(String url, RequestBody2 requestBody, ResponseCallback callback) {
        RequestBuilder.url(url).body(requestBody).execute(callback);
    }

    public static void send(String url) {
        RequestBuilder.url(url).execute(null);
    }
}
