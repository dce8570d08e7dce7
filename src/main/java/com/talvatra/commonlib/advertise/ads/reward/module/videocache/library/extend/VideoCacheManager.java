package com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;

import proxy.HttpProxy;
import proxy.ProxyRequest;
import app.http2.ConnectionFactory;
import app.http2.OkHttpConnectionFactory;
import app.media.Listener;
import app.media.VideoUrlDispatcher;
import app.cache.dispatch.ProxyCacheManager;
import video.metrics.ClientInfo;
import video.metrics.StreamStats;

import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.strategy.StrategyHolder;
import com.talvatra.commonlib.advertise.common.util.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VideoCacheManager {

    /**
     * Registry key that init passes when the caller gives none.
     */
    public static final String NULL_VALUE = "null";

    /**
     * Read by PreDispatchManager.requestDispatch, which returns without fetching while it is null.
     * preDispatch fills it with an OkHttpConnectionFactory if it is still unset.
     */
    @Nullable
    public ConnectionFactory dispatchConfig = null;

    /**
     * Always stored as the application context through setAppContext, so the static singleton does
     * not retain an Activity.
     */
    @Nullable
    public Context appContext = null;

    /**
     * Concurrent maps keyed by URL; the put methods keep the first value stored for each URL.
     */
    public final Map<String, Listener> proxyCaches = new ConcurrentHashMap<>();

    public final Map<String, ClientInfo> sourceCaches = new ConcurrentHashMap<>();

    @SuppressLint("StaticFieldLeak")
    public static volatile VideoCacheManager instance = null;

    public static boolean strategyFlag;

    public static boolean enabledFlag;

    /**
     * Set only when initWith completes with a non-null context; onAbChanged checks it to choose
     * the request mode.
     */
    public static boolean initialized = false;

    /**
     * Double-checked lazy creation, the same pattern PreDispatchManager uses.
     */
    public static VideoCacheManager getInstance() {
        if (instance == null) {
            synchronized (VideoCacheManager.class) {
                if (instance == null) {
                    instance = new VideoCacheManager();
                }
            }
        }
        return instance;
    }

    public static int getStrategyValue() {
        return StrategyHolder.getStrategy().getMode();
    }

    public static boolean isFlagOn() {
        return strategyFlag;
    }

    public static void putAbParam(String key, String value) {
        StrategyHolder.getSpeedTracker().recordHit(key, value);
    }

    /**
     * true selects the strategy's hard-decode switch; false selects its general enabled switch.
     */
    public static boolean readAbConfig(boolean useFlag) {
        boolean enabled;
        if (useFlag) {
            enabled = StrategyHolder.getStrategy().isHardDecode();
        } else {
            enabled = StrategyHolder.getStrategy().isEnabled();
        }
        return enabled;
    }

    public static void onAbChanged(String abInfoJson) {
        // Before init, the A/B JSON is still handed to the strategy, but with false and no HTTP
        // config. After init, the stored dispatch config is passed.
        if (!initialized) {
            if (LogUtils.isEnabled) {
                LogUtils.w("Call ab changed before Chaos init!");
            }
            StrategyHolder.getStrategy().prepareRequest(abInfoJson, false, null, strategyFlag);
            return;
        }

        VideoCacheManager manager = VideoCacheManager.getInstance();
        StrategyHolder.getStrategy().prepareRequest(abInfoJson, true, manager.getDispatchConfig(), strategyFlag);
    }

    /**
     * 初始化方法
     *
     * @param context 业务当前Context
     */
    public static void init(Context context, ConnectionFactory dispatchConfig) {
        initWith(context, dispatchConfig, NULL_VALUE);
    }

    /**
     * 初始化
     *
     * @param dispatchConfig 用于调用调度使用的HTTP配置类
     * @param context        业务当前Context
     */
    public static void initWith(Context context, ConnectionFactory dispatchConfig, String registryKey) {
        // Repeat calls after success are ignored. With a null context, the config is still stored
        // but initialized stays false, so a later call can complete setup.
        if (initialized) {
            return;
        }
        VideoCacheManager.getInstance().setDispatchConfig(dispatchConfig);
        if (context == null) {
            return;
        }
        VideoCacheManager.getInstance().setAppContext(context);
        StrategyHolder.getStrategy().startDispatch(context, dispatchConfig, strategyFlag, registryKey);
        initialized = true;
    }

    public static void setDebugEnabled(boolean enable) {
    }

    public static void setStrategyFlag(boolean flag) {
        strategyFlag = flag;
    }

    public void clearCache(Context context, HttpProxy proxy) {
        if (context == null) {
            return;
        }
        try {
            // Releases the shared dispatch database and then the proxy; any exception is printed
            // and swallowed. A null context skips both.
            ProxyCacheManager manager = VideoUrlDispatcher.getSharedDatabase(context);
            manager.release();
            proxy.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context getAppContext() {
        return appContext;
    }

    public Listener getProxyCache(String url) {
        return proxyCaches.get(url);
    }

    public String getProxyUrl(Context context, HttpProxy proxy, String url) {
        setAppContext(context);
        String proxyUrl;
        if (proxy.hasUrl(url)) {
            proxyUrl = proxy.buildUrl(url);
        } else {
            String dispatchUrl = "MTDT://" + url;
            proxyUrl = proxy.buildUrl(dispatchUrl);
        }
        return proxyUrl;
    }

    public ConnectionFactory getDispatchConfig() {
        return dispatchConfig;
    }

    public ClientInfo getSourceCache(String url) {
        return sourceCaches.get(url);
    }

    public void preDispatch(Context context, List<String> tokens) {
        if (context == null) {
            if (LogUtils.isEnabled) {
                LogUtils.w("preDispatch failed, context is null");
            }
            return;
        }
        // Allows pre-dispatch before init by creating a default HTTP config from the context.
        if (dispatchConfig == null) {
            dispatchConfig = new OkHttpConnectionFactory(context);
        }
        setAppContext(context);
        PreDispatchManager.getInstance().preDispatch(tokens);
    }

    public void handleUrl(Context context, HttpProxy proxy, boolean isDispatchRequired, String url,
                          HashMap<String, String> headers) {
        if (context == null) {
            return;
        }
        setAppContext(context);
        // Same prefix rule as getProxyUrl, but chosen by the caller's flag rather than by the
        // proxy.
        proxy.handleUrl(isDispatchRequired ? "MTDT://" + url : url, headers);
    }

    public void handleRequest(Context context, HttpProxy proxy, boolean isDispatchRequired, ProxyRequest request) {
        if (request == null) {
            return;
        }
        if (context == null) {
            return;
        }
        setAppContext(context);
        String url = request.getUrl();
        // The request object is changed in place, so the caller sees the prefixed URL afterwards.
        if (isDispatchRequired) {
            String dispatchUrl = "MTDT://" + url;
            request.setUrl(dispatchUrl);
        }
        proxy.handle(request);
    }

    public void putProxyCache(String url, Listener cache) {
        // The first Listener stored for a URL wins, and later puts are ignored.
        Listener oldCache = proxyCaches.get(url);
        if (oldCache != null) {
            return;
        }
        proxyCaches.put(url, cache);
    }

    public synchronized void putSourceCache(Context context, String url) {
        ClientInfo oldMetrics = sourceCaches.get(url);
        if (oldMetrics != null) {
            return;
        }
        // context must be non-null here, because it is dereferenced before setAppContext. A fresh
        // StreamStats is created only for URLs not already tracked.
        setAppContext(context.getApplicationContext());
        ClientInfo metrics = new StreamStats();
        sourceCaches.put(url, metrics);
    }

    public void setAppContext(Context context) {
        appContext = context != null ? context.getApplicationContext() : null;
    }

    public void setDispatchConfig(ConnectionFactory dispatchConfig) {
        this.dispatchConfig = dispatchConfig;
    }

    public boolean removeProxyCache(String url) {
        // Returns true only when an entry existed and was removed.
        Listener cache = proxyCaches.get(url);
        if (cache == null) {
            return false;
        }
        proxyCaches.remove(url);
        return true;
    }

    public boolean removeSourceCache(String url) {
        ClientInfo metrics = getSourceCache(url);
        if (metrics != null) {
            // The second null check covers the entry being removed by another thread between the
            // get and this remove.
            metrics = sourceCaches.remove(url);
            if (metrics != null) {
                return true;
            }
        }
        return false;
    }
}
