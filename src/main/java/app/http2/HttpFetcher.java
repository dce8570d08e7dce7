/*
 * Performs one fetch through a ConnectionFactory and collects the outcome in an HttpResult. fetch
 * calls openConnection, which creates the connection, applies the Request2 URL, timeouts and
 * headers, and records the response code. Any exception there disconnects the connection and
 * yields null. fetch then reads the whole body into memory, decodes it as UTF-8, disconnects, and
 * records the elapsed time.
 */
package app.http2;

import app.cache.dispatch.HttpResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

/**
 * <pre>
 * HttpFetcher
 * <pre>
 *
 */
public class HttpFetcher {

    /**
     * open a connection
     * @param request Request
     * @param result HttpResult
     */
    public static HttpConnection openConnection(Request2 request, HttpResult result, ConnectionFactory factory){
        HttpConnection connection = null;
        try {
            connection = factory.create();
            connection.setUrl(request.url);
            connection.setConnectTimeout(request.connectTimeout);
            connection.setReadTimeout(request.readTimeout);
            if (request.headers != null && !request.headers.isEmpty()) {
                Iterator<Map.Entry<String, String>> iterator = request.headers.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    connection.setHeader(next.getKey(), next.getValue());
                }
            }
            // Asking for the response code sends the request in both shown connection types, so
            // network errors land in the catch below.
            result.setResponseCode(connection.getResponseCode());
        } catch (Exception e) {
            if(connection != null) {
                connection.disconnect();
            }
            // A null return makes fetch skip reading, and the result keeps whatever response code
            // was already set.
            return null;
        }
        return connection;
    }

    /**
     * http fetch url.
     * @param request Request2
     * @return HttpResult
     */
    public static HttpResult fetch(ConnectionFactory factory, Request2 request){
        HttpResult result = new HttpResult();
        // Content stays null when opening or reading fails, while an empty body yields an empty
        // string, so callers can tell the two apart.
        result.setContent(null);
        long start = System.currentTimeMillis();
        HttpConnection connection = openConnection(request, result, factory);
        if(connection != null){
            InputStream is = null;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try {
                is = connection.getInputStream();
                byte[] buf = new byte[1024];
                int len = 0;
                // read returns -1 at end of stream, and each chunk of up to 1024 bytes is
                // appended, so the whole body is buffered in memory.
                while(-1 != (len = is.read(buf))){
                    output.write(buf, 0, len);
                    output.flush();
                }
                // Decoding happens once after all bytes arrive, so multi-byte UTF-8 characters
                // split across chunks stay intact.
                result.setContent(output.toString("utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                connection.disconnect();
            }
        }
        // Covers opening, the response code and the body read, in milliseconds, and is set even
        // when the connection could not be opened.
        result.setDuration((int)(System.currentTimeMillis() - start));
        return result;
    }

    /**
     * HttpRequest.
     */
    public static class Request2{

        private String url;

        private Map<String, String> headers;

        /**
         * Milliseconds, passed unchanged to the connection; OkHttpConnection replaces non-positive
         * values with its own fallbacks.
         */
        private int readTimeout = 1200;

        private int connectTimeout = 1000;


        public Request2(String url){
            this.url = url;
        }

        public Request2(String url, Map<String, String> headers){
            this.url = url;
            this.headers = headers;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setHeaders(Map<String, String> headers) {
            this.headers = headers;
        }

        public void setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
        }

        public void setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
        }

        /**
         * These accessors take the request as an argument, while openConnection reads the fields
         * directly.
         */
        public static String getUrl(Request2 req){
            return req.url;
        }

        public static Map getHeaders(Request2 req){
            return req.headers;
        }

        public static int getConnectTimeout(Request2 req){
            return req.connectTimeout;
        }

        public static int getReadTimeout(Request2 req){
            return req.readTimeout;
        }

    }

}
