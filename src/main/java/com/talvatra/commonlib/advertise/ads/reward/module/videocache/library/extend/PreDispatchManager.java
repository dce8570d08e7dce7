/*
 * Batches pre-dispatch requests for video URLs. Links carrying token and url query parameters are
 * parsed into a bounded, insertion-ordered url-to-token map. DispatchTask then drains that map up
 * to twenty entries at a time on the ThreadPools executor. Each task asks the dispatch host for
 * fresh DispatchBeans, covering only tokens whose stored bean is missing or near expiry, and saves
 * the results through ProxyCacheManager. On exit each task calls finishDispatch, which chains the
 * next batch. The lock guards the map, the dispatching flag and the first write of dispatchHost,
 * so at most one batch is in flight.
 */
package com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend;

import android.net.Uri;
import android.text.TextUtils;

import app.cache.dispatch.HttpResult;
import app.cache.dispatch.ProxyCacheManager;
import app.http2.ConnectionFactory;
import app.http2.HttpFetcher;
import app.media.VideoUrlDispatcher;

import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.bean.DispatchBean;
import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.bean.UrlBean;
import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.strategy.StrategyHolder;
import com.talvatra.commonlib.advertise.common.util.LogUtils;

import admob.LogAppender;

import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import util.JsonUtils;
import util.ThreadPools;

/**
 * 预调度管理器
 */
public class PreDispatchManager {

    /**
     * Query parameter names read from incoming links; TOKEN_PARAM is reused when building the
     * dispatch request.
     */
    public static final String TOKEN_PARAM = "token";

    public static final String URL_PARAM = "url";

    /**
     * 缓存下来的URL-Token最大个数
     */
    public static final int MAX_CACHE_SIZE = 40;

    /**
     * 单次预调度批处理的URL个数
     */
    public static final int BATCH_SIZE = 20;

    /**
     * Five minutes in milliseconds. isExpired treats a bean as expired this long before its TTL
     * really ends, so it is refreshed before use.
     */
    public static final int EXPIRE_MARGIN_MILLIS = 5 * 60_000;

    /**
     * Lazily created by getInstance with double-checked locking; volatile makes the published
     * instance visible to other threads.
     */
    public static volatile PreDispatchManager instance = null;

    /**
     * Insertion-ordered map of target URL to token. When a put pushes it past MAX_CACHE_SIZE, the
     * oldest-inserted entry is dropped. Re-putting an existing URL replaces its token without
     * moving it. The map is touched only under lock.
     */
    public final LinkedHashMap<String, String> tokenByUrl = new LinkedHashMap<String, String>() {
        @Override
        public boolean removeEldestEntry(Map.Entry eldest) {
            return size() > MAX_CACHE_SIZE;
        }
    };

    public final Object lock = new Object();

    /**
     * Taken from the first valid link and never reset; dispatchNext does nothing while it is
     * empty.
     */
    public String dispatchHost = null;

    /**
     * True while a DispatchTask is queued or running; it is set in dispatchNext and cleared in
     * finishDispatch.
     */
    public boolean dispatching = false;

    public static PreDispatchManager getInstance() {
        if (instance == null) {
            synchronized (PreDispatchManager.class) {
                if (instance == null) {
                    instance = new PreDispatchManager();
                }
            }
        }
        return instance;
    }

    /**
     * 根据含有URL和token的链接进行预调度
     */
    public void preDispatch(final List<String> tokens) {
        // Null or empty lists are ignored; otherwise parsing runs on the thread pool so the caller
        // is not blocked.
        if (tokens == null || tokens.isEmpty()) {
            return;
        }
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                storeTokens(tokens);
            }
        });
    }

    public final void initDispatchHost(String url) {
        // Only the first non-empty link sets the host. Later links with a different host are still
        // queued, but their tokens are sent to this one.
        if (dispatchHost == null && !TextUtils.isEmpty(url)) {
            dispatchHost = JsonUtils.stripQuery(url);
            if (LogUtils.isEnabled) {
                LogAppender.appendAndLog(new StringBuilder("build dispatch host "), dispatchHost);
            }
        }
    }

    /**
     * 保存各URL对应的token
     */
    public final void storeTokens(final List<String> tokens) {
        synchronized (lock) {
            int count = 0;
            for (String url : tokens) {
                // Links without both a token and a url parameter are skipped, so only accepted
                // links can set the dispatch host.
                Uri uri = Uri.parse(url);
                String token = uri.getQueryParameter(TOKEN_PARAM);
                String targetUrl = uri.getQueryParameter(URL_PARAM);
                if (TextUtils.isEmpty(token) || TextUtils.isEmpty(targetUrl)) {
                    continue;
                }
                initDispatchHost(url);
                // count rises only when the URL is new to the map, so replacing a token does not
                // count. For example, fifty distinct valid links stop after the fortieth insert.
                if (tokenByUrl.put(targetUrl, token) == null && ++count >= MAX_CACHE_SIZE) {
                    break;
                }
            }
        }
        // Called after the lock is released, because dispatchNext takes the lock itself.
        dispatchNext();
    }

    /**
     * 检查调度信息是否过期
     */
    public final boolean isExpired(DispatchBean bean) {
        // A missing bean, an empty URL list or a null first entry all count as expired, so such
        // tokens are requested again.
        if (bean == null) {
            return true;
        }
        UrlBean[] urls = bean.getUrls();
        if (urls.length <= 0 || urls[0] == null) {
            return true;
        }
        // Only the first UrlBean decides. Example: updateTime 1000000 and ttl 600 give an expiry
        // of 1600000. At now 1400000, 1400000 + 300000 = 1700000 exceeds that, so the bean is
        // expired. A non-numeric updateTime makes Long.parseLong throw NumberFormatException.
        String updateTime = urls[0].getUpdateTime();
        int ttl = urls[0].getTtl();
        return Long.parseLong(updateTime) + ttl * 1000 < System.currentTimeMillis() + EXPIRE_MARGIN_MILLIS;
    }

    public final void dispatchNext() {
        synchronized (lock) {
            // One batch at a time; the running task's finishDispatch calls back here to pick up
            // what remains.
            if (dispatching) {
                return;
            }
            if (tokenByUrl.size() == 0) {
                return;
            }
            if (TextUtils.isEmpty(dispatchHost)) {
                return;
            }
            // Moves up to BATCH_SIZE oldest entries out of the map. For example, 45 queued URLs go
            // out as batches of 20, 20 and 5.
            List<Map.Entry<String, String>> urls = new LinkedList<>();
            Iterator<Map.Entry<String, String>> iterator = tokenByUrl.entrySet().iterator();
            while (urls.size() < BATCH_SIZE && iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                urls.add(entry);
                iterator.remove();
            }
            // Set before handing off, so a concurrent storeTokens cannot start a second task.
            dispatching = true;
            ThreadPools.execute(new DispatchTask(urls));
        }
    }

    public final void finishDispatch() {
        // Clearing the flag first lets dispatchNext start the next batch; without it the queue
        // would stall after one batch.
        synchronized (lock) {
            dispatching = false;
        }
        dispatchNext();
    }

    /**
     * Returns how many DispatchBeans were parsed and saved; returns 0 when no dispatch config
     * exists or the fetch result is null.
     */
    public final int requestDispatch(ProxyCacheManager manager, String url) throws PreDispatchHttpException {
        ConnectionFactory dispatchConfig = VideoCacheManager.getInstance().getDispatchConfig();
        if (dispatchConfig == null) {
            return 0;
        }
        HttpResult result = HttpFetcher.fetch(dispatchConfig, new HttpFetcher.Request2(url));
        int count = 0;
        // Success means 200 or 206 with a non-empty body. Any other non-null result, including a
        // 200 with an empty body, throws with the response code.
        if (result != null && (result.getResponseCode() == HttpURLConnection.HTTP_OK || result.getResponseCode() == HttpURLConnection.HTTP_PARTIAL)
                && !TextUtils.isEmpty(result.getContent())) {
            try {
                JSONObject jsonObject = new JSONObject(result.getContent());
                // Each top-level key names one entry, whose object is turned into a DispatchBean;
                // keys that yield null are skipped and not counted.
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    JSONObject o = jsonObject.optJSONObject(key);
                    DispatchBean bean = DispatchBean.Companion.fromJson(o, key);
                    if (bean != null) {
                        manager.saveDispatchBean(bean);
                        count++;
                    }
                }
            } catch (JSONException e) {
                // A malformed body is only printed. Beans saved before the error are kept, and the
                // count so far is returned.
                e.printStackTrace();
            }
        } else if (result != null) {
            String msg = "requestDispatch failed! response message is " + result.getContent();
            throw new PreDispatchHttpException(msg, result.getResponseCode());
        }
        return count;
    }

    /**
     * Inner rather than static, because it reads dispatchHost, the lock and the helper methods of
     * the enclosing manager.
     */
    public class DispatchTask implements Runnable {

        /**
         * Entries already removed from tokenByUrl; each key is a target URL and each value is its
         * token.
         */
        public List<Map.Entry<String, String>> urlEntries = null;

        public DispatchTask(List<Map.Entry<String, String>> urlEntries) {
            this.urlEntries = urlEntries;
        }

        /**
         * 拼接成一个带2个参数params的请求链接
         */
        @Override
        public void run() {
            try {
            ProxyCacheManager manager = VideoUrlDispatcher.getSharedDatabase(VideoCacheManager.getInstance().getAppContext());
            boolean isNeedDispatch = false;
            // Builds host?token=t1,t2&video_coding=<strategy url>, appending the tokens as they
            // are, without URL encoding.
            StringBuilder builder = new StringBuilder();
            builder.append(dispatchHost);
            builder.append("?");
            builder.append(TOKEN_PARAM);
            builder.append("=");
            boolean first = true;
            for (Map.Entry<String, String> entry : urlEntries) {
                String hash = entry.getKey();
                String token = entry.getValue();
                // The map key is the lookup key for the stored bean; tokens whose bean is still
                // fresh are left out of the request.
                DispatchBean currBean = manager.getDispatchBean(hash);
                if (!isExpired(currBean)) {
                    continue;
                }
                // first places a comma only between included tokens, so skipped entries leave no
                // stray separators.
                if (!first) {
                    builder.append(",");
                }
                builder.append(token);
                first = false;
                isNeedDispatch = true;
            }
            // No request is sent when every bean in the batch is still fresh.
            if (isNeedDispatch) {
                builder.append("&").append("video_coding").append("=").append(
                        StrategyHolder.getStrategy().getStrategyUrl());
                try {
                    requestDispatch(manager, builder.toString());
                } catch (PreDispatchHttpException e) {
                    // An HTTP failure discards every queued token, not just this batch, so the
                    // following finishDispatch finds nothing to send.
                    e.printStackTrace();
                    synchronized (lock) {
                        tokenByUrl.clear();
                    }
                }
            }
            } finally {
            // Runs even when the body throws, so dispatching is always reset and the next batch
            // can start.
            finishDispatch();
            }
        }
    }
}
