/*
 * Resolves the playable address for a video whose original URL carries the real source in its
 * "url" query parameter, by fetching a dispatch description from the network or from a shared
 * database. dispatch is the entry point. It may first renew the source through the Listener from
 * VideoCacheManager, then calls fetchDispatchBean, which also builds a UrlSelector, and
 * filterByBitrate, which checks or chooses the wanted file. The chosen file name, or the current
 * URL's path, is then joined to dispatchResult.host in the returned VideoRequestInfo. Per-instance
 * state in dispatchBean, urlSelector and dispatchFailed is guarded by the synchronized methods,
 * while the ProxyCacheManager is one lazily created object shared by the whole process.
 */
package app.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.net.Uri;
import android.text.TextUtils;

import app.cache.dispatch.HttpRequest;
import app.cache.dispatch.HttpResult;
import app.cache.dispatch.ProxyCacheManager;
import app.http2.ConnectionFactory;
import app.http2.HttpFetcher;
import app.http2.HttpFetcher.Request2;
import app.video.cache.VideoRequestInfo;

import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.BitrateNotFoundException;
import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.DispatchFailedException;
import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.VideoCacheManager;
import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.bean.DispatchBean;
import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.bean.FileBean;
import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.strategy.SpeedTracker;
import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.strategy.StrategyHolder;
import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.strategy.VideoStrategy;
import com.talvatra.commonlib.advertise.common.util.LogUtils;

import java.net.HttpURLConnection;
import java.util.Locale;

import selector.UrlSelector;

import util.JsonUtils;
import util.ProcessChecker;

import video.metrics.ClientInfo;

public class VideoUrlDispatcher implements Dispatcher2 {

    /**
     * Status values handed to ClientInfo.setSchedule by notifyResult: success after a network
     * fetch, failure of that fetch, or a bean loaded from the database, which is sent with http
     * code -1.
     */
    private static final int FETCH_DISPATCH_SUCCESS = 1;
    private static final int FETCH_DISPATCH_FAILED = 2;
    private static final int FETCH_DISPATCH_FROM_DATABASE = 3;

    /**
     * readAt returns this when no UrlSelector exists yet; dispatch also passes it as the response
     * code when asking the Listener for a renewed URL before a redispatch.
     */
    private static final int DISPATCH_READ_WITH_ORIGIN_URL = -1;
    private static final String PARAM_SOURCE_PLAYING_URL = "url";
    /**
     * Appended by appendCodecParams; it starts with "&", so the URL it extends must already hold a
     * query string.
     */
    private static final String CODEC_VIDEO = "&video_coding=";

    /**
     * The lint warning is silenced because getSharedDatabase builds the manager from the
     * application context rather than from a caller's context.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile ProxyCacheManager sharedDatabase = null;

    /**
     * Used only to tag database-error reports with whether the current process is the main one.
     */
    public final ProcessChecker processChecker = new ProcessChecker();

    /**
     * Application context, passed to the shared database, to VideoCacheManager.init and to the
     * process check.
     */
    public Context context;
    /**
     * whether to open dispatcher
     */
    public boolean enabled;

    /**
     * video original url
     */
    public String originalUrl;
    /**
     * the "url" query parameter of the original url
     */
    public String sourceUrl;
    /**
     * saved dispatch result
     */
    public DispatchBean dispatchBean;
    /**
     * video url selection strategy
     */
    public UrlSelector urlSelector;

    /**
     * whether dispatching has failed
     */
    public boolean dispatchFailed = false;

    /**
     * Keeps only the application context and splits url into originalUrl and its "url" query
     * parameter through setSourceUrl.
     */
    public VideoUrlDispatcher(Context context, String url) {
        this.context = context.getApplicationContext();
        setSourceUrl(url);
    }

    /**
     * Looks up the Listener registered with VideoCacheManager for an address; dispatch and
     * fetchDispatchBean use it to obtain redirect URLs, and every caller handles a null result.
     */
    public static Listener loadStrategy(String s) {
        return VideoCacheManager.getInstance().getProxyCache(s);
    }

    /**
     * Double-checked locking on the volatile field. The unlocked check keeps later calls cheap,
     * and the second check inside the class lock stops two threads from both creating a manager.
     */
    public static ProxyCacheManager getSharedDatabase(Context context) {
        if (sharedDatabase == null) {
            synchronized (VideoUrlDispatcher.class) {
                if (sharedDatabase == null) {
                    sharedDatabase = new ProxyCacheManager(context.getApplicationContext());
                }
            }
        }
        return sharedDatabase;
    }

    /**
     * try get Redirect url from the listener by response code
     * return null if no listener is given
     *
     * @param responseCode Http response code
     * @return Redirect url
     */
    public static String resolveRedirectUrl(int responseCode, String url, Listener obj) {
        if (obj == null) {
            return null;
        }
        // The url goes through JsonUtils.stripQuery, is wrapped in an HttpRequest, and is then
        // resolved by the listener together with the response code.
        url = JsonUtils.stripQuery(url);
        HttpRequest req = new HttpRequest(url);
        return obj.resolve(req, responseCode).getValue();
    }

    /**
     * Every database access in this class goes through here, so all instances share one
     * ProxyCacheManager.
     */
    public final ProxyCacheManager getDatabase() {
        return getSharedDatabase(context);
    }

    @Override
    public synchronized int readAt(VideoRequestInfo videoRequestInfo, int i) {
        if (urlSelector != null) {
            return urlSelector.readAt(videoRequestInfo.index, i);
        }
        return DISPATCH_READ_WITH_ORIGIN_URL;
    }

    @Override
    public synchronized boolean isCached(VideoRequestInfo videoRequestInfo, int i, long j) {
        return urlSelector == null || urlSelector.isCached(videoRequestInfo.index, i, j);
    }

    public boolean isDispatchFailed() {
        return dispatchFailed;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public synchronized VideoRequestInfo dispatch(ConnectionFactory factory, ClientInfo clientInfo, FileBean fileBean) throws DispatchFailedException {
        //check sourcePlayingUrl is empty or not
        if (TextUtils.isEmpty(sourceUrl)) {
            if (LogUtils.isEnabled) {
                LogUtils.w("error:0,sourceUrl:1000", originalUrl);
            }
            if (LogUtils.isEnabled) {
                LogUtils.w("ChaosDispatcher#dispatch: mSourceUrl is empty , dispatch fail");
            }
            // When sourceUrl is empty or null, for example because the original address has no
            // "url" parameter, nothing is fetched and a result built from the original address is
            // returned.
            return new VideoRequestInfo(originalUrl);
        }

        if (LogUtils.isEnabled) {
            LogUtils.d("start to dispatch " + "!fileBean:" + fileBean + " mSourceUrl:" + sourceUrl);
        }
        // With a positive expected bitrate the result starts with no url, so the failure paths
        // below return no playable address; for bitrate 0 or -1 it starts from sourceUrl.
        VideoRequestInfo dispatchResult = new VideoRequestInfo(fileBean.getBitrate() > 0 ? null : sourceUrl);
        FileBean optimalFile = null;

        //once dispatching failed, do not fetch again
        if (!dispatchFailed && factory.isNetworkAvailable()) {

            // Only a selector left by an earlier dispatch can ask for a redispatch; on the first
            // call there is none and this is false.
            boolean shouldRedispatch = urlSelector != null && urlSelector.shouldRedispatch();
            if (LogUtils.isEnabled) {
                LogUtils.d("shouldRedispatch ?" + shouldRedispatch);
            }
            if (shouldRedispatch) {
                //renewDispatchUrl
                String newDispatchUrl = renewDispatchUrl(DISPATCH_READ_WITH_ORIGIN_URL, sourceUrl, loadStrategy(originalUrl));
                if (LogUtils.isEnabled) {
                    LogUtils.d(String.format(Locale.getDefault(), "renewDispatchUrl : %s", newDispatchUrl));
                }

                if (TextUtils.isEmpty(newDispatchUrl)) {
                    if (LogUtils.isEnabled) {
                        LogUtils.w("shouldRedispatch failed ! newUrl is empty!" + " return dispatchResult " + dispatchResult);
                    }
                    // Without a new address the saved result cannot be refreshed, so the initial
                    // result is returned without fetching; dispatchFailed stays false, so a later
                    // call can try again.
                    return dispatchResult;
                }

                //drop the saved dispatch result so that it is fetched again
                dispatchBean = null;
            }

            // VideoCacheManager is initialised with the context and factory before any fetch.
            VideoCacheManager.init(context, factory);

            //fetch Dispatch Json
            boolean isFileBeanNull = false;
            //重新请求并初始化UrlSelector
            if (dispatchBean == null) {
                // Marks that the bean is loaded in this call, from the database or the network, so
                // bitrate filtering runs once per loaded bean and not on every dispatch.
                isFileBeanNull = true;
                // Returns null when the fetch fails, which leads to the branch that sets
                // dispatchFailed.
                dispatchBean = fetchDispatchBean(factory, clientInfo, originalUrl, sourceUrl);
            }

            if (dispatchBean != null && urlSelector != null) {
                //filterUrlBeanWithUrl
                if (isFileBeanNull) {
                    if (LogUtils.isEnabled) {
                        LogUtils.d("filterUrlBeans...");
                    }
                    // Can throw DispatchFailedException after clearing dispatchBean, so the next
                    // dispatch fetches again; for bitrate -1 it stores the strategy's choice as
                    // the bean's optimal file.
                    filterByBitrate(originalUrl, clientInfo, fileBean);
                }

                // A negative index from the selector means no usable URL. This path sets
                // dispatchFailed, so later calls stop fetching, and removes the stored bean for
                // sourceUrl so it is not loaded again.
                int index = urlSelector.getTopQualityIndex(dispatchResult);
                optimalFile = dispatchBean.getOptimalFile();
                if (LogUtils.isEnabled) {
                    LogUtils.d("dispatch" + "->" + "topQualityIndex:" + index + ",optimalFile:" + optimalFile);
                }

                if (index < 0) {
                    dispatchFailed = true;
                    try {
                        getDatabase().deleteSource(sourceUrl);
                    } catch (SQLiteDatabaseLockedException e) {
                        if (LogUtils.isEnabled && clientInfo != null) {
                            clientInfo.onDatabaseError(e, "dispatch" + "=>" + "getDataBase().remove()=>" + "mainProcess?" + processChecker.isMainProcess(context));
                        }
                    }

                    if (LogUtils.isEnabled) {
                        LogUtils.w("dispatch" + " failed !" + " return " + dispatchResult);
                    }

                    if (LogUtils.isEnabled) {
                        LogUtils.w("errorCode:0", ",error_extar:1002:" + originalUrl);
                    }
                    return dispatchResult;

                } else if (optimalFile != null) {
                    String fileBeanName = fileBean.getFilename();
                    String optimalName = optimalFile.getFilename();
                    if (LogUtils.isEnabled) {
                        LogUtils.w("dispatch check ! optimalFileName:" + optimalName + ", fileBeanName:" + fileBeanName);
                    }
                    // The optimal file is dropped when the caller named a different file or when
                    // neither side has a name. It is used when the names match, or when the caller
                    // gave no name but the bean has one. Example: expected "a.mp4" and optimal
                    // "a.mp4" gives host + "a.mp4"; expected "a.mp4" and optimal "b.mp4" clears
                    // it.
                    if ((!TextUtils.isEmpty(fileBeanName) && !fileBeanName.equals(optimalName))
                            || (TextUtils.isEmpty(fileBeanName) && TextUtils.isEmpty(optimalName))) {
                        dispatchBean.setOptimalFile(null);
                        optimalFile = null;
                        if (LogUtils.isEnabled) {
                            LogUtils.w("dispatch -> mDispatchBean.setOptimalFile(null) and optimalFile = null ");
                        }
                    } else {
                        // The URL is dispatchResult.host with the optimal file name appended
                        // directly, and the result also records the chosen FileBean.
                        String dispatchedUrl = dispatchResult.host + optimalFile.getFilename();
                        dispatchResult.fileBean = optimalFile;
                        dispatchResult.url = dispatchedUrl;
                        if (LogUtils.isEnabled) {
                            LogUtils.d("dispatch" + " new style ->" + dispatchResult);
                        }
                    }
                }

                // Without an optimal file, the current URL keeps its path and query but is moved
                // onto dispatchResult.host.
                if (optimalFile == null) {

                    String dispatchResultUrl = dispatchResult.url;
                    if (LogUtils.isEnabled) {
                        LogUtils.d("dispatch -> optimalFile is null ! dispatchResultUrl=" + dispatchResultUrl);
                    }

                    if (!TextUtils.isEmpty(dispatchResultUrl)) {
                        Uri parse = Uri.parse(dispatchResultUrl);
                        String host = parse.getHost();

                        if (!TextUtils.isEmpty(host)) {
                            String hostUrl = "//" + parse.getEncodedAuthority();
                            // Takes everything after "//authority" and drops one leading slash.
                            // Example: with authority "h:80" and rest "/p/v?x=1", hostUrl is
                            // "//h:80" and queryUrl becomes "p/v?x=1", so the new URL is host +
                            // "p/v?x=1".
                            String queryUrl = dispatchResultUrl.substring(dispatchResultUrl.indexOf(hostUrl) + hostUrl.length());
                            if (queryUrl.startsWith("/")) {
                                queryUrl = queryUrl.substring(1);
                            }
                            dispatchResultUrl = dispatchResult.host + queryUrl;
                            if (LogUtils.isEnabled) {
                                LogUtils.i("dispatch" + " not contains optimalFile => " + dispatchResultUrl);
                            }
                            dispatchResult.url = dispatchResultUrl;
                        } else {
                            // A URL with no host, such as a relative path, is left unchanged.
                            if (LogUtils.isEnabled) {
                                LogUtils.w("dispatch not contains optimalFile ! host is null ");
                            }
                        }
                    }
                }

                if (LogUtils.isEnabled) {
                    LogUtils.d("dispatch finally" + " -> dispatchResult=" + dispatchResult);
                }
            } else {
                // Reached when no bean could be obtained or no selector exists; the dispatcher is
                // marked failed and the initial result is returned.
                dispatchFailed = true;
                return dispatchResult;
            }
        } else {
            // Without network, or after an earlier failure, the initial result built above is
            // returned unchanged.
            if (LogUtils.isEnabled) {
                LogUtils.w("ChaosDispatcher#dispatch:isDispatchFailed = " + dispatchFailed + " , network is enable?" + factory.isNetworkAvailable());
            }
        }

        return dispatchResult;
    }

    /**
     * 按期望码率筛选：在dispatchBean的文件中找不到指定码率时抛出 DispatchFailedException 异常，
     * 码率为-1时由策略选出文件并设置到 dispatchBean.setOptimalFile(optimalFile)
     */
    public final void filterByBitrate(String originalUrl, ClientInfo clientInfo, FileBean fileBean) throws DispatchFailedException {

        if (LogUtils.isEnabled) {
            LogUtils.d("filterUrlBeans expectFileBean.getBitrate = " + fileBean.getBitrate());
        }
        // Bitrate 0 means no preference, so the bean's files and optimal file are left as they
        // are.
        if (fileBean.getBitrate() == 0) {
            return;
        }
        VideoStrategy strategy = StrategyHolder.getStrategy();
        SpeedTracker speedTracker = StrategyHolder.getSpeedTracker();
        // Any value other than -1 must match exactly: some file in the bean needs both the same
        // codec and the same bitrate. Example: expecting h264 at 800 against files h265/800 and
        // h264/500 finds nothing and throws.
        if (fileBean.getBitrate() != -1) {
            boolean isFound = false;
            for (FileBean bean : dispatchBean.getFiles()) {
                if (fileBean.getCodec().equals(bean.getCodec()) && fileBean.getBitrate() == bean.getBitrate()) {
                    isFound = true;
                    break;
                }
            }
            if (LogUtils.isEnabled) {
                LogUtils.d("filterUrlBeans find from " + dispatchBean + " , result is " + isFound);
            }
            if (!isFound) {
                if (clientInfo != null) {
                    clientInfo.onBitrateFileError(String.valueOf(fileBean.getBitrate()));
                }
                if (LogUtils.isEnabled) {
                    LogUtils.w("filterUrlBeans Not found bitrate file " + fileBean.getFilename());
                }
                // Clearing the bean before throwing makes dispatch fetch it again on its next
                // call.
                dispatchBean = null;
                BitrateNotFoundException bre = new BitrateNotFoundException(fileBean.getFilename());
                throw new DispatchFailedException("Not found bitrate file", bre);
            }
        } else {
            // For -1 the strategy chooses among the bean's files using the measured download
            // speed, the number of distinct URLs seen and the hit counts for originalUrl.
            dispatchBean.setOptimalFile(strategy.selectFile(speedTracker.getDownloadSpeed(),
                    speedTracker.getUniqueUrlCount(), speedTracker.getHitCounts(originalUrl), dispatchBean.getFiles()));
            if (LogUtils.isEnabled) {
                LogUtils.d("filterUrlBeans expectFileBean.getBitrate() == -1 , mDispatchBean = " + dispatchBean);
            }
        }

        // Whichever branch ran, the bean's optimal file is reported to clientInfo as codec and
        // bitrate; after an exact match this is whatever the bean already held.
        FileBean optimalFile = dispatchBean.getOptimalFile();
        if (LogUtils.isEnabled) {
            LogUtils.d("filterUrlBeans optimalFile=" + optimalFile);
        }
        if (optimalFile != null && clientInfo != null) {
            if (LogUtils.isEnabled) {
                LogUtils.d("filterUrlBeans onBitrateChange !" + optimalFile.getCodec() + "/" + optimalFile.getBitrate());
            }
            clientInfo.onVideoCodec(optimalFile.getCodec(), String.valueOf(optimalFile.getBitrate()));
        }
    }

    /**
     * fetch the Dispatch info by interface
     *
     * @param httpEngine     Http request
     * @param clientInfo     event callback
     * @param videoUrl       video original url
     * @param sourcePlayUrl  dispatched url
     * @return DispatchBean
     */
    public final DispatchBean fetchDispatchBean(ConnectionFactory httpEngine, ClientInfo clientInfo, String videoUrl, String sourcePlayUrl) {
        DispatchBean bean = null;
        try {
            // A stored bean keyed by the source URL avoids the network call; a locked database is
            // treated as a miss.
            bean = getDatabase().getDispatchBean(sourcePlayUrl);
        } catch (SQLiteDatabaseLockedException e) {
            if (LogUtils.isEnabled && clientInfo != null) {
                clientInfo.onDatabaseError(e
                        , "getDispatchBean=>getDataBase().get()=>mainProcess?" + processChecker.isMainProcess(context));
            }
        }

        if (bean == null) {
            try {
                // On a miss, any leftover row for this source is removed before fetching again.
                getDatabase().deleteSource(sourcePlayUrl);
            } catch (SQLiteDatabaseLockedException e) {
                if (LogUtils.isEnabled && clientInfo != null) {
                    clientInfo.onDatabaseError(e
                            , "getDispatchBean=>getDataBase().remove()=>mainProcess?" + processChecker.isMainProcess(context));
                }
            }

            // The request goes to the original video URL, not the source, extended with the codec
            // parameter.
            String dispatchUrl = appendCodecParams(videoUrl);

            // At most two attempts. The second happens only when a 403 on the first attempt
            // produced a renewed URL; every other failure returns at once.
            int maxRetry = 2;
            HttpResult result = null;
            for (int i = 0; i < maxRetry; i++) {
                result = HttpFetcher.fetch(httpEngine, new Request2(dispatchUrl));
                if (LogUtils.isEnabled) {
                    LogUtils.i("dispatch" + " url:" + dispatchUrl + ",\n Result:" + result);
                }

                // Success needs 200 or 206 and a non-empty body, so a 200 with empty content still
                // counts as a failure.
                if ((result.getResponseCode() == HttpURLConnection.HTTP_OK || result.getResponseCode() == HttpURLConnection.HTTP_PARTIAL)
                        && !TextUtils.isEmpty(result.getContent())) {
                    notifyResult(clientInfo, FETCH_DISPATCH_SUCCESS, result.getResponseCode());
                    break;
                }

                Listener strategy = loadStrategy(videoUrl);
                // i + 1 == 1 holds only on the first attempt, so the URL is renewed at most once.
                if (result.getResponseCode() == HttpURLConnection.HTTP_FORBIDDEN && strategy != null && i + 1 == 1) {
                    String renewUrl = renewDispatchUrl(HttpURLConnection.HTTP_FORBIDDEN, sourcePlayUrl, strategy);
                    if (!TextUtils.isEmpty(renewUrl)) {
                        dispatchUrl = appendCodecParams(renewUrl);
                        // renewDispatchUrl already called setSourceUrl, so sourceUrl now holds the
                        // renewed address's "url" parameter; using it keeps the parsed bean keyed
                        // by the new source.
                        sourcePlayUrl = sourceUrl;
                        continue;
                    }
                }

                LogUtils.w("error_what:0,error_extra:1001,responseCode:" + result.getResponseCode());
                // A 403 is reported separately before the generic failure status; the null return
                // leaves any earlier urlSelector in place.
                handleForbidden(clientInfo, result.getResponseCode());
                notifyResult(clientInfo, FETCH_DISPATCH_FAILED, result.getResponseCode());
                return null;
            }

            //save to database
            if (result != null) {
                // Every failing attempt returns, so after the loop result holds the successful
                // response; the bean is parsed with sourcePlayUrl as its key.
                bean = DispatchBean.Companion.parse(result.getContent(), sourcePlayUrl);
            }
            if (bean != null) {
                try {
                    // Saved through the shared database for later calls and other instances; a
                    // failed save does not stop the bean from being used.
                    getDatabase().saveDispatchBean(bean);
                } catch (SQLiteDatabaseLockedException e) {
                    if (LogUtils.isEnabled && clientInfo != null) {
                        clientInfo.onDatabaseError(e
                                , "getDispatchBean=>getDataBase().put()=>mainProcess?" + processChecker.isMainProcess(context));
                    }
                }
            }
        } else {
            if (LogUtils.isEnabled) {
                LogUtils.i(String.format(Locale.getDefault(), "DispatchBean from DB:%s", bean));
            }
            // No request was made, so -1 is sent as the http code.
            notifyResult(clientInfo, FETCH_DISPATCH_FROM_DATABASE, -1);
        }

        if (bean != null) {
            // A fresh selector is built from the bean's URLs whether the bean came from the
            // database or the network, and it replaces any earlier one.
            urlSelector = new UrlSelector(bean.getUrls());
        }

        LogUtils.d(String.valueOf(bean));
        return bean;
    }

    /**
     * append CodecParams
     *
     * @param url old url s
     * @return new url
     */
    public final String appendCodecParams(String url) {
        // Example: an address ending in "?url=x" becomes one ending in "?url=x&video_coding="
        // followed by the current strategy's value.
        StringBuilder builder2 = new StringBuilder(url);
        builder2.append(CODEC_VIDEO).append(StrategyHolder.getStrategy().getStrategyUrl());
        return builder2.toString();
    }

    /**
     * 在403状态码时直接调用clientInfo#onHttpForbidden()
     *
     * @param clientInfo  event callback
     * @param httpCode    the http error code
     */
    public final void handleForbidden(ClientInfo clientInfo, int httpCode) {
        // Only 403 triggers onHttpForbidden; other codes and a null clientInfo do nothing.
        if (clientInfo != null && httpCode == HttpURLConnection.HTTP_FORBIDDEN) {
            clientInfo.onHttpForbidden();
        }
    }

    /**
     * fetch redirect url from Listener
     * set it as source url if not empty, and return it
     *
     * @param responseCode Http response code
     * @return Redirect url
     */
    public final String renewDispatchUrl(int responseCode, String url, Listener obj) {
        // On success setSourceUrl runs, so originalUrl and sourceUrl both change as a side effect;
        // an empty or null result leaves them untouched.
        String newUrl = resolveRedirectUrl(responseCode, url, obj);
        if (!TextUtils.isEmpty(newUrl)) {
            setSourceUrl(newUrl);
        }
        return newUrl;
    }

    /**
     * notify the result of fetching dispatch info to the listener if have
     *
     * @param clientInfo   event callback
     * @param status       status code
     * @param httpCode     the http code
     */
    public final void notifyResult(ClientInfo clientInfo, int status, int httpCode) {
        if (clientInfo == null) return;
        clientInfo.setSchedule(status, httpCode);
    }

    /**
     * 保存原始url，并取出其中url查询参数作为sourceUrl
     *
     * @param url playurl 可能是原始,可能是Dispatch传过来的
     */
    public final void setSourceUrl(String url) {
        originalUrl = url;
        Uri uri_origen = Uri.parse(url);
        // getQueryParameter returns the decoded value, or null when the parameter is missing, and
        // a null value makes dispatch return early with originalUrl.
        sourceUrl = uri_origen.getQueryParameter(PARAM_SOURCE_PLAYING_URL);
    }

    public void setEnabled(boolean z) {
        enabled = z;
    }
}
