/*
 * Gives web code one entry point to the SDK's shared services: the network executor and request
 * clients, settings from the config store, the current ad slot's id, and URL handling. Opening a
 * URL either hands it to the URL filter's dispatcher, or resolves and opens it against the
 * configured base URL after setting a log tag on the task monitor.
 */
package webutil;

import android.webkit.WebView;

import com.calrizo.ad.model.AdSlotInfo;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import app.net.HttpClientManager;

import executor.ConfigStore;
import executor.ExecutorManager;

import request.Loader;

import link.TaskMonitor;
import link.UrlFilter;
import link.UrlResolver;

import engine.AdEngine;

import blocklist.BlockList;

/**
 * Web 工具类
 */
public class WebHelper {

    /**
     * Created eagerly when the class loads, so getInstance only returns this field.
     */
    public static final WebHelper instance = new WebHelper();

    public static synchronized WebHelper getInstance() {
        return instance;
    }

    public ThreadPoolExecutor getExecutor() {
        return ExecutorManager.getInstance().getNetworkExecutor();
    }

    public Loader getLoader() {
        // Each call builds a new request client on the shared network executor.
        return HttpClientManager.getInstance().newRequestClient(ExecutorManager.getInstance().getNetworkExecutor());
    }

    public String getBaseUrl() {
        return ConfigStore.getInstance().getBaseUrl();
    }

    public Map<String, String> getHeaders() {
        return ConfigStore.getInstance().getHeaders();
    }

    public String getUserAgent() {
        return ConfigStore.getInstance().getUserAgent();
    }

    public String getToken() {
        AdSlotInfo slotInfo = AdEngine.getEngine().getCurrentSlot();
        // With no current slot the token is an empty string, not null.
        return slotInfo == null ? "" : slotInfo.getAdId();
    }

    public String getConfigValue(String key, String defValue) {
        return ConfigStore.getInstance().getValue(key, defValue);
    }

    public boolean isTestMode() {
        return false;
    }

    public String resolveUrl(String url, String logTag) {
        TaskMonitor.getInstance().setTag(logTag);
        return UrlResolver.resolve(url, getBaseUrl(), 0, new ArrayList<>());
    }

    public void openUrl(String url) {
        openUrlFrom(url, null);
    }

    public void openUrlFrom(String url, String logTag) {
        // A URL the filter matches is wrapped in a one-element list for dispatch, and it never
        // reaches the resolver or the monitor tag.
        if (UrlFilter.matches(url)) {
            ArrayList<String> mediaUrls = new ArrayList<>();
            mediaUrls.add(url);
            UrlFilter.dispatch(mediaUrls);
        } else {
            TaskMonitor.getInstance().setTag(logTag);
            UrlResolver.open(url, getBaseUrl(), 0, new ArrayList<>());
        }
    }

    public boolean isUrlAllowed(String url) {
        return !BlockList.getInstance().contains(url);
    }

    public void prepareWebView(WebView webView) {
        // 可在此添加 WebView 初始化逻辑
    }
}
