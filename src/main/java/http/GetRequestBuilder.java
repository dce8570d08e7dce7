package http;

/**
 * A GET request builder (the plain HttpRequestBuilder's method), named so by WebCodeActivity.
 */
public class GetRequestBuilder extends HttpRequestBuilder {
}
