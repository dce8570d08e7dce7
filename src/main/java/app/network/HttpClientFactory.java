/*
 * Builds HTTP clients that post over TLS using a shared socket factory and a strict hostname
 * verifier. The singleton factory makes the SSL socket factory once. Each RequestClient gets its
 * own NetClient, wired to that factory, the verifier and a thread pool. Before every post, a
 * client sets a connect timeout and a User-Agent header.
 */
package app.network;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import callback.HttpCallback;
import callback.RequestCallback;

import common.ThreadPoolManager;
import common.UserAgentManager;

import http.NetClient;

import org.apache.http.conn.ssl.SSLSocketFactory;

import device.UrlCipher;

import request.HttpRequester;

/**
 * HTTPS 模式的RequestClient factory
 */
public class HttpClientFactory {

    public javax.net.ssl.SSLSocketFactory sslSocketFactory;
    /**
     * SSLContext.init treats null trust managers as a request for the platform's default trust
     * managers.
     */
    public static final TrustManager[] trustManagers = null;
    public static final HostnameVerifier hostnameVerifier = SSLSocketFactory.STRICT_HOSTNAME_VERIFIER;

    public HttpClientFactory() {

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // If building the context throws, the exception is caught and sslSocketFactory stays
            // null, and RequestClient then hands that null to its NetClient.
            sc.init(null, trustManagers, new SecureRandom());
            sslSocketFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.getMessage();
        }

    }

    public static HttpClientFactory instance;

    public static HttpClientFactory getInstance() {
        if (instance == null) {
            synchronized (HttpClientFactory.class) {
                if (instance == null) {
                    instance = new HttpClientFactory();
                }
            }
        }
        return instance;
    }

    public HttpRequester newClient() {
        return createClient(null);
    }

    /**
     * Without an executor, the shared pool from ThreadPoolManager is used. Each call returns a new
     * client, so calling cancel() on one does not affect the others.
     */
    public HttpRequester createClient(ThreadPoolExecutor executor) {
        return executor == null
                ? new RequestClient(ThreadPoolManager.getInstance().getExecutor())
                : new RequestClient(executor);
    }


    public static class RequestClient implements HttpRequester {

        public NetClient client;
        public Map<String, String> headers;

        public RequestClient(ThreadPoolExecutor executor) {
            client = new NetClient();
            headers = new HashMap<>();

            // Goes through getInstance, so building a client also builds the factory if it does
            // not exist yet.
            client.setHostnameVerifier(HttpClientFactory.getInstance().getHostnameVerifier());
            client.setSslSocketFactory(HttpClientFactory.getInstance().getSocketFactory());
            client.setExecutor(executor);
        }


        @Override
        public void cancel() {
            try {
                if (client != null) {
                    client.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * A null callback is replaced by a new RequestCallback. An exception thrown while posting
         * is printed and not passed on, so the caller's callback may not run.
         */
        @Override
        public void post(String url, Map<String, String> keyValues, HttpCallback callback) {
            try {
                if (client != null) {
                    prepareRequest();
                    client.post(url, keyValues, callback == null ? new RequestCallback() : callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void postEncrypted(String url, Map<String, String> keyValues, HttpCallback callback) {
            try {
                if (client != null) {
                    prepareRequest();

                    // Only the URL goes through UrlCipher; the key-value pairs are sent as given.
                    final String encryptedUrl = UrlCipher.encrypt(url);
                    client.post(encryptedUrl, keyValues, callback == null ? new RequestCallback() : callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs before each post. The headers map outlives single calls, so a User-Agent set
         * earlier stays when a later lookup returns null.
         */
        public final void prepareRequest() {
            client.setConnectTimeout(3000);
            String userAgent = UserAgentManager.getInstance().getUserAgent();
            if(userAgent != null){
                headers.put("User-Agent", userAgent);
                client.setHeaders(headers);
            }
        }

    }

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public javax.net.ssl.SSLSocketFactory getSocketFactory() {
        return sslSocketFactory;
    }

}
