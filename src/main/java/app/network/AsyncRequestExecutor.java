/*
 * Runs signed POST requests in the background. post and postWithParams wrap each call in a
 * RequestTask and submit it to a small thread pool, and the task sends through the NetClient kept
 * here. One instance is held in a static field and made on the first getInstance call.
 */
package app.network;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import http.NetClient;

import result.ResultCallback;

public class AsyncRequestExecutor {

    public final NetClient client;

    public final ThreadPoolExecutor executor;

    public AsyncRequestExecutor() {

        createExecutor();
        executor = createExecutor();

        client = new NetClient();
        client.setExecutor(getExecutor());
        // Every RequestTask sends through this one client, so these timeouts apply to all of them.
        client.setConnectTimeout(5000);
        client.setReadTimeout(5000);
    }

    public static AsyncRequestExecutor instance;
    public static AsyncRequestExecutor getInstance() {
        if (instance == null) {
            synchronized (AsyncRequestExecutor.class) {
                if (instance == null) {
                    instance = new AsyncRequestExecutor();
                }
            }
        }

        return instance;
    }

    public NetClient getClient() {
        return client;
    }

    /***
     * POST请求数据（默认）
     *
     * @param url 请求URL
     * @param params 请求参数（JSON格式）
     * @param callback 请求回调回用
     */
    public void post(String url, Map<String, Object> params, ResultCallback callback) {
        // With null extraParams, the query part of the signature becomes an empty string.
        postWithParams(url, params, null, callback);
    }

    /***
     * 携带额外参数POST请求数据
     *
     * @param url 请求URL
     * @param params 请求参数（JSON格式）
     * @param extraParams 参与签名的额外参数
     * @param callback 请求回调回用
     */
    public void postWithParams(String url, Map<String, Object> params, Map<String, Object> extraParams, ResultCallback callback) {
        getExecutor().execute(new RequestTask(url, params, extraParams, callback));
    }


    public ThreadPoolExecutor getExecutor() {
        return executor;
    }

    public final ThreadPoolExecutor createExecutor() {
        // Tasks queue once both core threads are busy, and extra threads, up to 10, start only
        // after 16 tasks are waiting. When all 10 threads are busy and the queue is full, the
        // oldest waiting task is dropped without running, so its callback never fires.
        return new ThreadPoolExecutor(
                2, 10, 20, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(16), new ThreadPoolExecutor.DiscardOldestPolicy());
    }
}
