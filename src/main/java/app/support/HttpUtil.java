/*
 * Runs plain HTTP GET requests and hands the outcome to a ResponseListener. getAsync moves the
 * work onto ThreadUtils2's pool when called from the main thread. getSync, and get, which only
 * calls it, blocks while reading the body and then posts notifyResult to the main thread. Only
 * status 200 counts as success; any other code, a read failure or a malformed URL ends in
 * onFailure. initDefaultSslSocketFactory replaces the process-wide default HTTPS socket factory.
 */
package app.support;

import androidx.annotation.NonNull;

import com.talvatra.lib.common.util.ThreadUtils2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HttpUtil {

    public static void getAsync(@NonNull final String requestUrl, final ResponseListener listener){
        if(ThreadUtils2.isMainThread()){
            ThreadUtils2.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    getSync(requestUrl, listener);
                }
            });
        } else {
            getSync(requestUrl, listener);
        }
    }

    public static void getSync(@NonNull final String requestUrl, final ResponseListener listener) {
        // -1 means no response. It stays -1 for a malformed URL, and an IOException resets it to
        // -1 even when a status was already read.
        int status = -1;
        String respontStr = null;
        HttpURLConnection conn = null;
        try {
            final URL url = new URL(requestUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // Both timeouts are in milliseconds: 20 s to connect and 10 s between reads.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(20000);
            status = conn.getResponseCode();

            // 狀態碼為 200 時讀取回應內容
            if (status == 200) {
                // Read
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] cache = new byte[1024];
                int len = -1;
                while ((len = in.read(cache)) > 0) {
                    out.write(cache, 0, len);
                }
                in.close();
                // The body is decoded as UTF-8 whatever charset the response declares.
                respontStr = out.toString("utf-8");
                out.close();

            }

        } catch(MalformedURLException e){
        } catch(IOException e){
            status = -1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        // These are copied into finals so the anonymous Runnable can capture them.
        final int finalStatus = status;
        final String finalResponseContent = respontStr;
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyResult(finalStatus, listener, finalResponseContent);
            }
        });

    }

    public static void get(String url, ResponseListener listener) {
        getSync(url, listener);
    }

    /**
     * listener must be non-null, since both branches call it without a check. For example, a 404
     * status calls onFailure and drops the body.
     */
    public static void notifyResult(int status, ResponseListener listener, String respontStr) {
        if(status == 200){
            listener.onSuccess(respontStr);
        } else {
            listener.onFailure();
        }
    }

    public static void initDefaultSslSocketFactory() {
        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("TLS");
            // 使用系統預設的憑證驗證
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
