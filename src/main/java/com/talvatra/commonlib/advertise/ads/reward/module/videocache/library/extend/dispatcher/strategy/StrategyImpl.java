/*
 * Chooses video cache and download settings and picks which encoded video file to play, based on a
 * strategy downloaded as JSON from a backend. startDispatch loads the last saved response from
 * SharedPreferences, then starts a background request whose parsed result replaces the shared
 * strategy field. The getters read whichever StrategyConfig is current at that moment.
 * Network-dependent getters go through getResolution, which picks one of four DownloadConfig
 * entries by Wi-Fi state and by whether the current hour falls in the peak time range. selectFile
 * filters candidate files by codec support, runs them through an ordered chain of rules and
 * returns the first file left.
 */
package com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.strategy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.VideoCacheManager;
import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.VideoConfig;
import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.bean.FileBean;
import com.talvatra.commonlib.advertise.common.util.LogUtils;

import admob.LogAppender;

import app.cache.dispatch.HttpResult;
import app.http2.ConnectionFactory;
import app.http2.HttpFetcher;
import app.http2.UrlConnectionFactory;
import app.media.CodecCaps;

import util.DeviceUtils;
import util.LogDispatcher;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视频缓存策略实现
 *
 *
 */
public class StrategyImpl implements VideoStrategy {

    public static final String TAG = "StrategyImpl";

    public static final int DEFAULT_SPEED_RATE = 1;
    public static final int DEFAULT_STRATEGY_MODE = 1;

    /**
     * fetchStrategy uses CONNECT_TIMEOUT_MS as the read timeout and SOCKET_TIMEOUT_MS as the
     * connect timeout of the strategy request.
     */
    public static final int CONNECT_TIMEOUT_MS = 3 * 1000;
    public static final int SOCKET_TIMEOUT_MS = 5 * 1000;

    /**
     * Preferences file and key holding the raw strategy JSON. parseStrategy writes it only after a
     * response has parsed fully, and loadStrategyFromCache parses it again at startup.
     */
    public static final String SP_NAME = "__sp_name_chaos_strategy__";
    public static final String SP_KEY_STRATEGY_RESPONSE = "SP_KEY_STRATEGY_RESPONSE";

    /**
     * Application context, set by startDispatch. prepareRequest skips network requests while it is
     * still null.
     */
    public Context context;
    /**
     * Current strategy. It starts as a fresh StrategyConfig, is replaced by the cached one in
     * startDispatch, and later by the one parsed in RequestTask on a background thread. A failed
     * fetch or parse leaves it unchanged.
     */
    public StrategyConfig strategy = new StrategyConfig();
    /**
     * Rule chain, built lazily by getRules on first use.
     */
    public LinkedList<StrategyRule> rules;

    /**
     * Last accepted AB codes, sent as the ab_codes request parameter. updateAbCodes decides
     * whether a new value counts as a change.
     */
    public String abCodes = "";

    // 解码能力[0,x]
    public int[] codecSupport = null;

    /**
     * One step of the file selection chain. It may reorder or remove entries of the list in place.
     * Returning true stops the chain, and applyRules then returns the list as it stands.
     */
    public interface StrategyRule {
        boolean apply(LinkedList<FileBean> list, long bitrate, StrategyConfig strategy, boolean isSupportH265);
    }

    /**
     * Stores the application context rather than the caller's. The cached strategy is applied
     * before the request starts, so getters return cached values until the request finishes. The
     * AB codes are stored before the request so they go into its parameters.
     */
    @Override
    public void startDispatch(Context context, ConnectionFactory httpProvider, boolean isSupportH265, String abCodes) {
        // strategy config
        this.context = context.getApplicationContext();

        // capacity
        codecSupport = DeviceUtils.getScreenSize(context);

        // load from cache
        StrategyConfig cache = loadStrategyFromCache(this.context);
        // A missing or unparsable cache yields null, which leaves the default StrategyConfig in
        // place.
        if (cache != null) {
            this.strategy = cache;
        }

        // ab codes
        this.updateAbCodes(abCodes);

        // init strategy async
        startRequestTask(httpProvider, isSupportH265);
    }

    @Override
    public boolean isEnabled() {
        return this.strategy.supportH264HardDecode;
    }

    @Override
    public boolean isHardDecode() {
        return this.strategy.supportH265HardDecode;
    }

    /**
     * Returns maxCacheCount of the DownloadConfig chosen for this network type and the current
     * hour.
     */
    @Override
    public int getBitrate(boolean isWifi) {
        return getResolution(isWifi).maxCacheCount;
    }

    /**
     * Returns cacheSizeBytes of the chosen DownloadConfig.
     */
    @Override
    public long getInterval(boolean isWifi) {
        return getResolution(isWifi).cacheSizeBytes;
    }

    /**
     * Returns retryIntervalMs, which parseStrategy fills from the ChaosNetwork SocketTimeout key.
     */
    @Override
    public long getCacheSize() {
        return this.strategy.retryIntervalMs;
    }

    /**
     * Returns the ChaosNetwork ConnectTimeout value, or the StrategyConfig default when that key
     * is absent.
     */
    @Override
    public long getTimeout() {
        return this.strategy.timeoutMs;
    }

    /**
     * speedRate is passed as the count argument of calcRetryDelay. A count of 0 returns the
     * configured connectTimeout unchanged, and any other count scales and clamps it.
     */
    @Override
    public long getDuration(boolean isWifi, int speedRate) {
        StrategyConfig.DownloadConfig resolution = this.getResolution(isWifi);
        return calcRetryDelay(resolution, resolution.connectTimeout, speedRate);
    }

    /**
     * Returns the same value as getBitrate(true): the Wi-Fi config's maxCacheCount.
     */
    @Override
    public int getMode() {
        return getBitrate(true);
    }

    /**
     * This getter and the ones below without an isWifi argument use the Wi-Fi DownloadConfig. They
     * still switch between peak and off-peak profiles by the current hour.
     */
    @Override
    public int getRate() {
        return getResolution(true).maxRetries;
    }

    @Override
    public long getWindowSize() {
        return this.getResolution(true).chunkSize;
    }

    @Override
    public int getRetryCount() {
        return getResolution(true).maxTasks;
    }

    /**
     * Works like getDuration but starts from the config's readTimeout.
     */
    @Override
    public long getDelay(boolean isWifi, int speedRate) {
        StrategyConfig.DownloadConfig resolution = this.getResolution(isWifi);
        return calcRetryDelay(resolution, resolution.readTimeout, speedRate);
    }

    @Override
    public long getLimit() {
        return getResolution(true).intervalMs;
    }

    /**
     * Delegates to selectBestFileBean with the current strategy and returns null when no file is
     * suitable.
     */
    @Override
    public FileBean selectFile(int speed, int h265ErrorCountInMinute, int[] videoResolution, FileBean[] fileBeans) {
        return selectBestFileBean(speed, h265ErrorCountInMinute, this.strategy, videoResolution, fileBeans);
    }

    /**
     * Returns the VideoCoding value from the response, or H264 when that value was empty.
     */
    @Override
    public String getStrategyUrl() {
        return this.strategy.videoCodec;
    }

    /**
     * First entry of AvailableH265Codec, if the response had one.
     */
    @Override
    public String getHost() {
        return this.strategy.h265HardCodec;
    }

    /**
     * First entry of AvailableH264Codec, if the response had one.
     */
    @Override
    public String getVideoCodec() {
        return this.strategy.h264HardCodec;
    }

    @Override
    public long getMaxSize() {
        return getInterval(true);
    }

    /**
     * Stores the new AB codes in every case. A new request starts only when the codes changed, the
     * caller asks for it, and startDispatch has already set the context.
     */
    @Override
    public void prepareRequest(String abCodes, boolean requestImmediately, ConnectionFactory httpProvider, boolean isSupportH265) {
        boolean abCodesChanged = updateAbCodes(abCodes);
        if (abCodesChanged && requestImmediately && this.context != null) {
            // update strategy immediately
            startRequestTask(httpProvider, isSupportH265);
        }
    }

    /**
     * Fetches the strategy off the main thread and swaps in the parsed result. The returned string
     * is the raw response, or empty on failure.
     */
    public class RequestTask extends AsyncTask<String, Integer, String> {
        public ConnectionFactory httpProvider;

        /**
         * A null provider falls back to UrlConnectionFactory, so fetchStrategy gets a provider.
         */
        public RequestTask(ConnectionFactory httpProvider) {
            this.httpProvider = httpProvider;
            if (httpProvider == null) {
                this.httpProvider = new UrlConnectionFactory();
            }
            if (LogUtils.isEnabled) {
                LogUtils.d(">>>> RequestAsyncTask init HttpProvider " + this.httpProvider);
            }
        }

        @Override
        public String doInBackground(String... params) {
            // request strategy, and save it into cache
            String strategyResponse = "";
            try {
                // A missing URL is turned into an exception so it takes the same failure path as a
                // failed fetch.
                if (params == null || params.length == 0) {
                    throw new Exception("Couldn't find strategy url!");
                }
                strategyResponse = fetchStrategy(httpProvider, params[0]);
            } catch (Throwable e) {
                if (LogUtils.isEnabled) {
                    LogUtils.e(TAG, "Request strategy fail.", e);
                }
                // Any failure becomes an empty response, which parseStrategy turns into null, so
                // the current strategy is kept.
                strategyResponse = "";
            }
            // parse strategy
            StrategyConfig newStrategy = parseStrategy(context, strategyResponse != null ? strategyResponse : "", true);
            // Only a fully parsed response replaces the shared strategy. Because saveIntoCache is
            // true, parseStrategy has already saved it to preferences by this point.
            if (newStrategy != null) {
                strategy = newStrategy;
            }

            return strategyResponse;
        }
    }

    /**
     * Collects device, app and codec details as query parameters. If a step throws, the entries
     * put before it are kept and the rest are left out. The map is still traced and returned.
     */
    public Map<String, String> buildStrategyParams() {
        Map<String, String> params = new HashMap<>();

        try {
            params.put("app", this.context.getPackageName());
            params.put("os_version", DeviceUtils.getSdkVersion() + "-" + Build.DISPLAY);
            params.put("model", Build.MODEL);
            params.put("product", Build.PRODUCT);
            params.put("sdk_version", "2.0.0");
            params.put("app_version", DeviceUtils.getAppVersionName(this.context));
            // String.valueOf turns a null value into the text null.
            params.put("ab_codes", String.valueOf(this.abCodes));
            params.put("api_level", DeviceUtils.getSdkVersion());
            // Codec name lists are sent as JSON array text.
            params.put("codec_h264", new JSONArray(CodecCaps.getAvc().codecNames).toString());
            params.put("codec_h265", new JSONArray(CodecCaps.getHevc().codecNames).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // trace action
        LogDispatcher.traceCall("strategy_properties", params);

        return params;
    }

    /**
     * Appends the parameters as a query string. For example, base u with a -> x y becomes u?a=x+y.
     * Only values are URL encoded, not keys, and the order follows the map's iteration order. A
     * null or empty map leaves the URL unchanged.
     */
    public final String buildStrategyUrl(String mainUrl, Map<String, String> params) {
        StringBuilder target = new StringBuilder(mainUrl);
        if (params != null && params.size() > 0) {
            target.append("?");
            boolean firstParam = true;
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                if (!firstParam) {
                    target.append("&");
                } else {
                    firstParam = false;
                }
                try {
                    // An entry whose encoding throws is left out.
                    target.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue()));
                } catch (Throwable e) {
                }
            }
        }

        String url = target.toString();
        if (LogUtils.isEnabled) {
            LogUtils.d(TAG, "Strategy full url: " + url);
        }
        return url;
    }

    /**
     * fetch strategy from backend by request
     */
    public String fetchStrategy(ConnectionFactory provider, String strategyUrl) throws Throwable {
        String url = buildStrategyUrl(strategyUrl, buildStrategyParams());
        HttpFetcher.Request2 request = new HttpFetcher.Request2(url);
        request.setReadTimeout(CONNECT_TIMEOUT_MS);
        request.setConnectTimeout(SOCKET_TIMEOUT_MS);
        HttpResult response = HttpFetcher.fetch(provider, request);
        // Any status other than 200 yields an empty string, which parseStrategy treats as no
        // strategy. Exceptions from the fetch propagate to RequestTask.
        return response.getResponseCode() == 200 ? response.getContent() : "";
    }

    /**
     * Builds a new StrategyConfig from the response JSON, or returns null for empty input or any
     * parse error. SpeedRate, Strategy and VideoCoding are required: if one is missing or has the
     * wrong type, it throws and the whole result is discarded. The other keys are optional and
     * keep StrategyConfig defaults. With saveIntoCache, the raw JSON is written only after every
     * field has parsed.
     */
    public static StrategyConfig parseStrategy(Context context, String responseJson, boolean saveIntoCache) {
        StrategyConfig newStrategy = null;
        if (!TextUtils.isEmpty(responseJson)) {
            try {
                if (LogUtils.isEnabled) {
                    LogUtils.d(TAG, "strategy response: " + responseJson);
                }
                newStrategy = new StrategyConfig();
                JSONObject json = new JSONObject(responseJson);

                newStrategy.rate = json.getInt("SpeedRate");
                // Rates below 1 become 1, which keeps the divisor in BitrateSortRule non-zero for
                // parsed strategies.
                if (newStrategy.rate < 1) {
                    newStrategy.rate = DEFAULT_SPEED_RATE;
                }

                newStrategy.mode = json.getInt("Strategy");
                // Any mode other than 0 or 1 becomes 0.
                if (newStrategy.mode != 1 && newStrategy.mode != 0) {
                    newStrategy.mode = 0;
                }

                newStrategy.videoCodec = json.getString("VideoCoding");
                if (TextUtils.isEmpty(newStrategy.videoCodec)) {
                    newStrategy.videoCodec = "H264";
                }

                // A missing H265Retry gives 0, so selectBestFileBean then disables H265 after a
                // single H265 error in the minute.
                newStrategy.retryCount = json.optInt("H265Retry");
                newStrategy.supportH264HardDecode = json.optBoolean("H264HardDecoding", false);
                newStrategy.supportH265HardDecode = json.optBoolean("H265HardDecoding", false);

                JSONArray h264CodecArray = json.optJSONArray("AvailableH264Codec");
                JSONArray h265CodecArray = json.optJSONArray("AvailableH265Codec");
                // A hard decoding flag stays true only when its codec list has at least one entry.
                // The first entry becomes the codec name.
                if (h264CodecArray != null && h264CodecArray.length() > 0) {
                    newStrategy.h264HardCodec = h264CodecArray.optString(0);
                } else {
                    newStrategy.supportH264HardDecode = false;
                }
                if (h265CodecArray != null && h265CodecArray.length() > 0) {
                    newStrategy.h265HardCodec = h265CodecArray.optString(0);
                } else {
                    newStrategy.supportH265HardDecode = false;
                }

                // Each timeout keeps the StrategyConfig default when its key is absent.
                JSONObject chaosNetworkStrategy = json.optJSONObject("ChaosNetwork");
                if (chaosNetworkStrategy != null) {
                    newStrategy.timeoutMs = chaosNetworkStrategy.optLong("ConnectTimeout", newStrategy.timeoutMs);
                    newStrategy.retryIntervalMs = chaosNetworkStrategy.optLong("SocketTimeout", newStrategy.retryIntervalMs);
                }

                JSONObject networkStrategy = json.optJSONObject("Network");
                if (networkStrategy != null) {
                    // Keys map to fields as follows: default -> defaultConfig, high ->
                    // lowSpeedConfig, default-normal -> extendedConfig, high-normal ->
                    // slowNetConfig. selectNetworkConfig picks among these by Wi-Fi state and peak
                    // hour. An absent key keeps the StrategyConfig default for that slot.
                    JSONObject defaultConfig = networkStrategy.optJSONObject("default");
                    if (defaultConfig != null) {
                        newStrategy.defaultConfig = parseNetworkConfig(defaultConfig);
                    }
                    JSONObject lowSpeedConfig = networkStrategy.optJSONObject("high");
                    if (lowSpeedConfig != null) {
                        newStrategy.lowSpeedConfig = parseNetworkConfig(lowSpeedConfig);
                    }
                    JSONObject slowSpeedConfig = networkStrategy.optJSONObject("default-normal");
                    if (slowSpeedConfig != null) {
                        newStrategy.extendedConfig = parseNetworkConfig(slowSpeedConfig);
                    }
                    JSONObject extremeSpeedConfig = networkStrategy.optJSONObject("high-normal");
                    if (extremeSpeedConfig != null) {
                        newStrategy.slowNetConfig = parseNetworkConfig(extremeSpeedConfig);
                    }
                }

                // Saving happens only after every field has parsed, so this path does not store a
                // malformed response over the last good one.
                if (saveIntoCache) {
                    // save strategy
                    StrategyImpl.saveStrategyToCache(context, responseJson);
                }
            } catch (Throwable e) {
                if (LogUtils.isEnabled) {
                    LogUtils.e(TAG, "Parse strategy error!", e);
                }
                // Any exception, including one thrown while saving, drops the partly filled
                // config.
                newStrategy = null;
            }
        }
        return newStrategy;
    }

    /**
     * Reads one network profile. Every key is optional and falls back to the value already set in
     * a fresh DownloadConfig.
     */
    public static StrategyConfig.DownloadConfig parseNetworkConfig(JSONObject networkStrategy) {
        StrategyConfig.DownloadConfig config = new StrategyConfig.DownloadConfig();
        config.maxCacheCount = networkStrategy.optInt("BufferFrames", config.maxCacheCount);
        config.cacheSizeBytes = networkStrategy.optLong("BytesDownloadOnce", config.cacheSizeBytes);
        config.connectTimeout = networkStrategy.optLong("ConnectTimeout", config.connectTimeout);
        config.readTimeout = networkStrategy.optLong("SocketTimeout", config.readTimeout);
        config.maxRetries = networkStrategy.optInt("Retry", config.maxRetries);
        config.mode = networkStrategy.optInt("RetryStrategy", config.mode);
        config.timeRanges = networkStrategy.optString("TimeRange", config.timeRanges);
        // RetryStrategy values outside 0 to 2 are replaced by 0.
        if (config.mode != 2 && config.mode != 1 && config.mode != 0) {
            config.mode = 0;
        }

        config.chunkSize = networkStrategy.optLong("PreDownloadBytes", config.chunkSize);
        config.maxTasks = networkStrategy.optInt("PreDownloadQueue", config.maxTasks);
        config.intervalMs = networkStrategy.optLong("PreDownloadTimeout", config.intervalMs);

        return config;
    }

    /**
     * Computes a wait time from a base timeout and a count. A count of 0 returns the base as is,
     * without clamping. Otherwise the delay is either the base itself or the base times a power of
     * 0.5 or 1.5, then clamped to 1000..20000 ms. Example with base 4000 and count 2: scale 1.5
     * gives 9000 and scale 0.5 gives 1000. With count 3 and scale 0.5 the result is 500, which is
     * raised to 1000.
     */
    public long calcRetryDelay(StrategyConfig.DownloadConfig config, long connectTimeoutMs, int retryCount) {
        if (retryCount == 0) {
            return connectTimeoutMs;
        } else {
            long delayMs;
            if (config.isModeZero()) {
                // fixed mode
                delayMs = connectTimeoutMs;
            } else {
                // backoff mode
                double scale = config.isModeTwo() ? 0.5d : 1.5d;
                // Scale 1.5 grows the delay with each count and 0.5 shrinks it. The product is
                // truncated to whole milliseconds by the cast.
                delayMs = (long) (Math.pow(scale, retryCount) * connectTimeoutMs);
            }
            return delayMs < 1000 ? 1000 : (delayMs > 20000 ? 20000 : delayMs);
        }
    }

    /**
     * Reads the saved JSON and parses it without saving it again. An empty or unparsable entry
     * gives null.
     */
    public static StrategyConfig loadStrategyFromCache(Context context) {
        if (LogUtils.isEnabled) {
            LogUtils.d(TAG, "====== load strategy from cache");
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String content = sp.getString(SP_KEY_STRATEGY_RESPONSE, "");
        return parseStrategy(context, content, false);
    }

    public static void saveStrategyToCache(Context context, String jsonData) {
        if (LogUtils.isEnabled) {
            LogUtils.d(TAG, "====== save strategy to cache");
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // apply() writes to disk asynchronously, so the calling background thread is not blocked
        // by the write.
        sp.edit().putString(SP_KEY_STRATEGY_RESPONSE, jsonData).apply();
    }

    /**
     * Picks the DownloadConfig for this network type, using the peak profile when the current hour
     * is inside the peak profile's time range.
     */
    public final StrategyConfig.DownloadConfig getResolution(boolean isWifi) {
        return selectNetworkConfig(isWifi, isPeakHour(isWifi));
    }

    // find the highest bitrate by codec
    public final FileBean findHighestBitrate(List<FileBean> fileBeans, String codec) {
        // Returns the bean of the given codec, compared ignoring case, with the highest bitrate.
        // On ties the first one wins, and the result is null when none match.
        FileBean result = null;
        for (FileBean fileBean : fileBeans) {
            if (!codec.equalsIgnoreCase(fileBean.getCodec())) {
                continue;
            }
            if (result == null) {
                result = fileBean;
            } else if (fileBean.getBitrate() > result.getBitrate()) {
                result = fileBean;
            }
        }
        return result;
    }

    /**
     * The mapping is: Wi-Fi peak -> lowSpeedConfig, other peak -> slowNetConfig, Wi-Fi off-peak ->
     * defaultConfig, other off-peak -> extendedConfig.
     */
    public final StrategyConfig.DownloadConfig selectNetworkConfig(boolean isWifi, boolean isPeakTime) {
        if (isPeakTime) {
            return isWifi ? this.strategy.lowSpeedConfig : this.strategy.slowNetConfig;
        } else {
            return isWifi ? this.strategy.defaultConfig : this.strategy.extendedConfig;
        }
    }

    /**
     * Reads the support value for a codec from a two-entry array: index 1 for H264 and index 0 for
     * any other name. A null or shorter array gives 0, which selectBestFileBean treats as
     * supported.
     */
    public final int getCodecSupport(int[] capacity, String codec) {
        return capacity != null && capacity.length >= 2 ? ("H264".equals(codec) ? capacity[1] : capacity[0]) : 0;
    }

    /**
     * True only for a non-null target found by equals in a non-empty array.
     */
    public final boolean containsString(String[] strArr, String targetValue) {
        return targetValue != null && strArr != null && strArr.length > 0 && Arrays.asList(strArr).contains(targetValue);
    }

    /**
     * Uses the device's local hour, 0..23, and tests it against the time range of the peak profile
     * for this network type.
     */
    public final boolean isPeakHour(boolean isWifi) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        return selectNetworkConfig(isWifi, true).isInTimeRange(hour);
    }

    /**
     * Filters by codec, then runs the rules from getRules in order until one returns true, and
     * returns the list as that rule left it. Returns null for null or empty input, or when no rule
     * returns true. With the list getRules builds, BitrateSortRule returns true, so the chain ends
     * there at the latest. A non-empty input whose entries are all filtered out still runs the
     * chain and gives an empty array.
     */
    public FileBean[] applyRules(boolean isSupportH265, boolean isSupportH264,
                                 StrategyConfig strategy, long bitrate, @Nullable FileBean[] fileBeans) {
        // Receives the H265 count from filterByCodec, which writes it through the counter
        // argument.
        AtomicInteger h265Count = new AtomicInteger(0);
        LinkedList<FileBean> beansList = filterByCodec(fileBeans, isSupportH265, isSupportH264, h265Count);
        if (fileBeans != null && fileBeans.length != 0) {
            // Rules are told H265 is usable only if it is supported and at least one H265 file is
            // present.
            boolean isH265Available = isSupportH265 && h265Count.get() > 0;
            Iterator iterator = this.getRules().iterator();

            StrategyRule rule;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }
                rule = (StrategyRule) iterator.next();
            } while (!rule.apply(beansList, bitrate, strategy, isH265Available));

            return beansList.toArray(new FileBean[beansList.size()]);
        } else {
            return null;
        }
    }

    // filter file bean by codec
    public final LinkedList<FileBean> filterByCodec(FileBean[] fileBeans, boolean isSupportH265, boolean isSupportH264, AtomicInteger counter) {
        // Keeps H265 files only when isSupportH265 holds, and all other files only when
        // isSupportH264 holds. Only kept H265 files are counted. Returns null for null or empty
        // input rather than an empty list.
        LinkedList<FileBean> beansList = new LinkedList<>();
        if (fileBeans != null && fileBeans.length != 0) {
            for (FileBean fileBean : fileBeans) {
                if (VideoConfig.isH265Codec(fileBean.getCodec())) {
                    if (!isSupportH265) {
                        continue;
                    }
                    counter.getAndIncrement();
                } else if (!isSupportH264) {
                    continue;
                }
                beansList.add(fileBean);
            }
            return beansList;
        } else {
            return null;
        }
    }

    /**
     * build sequential rules
     */
    public final synchronized List<StrategyRule> getRules() {
        // Order matters. ResolutionFilterRule only removes entries and lets the chain go on.
        // LowSpeedSortRule handles a speed of zero or less. H264FallbackRule can empty the list.
        // BitrateSortRule sorts whatever remains and ends the chain. The method is synchronized so
        // concurrent callers do not build two lists.
        if (this.rules == null) {
            this.rules = new LinkedList<>();
            this.rules.add(new ResolutionFilterRule());
            this.rules.add(new LowSpeedSortRule());
            this.rules.add(new H264FallbackRule());
            this.rules.add(new BitrateSortRule());
        }

        return this.rules;
    }

    /**
     * Converts speed to a bitrate by multiplying by 1024, so 500 becomes 512000, and returns the
     * first file after the rule chain. Returns null for missing input and for a null or empty
     * result from applyRules.
     */
    public FileBean selectBestFileBean(int speed, int h265ErrorCountInMinute, StrategyConfig strategy, int[] videoResolution, @Nullable FileBean[] fileBeans) {
        if (LogUtils.isEnabled) {
            LogUtils.d("speedKbs:" + speed + " H265Error:" + h265ErrorCountInMinute + " strategy:" + strategy);
        }

        if (fileBeans != null && fileBeans.length != 0) {
            // H265 is allowed only if the strategy supports it, H265 errors this minute do not
            // exceed retryCount, and the capacity value for H265 is below 1. H264 needs only its
            // capacity value below 1.
            boolean isH265Supported = strategy.isH265Supported()
                    && h265ErrorCountInMinute <= strategy.retryCount
                    && getCodecSupport(videoResolution, "H265") < 1;
            boolean isH264Supported = getCodecSupport(videoResolution, "H264") < 1;
            FileBean[] matchedFiles = applyRules(isH265Supported, isH264Supported, strategy, speed * 1024, fileBeans);
            if (LogUtils.isEnabled) {
                LogUtils.d("bestFileBean isSupport265:" + isH265Supported + ",isSupportH264:" + isH264Supported);
                LogAppender.appendAndLog(new StringBuilder().append("fileBeans="), Arrays.toString(matchedFiles));
            }

            if (matchedFiles == null) {
                if (LogUtils.isEnabled) {
                    LogUtils.d("StrategyImpl", "Parse bitrate fail!");
                }
                return null;
            } else if (matchedFiles.length == 0) {
                if (LogUtils.isEnabled) {
                    LogUtils.w("StrategyImpl", "Network speed higher than max bitrate and we not support H265!");
                }
                return null;
            } else {
                // The rules leave the preferred file at the front.
                return matchedFiles[0];
            }
        } else {
            LogUtils.w("StrategyImpl", "urls is null or empty!");
            return null;
        }
    }

    /**
     * The request URL depends on isSupportH265 through VideoConfig. Running on
     * THREAD_POOL_EXECUTOR lets the request run alongside other AsyncTasks instead of waiting in
     * the default serial queue. A scheduling failure is logged, and the current strategy stays.
     */
    public final void startRequestTask(ConnectionFactory httpProvider, boolean isSupportH265) {
        AsyncTask requestTask = new RequestTask(httpProvider);
        String requestUrl = VideoConfig.strategyUrl(isSupportH265);

        try {
            requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{requestUrl});
        } catch (Throwable e) {
            if (LogUtils.isEnabled) {
                LogUtils.e(TAG, "Put request task into task fail.", e);
            }
        }
    }

    /**
     * Stores the new codes and reports whether they differ, ignoring case. The literal text null
     * is rejected: nothing is stored and false is returned. Empty to empty is no change. a to A is
     * no change, but A is stored. a to empty and empty to b are both changes.
     */
    public final boolean updateAbCodes(String newAbCodes) {
        if ("null".equals(newAbCodes)) {
            return false;
        } else {
            boolean changed = false;
            if (!TextUtils.isEmpty(this.abCodes) || !TextUtils.isEmpty(newAbCodes)) {
                changed = !(this.abCodes != null && this.abCodes.equalsIgnoreCase(newAbCodes));
            }

            this.abCodes = newAbCodes;
            return changed;
        }
    }

    /**
     * Sorts H265 files before others and, within one codec, by closeness to a target of bitrate /
     * strategy.rate. It always returns true, which ends the chain.
     */
    public class BitrateSortRule implements StrategyRule {
        public BitrateSortRule() {
        }

        @Override
        public boolean apply(LinkedList<FileBean> fileBeans, long bitrate, StrategyConfig strategy, boolean isSupportH265) {
            if (fileBeans.size() > 1) {
                // Example: bitrate 1000000 with rate 2 gives a target of 500000.
                final long expectedBytes = bitrate / (long) strategy.rate;
                Collections.sort(fileBeans, new Comparator<FileBean>() {
                    public int compare(FileBean b1, FileBean b2) {
                        if (!b1.getCodec().equals(b2.getCodec())) {
                            return !"H265".equalsIgnoreCase(b1.getCodec()) ? 1 : -1;
                        } else {
                            long diff1 = expectedBytes - b1.getBitrate();
                            long diff2 = expectedBytes - b2.getBitrate();
                            // In fixed mode, a file below the target beats one above it: with
                            // target 500000, 450000 comes before 520000. Otherwise the smaller
                            // distance wins, so 520000, which is 20000 away, comes before 450000,
                            // which is 50000 away.
                            if (strategy.isFixedMode() && (diff1 > 0L && diff2 < 0L || diff1 < 0L && diff2 > 0L)) {
                                return diff1 <= 0L ? 1 : -1;
                            } else {
                                return Math.abs(diff1) - Math.abs(diff2) <= 0L ? -1 : 1;
                            }
                        }
                    }
                });
            }
            return true;
        }
    }

    /**
     * Applies in adaptive mode without usable H265. If even the highest H264 bitrate fits within
     * the measured bitrate, it empties the list and ends the chain, so no file is selected. For
     * example, a top H264 of 800000 against speed 1000, that is 1024000, clears the list.
     * Otherwise the list is left as is and the chain continues.
     */
    public class H264FallbackRule implements StrategyRule {
        public H264FallbackRule() {
        }

        @Override
        public boolean apply(LinkedList<FileBean> fileBeans, long bitrate, StrategyConfig strategy, boolean isSupportH265) {
            if (strategy.isAdaptiveMode() && !isSupportH265) {
                FileBean maxH264Bean = findHighestBitrate(fileBeans, "H264");
                if (maxH264Bean != null && maxH264Bean.getBitrate() <= bitrate) {
                    fileBeans.clear();
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Handles a speed of zero or less in adaptive mode and ends the chain. Without H265 the list
     * is emptied. With H265, H265 files go first and each codec is ordered by descending bitrate.
     * Other cases pass on to the next rule.
     */
    public class LowSpeedSortRule implements StrategyRule {
        public LowSpeedSortRule() {
        }

        @Override
        public boolean apply(LinkedList<FileBean> fileBeans, long bitrate, StrategyConfig strategy, boolean isSupportH265) {
            if (bitrate <= 0L && strategy.isAdaptiveMode()) {
                if (!isSupportH265) {
                    fileBeans.clear();
                } else {
                    Collections.sort(fileBeans, new Comparator<FileBean>() {
                        public int compare(FileBean b1, FileBean b2) {
                            if (!b1.getCodec().equals(b2.getCodec())) {
                                return !"H265".equals(b1.getCodec()) ? 1 : -1;
                            } else {
                                // Returns 1 when b1's bitrate is not higher, which places higher
                                // bitrates first.
                                return b1.getBitrate() <= b2.getBitrate() ? 1 : -1;
                            }
                        }
                    });
                }
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * When VideoCacheManager.enabledFlag is false, drops files whose resolution is 1080. It always
     * returns false, so the next rule still runs.
     */
    public class ResolutionFilterRule implements StrategyRule {
        public ResolutionFilterRule() {
        }

        @Override
        public boolean apply(LinkedList<FileBean> fileBeans, long bitrate, StrategyConfig strategy, boolean isSupportH265) {
            if (!VideoCacheManager.enabledFlag) {
                Iterator<FileBean> iterator = fileBeans.iterator();

                while (iterator.hasNext()) {
                    if (iterator.next().getResolution() == 1080) {
                        iterator.remove();
                    }
                }
            }
            return false;
        }
    }
}
