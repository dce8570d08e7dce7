/*
 * Sends an activation request and retries until the server answers with an empty body or the
 * attempt limit is reached. The constructor wires a ResponseCallback that treats a failure or a
 * non-empty body as a failed attempt: it bumps requestCount and calls sendRequest again. An empty
 * body sets the activated flag in AdSettings, which makes every later sendRequest return at once.
 * sendRequest builds the encrypted JSON body on a background thread the first time and reuses it
 * for each retry, handing it to HttpSender.
 */
package ad.tracking;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.common.util.ThreadUtils;
import com.talvatra.commonlib.advertise.data.bean.ActivationRequestParams;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

import app.lorveno.AdSettings;
import app.common.AesUtils;
import app.report.BidRequestBuilder;
import text.TextBuilder;
import net.jalvovia.CachedResponse;
import net.jalvovia.ResponseCallback;
import net.jalvovia.body.JsonBody;
import sdk.startup.SdkConfig2;

/**
 * 激活监测类
 *
 */
public class ActivationMonitor {

    public static final String TAG = "ActivationLinkMonitor";
    public static final String EMPTY_VALUE = "";
    public String appKey;
    public String channel;
    public String version;
    public String cryptKey;
    public String baseUrl;
    public String requestUrl;
    public final String dataKey = "data";
    /**
     * Count of failed attempts; only the callback increments it, and sendRequest refuses to send
     * once it reaches 3.
     */
    public int requestCount;
    public ResponseCallback callback;
    /**
     * Request body cached after the first build so retries resend the same encrypted payload
     * instead of rebuilding it.
     */
    public JsonBody request;


    public ActivationMonitor(String appKey, String channel, String version) {
        callback = new ResponseCallback() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LogUtils.d(TAG, "onFailure::" + errorMsg);
                // Incrementing before the retry is what ends the loop: starting at 0, sends happen
                // at counts 0, 1 and 2, and the call at count 3 returns, so one initial call makes
                // at most three sends.
                requestCount++;
                sendRequest();
            }

            @Override
            public Object onParseResponse(CachedResponse cachedResponse) throws Exception {
                BufferedReader bR = new BufferedReader(new InputStreamReader(cachedResponse.inputStream));
                String line;
                StringBuilder result = new StringBuilder();
                // Lines are joined without separators, so a body made only of line breaks still
                // counts as empty below.
                while (( line = bR.readLine()) != null){
                    result.append(line);
                }
                bR.close();
                // Only an empty body marks activation done; any other content is handled like a
                // failure and triggers a retry.
                if ("".equalsIgnoreCase(result.toString())) {
                    AdSettings.getInstance(SdkConfig2.getInstance().getAppContext()).setActivated(true);
                } else {
                    requestCount++;
                    sendRequest();
                }
                LogUtils.d(TAG, TextBuilder.create("onParseResponse::").append(result.toString()).toString());
                // Returns null, so onResponse always logs a null result.
                return null;
            }

            @Override
            public void onResponse(Object parseResult) {
                LogUtils.d(TAG, "onResponse::" + parseResult);
            }
        };
        this.appKey = appKey;
        this.channel = channel;
        this.version = version;
        this.cryptKey = EMPTY_VALUE;
        baseUrl = "https://activation.example/v2/active";
        requestUrl = baseUrl + "?project=meitu_active";
    }

    public void sendRequest() {
        // Both guards run before the attempt-limit check, so an already activated app or an empty
        // URL sends nothing.
        if (AdSettings.getInstance(SdkConfig2.getInstance().getAppContext()).isActivated()) return;
        if (TextUtils.isEmpty(requestUrl)) return;
        LogUtils.d(TAG, TextBuilder.create("requestCount::  ").append(requestCount).toString());
        if (requestCount >= 3) return;
        ThreadUtils.run(new Runnable() {
            @Override
            public void run() {
                if (request == null) {
                    ActivationRequestParams requestParams = BidRequestBuilder.getInstance()
                            .buildActivationParams(appKey, channel, version);
                    String jsonString = new Gson().toJson(requestParams);
                    LogUtils.d(TAG, "json_string_data::  " + jsonString);
                    // String.getBytes() uses the platform default charset for the JSON text.
                    byte[] data = jsonString.getBytes();
                    byte[] ret = AesUtils.encryptBytes(data, cryptKey, AesUtils.defaultKey());
                    // URL-safe Base64 without line breaks, stored under the "data" key of the JSON
                    // body.
                    String retStr = Base64.encodeToString(ret, Base64.NO_WRAP | Base64.URL_SAFE);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(dataKey, retStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    request = new JsonBody(jsonObject);
                }
                HttpSender.sendRequest(requestUrl, request, callback);
            }
        });
    }
}
