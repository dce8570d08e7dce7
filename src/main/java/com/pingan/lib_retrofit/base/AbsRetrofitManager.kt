/*
 * Builds and caches Retrofit service proxies per base URL, each backed by an OkHttpClient cached
 * under the same URL. create() reads the base URL from the lazily built config and goes through
 * createApiService, which reuses a cached Retrofit or calls getRetrofit, which in turn reuses a
 * client or calls createOkHttpClient. The overridable factory methods supply converters, call
 * adapters, dispatcher, TLS, cookie, hostname and interceptor settings, with fallbacks when a list
 * comes back empty. The companion holds state shared by every subclass: a registry from interface
 * URLs to decryptor classes with one cached instance per class, and request timestamps checked
 * against a 30-second window.
 */
package com.pingan.lib_retrofit.base

import http.logging.LogRequestInterceptor
import http.logging.LogResponseInterceptor
import ib.DisplayUtil
import ib.ResponseParserBase
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.reflect.KClass
import lb.Logger
import okhttp3.CookieJar
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * 基础网络框架
 */
abstract class AbsRetrofitManager : DisplayUtil {

    /**
     * Companion state is static, so every manager subclass shares the same timestamps, decryptor
     * registry and decryptor instances.
     */
    companion object{

        /**
         * Window in seconds used by isTagValid; a tag whose timestamp is older than this no longer
         * counts as in use.
         */
        const val TIMEOUT_SECONDS = 30

        /** 调用时间戳  */
        val requestTimestamps = ConcurrentHashMap<Any, Long>()

        /**
         * 检查请求是否使用中
         */
        fun isTagValid(tag: Any): Boolean {
            // With a timestamp stored 29,999 ms ago, 29999 / 1000 is 29 and the tag is valid; at
            // 30,500 ms the integer division gives 30 and it is not. A tag with no timestamp is
            // never valid.
            val timestamp = requestTimestamps[tag]
            // A tag counts as in use only while fewer than TIMEOUT_SECONDS have passed since its
            // stored timestamp, System.currentTimeMillis() when the request was bound.
            return timestamp != null && (System.currentTimeMillis() - timestamp) / 1000 < TIMEOUT_SECONDS
        }

        /** 接口对应解密器 K:接口路径URL V:解密器类型  */
        private val decryptionClsMap: Lazy<HashMap<String, KClass<out ResponseParserBase>?>> = lazy {
            // Keyed by the exact URL string; a key may map to null, and getDecryption then returns
            // null just as for an unregistered URL.
            HashMap<String, KClass<out ResponseParserBase>?>()
        }

        /**
         * One decryptor instance per class, shared by all URLs registered with that class and kept
         * even after removeDecryption drops a URL.
         */
        private val decryptionMap: Lazy<ConcurrentHashMap<KClass<out ResponseParserBase>, ResponseParserBase>> = lazy {
            ConcurrentHashMap<KClass<out ResponseParserBase>, ResponseParserBase>()
        }

        /**
         * 获取该接口对应的解密器
         * @param url 接口URL
         * @return 解密器实例，无对应解密器时为 null
         */
        @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
        fun getDecryption(url: String): ResponseParserBase? {
            val decryptionCls = decryptionClsMap.value[url]
            if (decryptionCls == null) {
                return null
            }
            // The first request for a class creates its instance reflectively, which needs a
            // public no-argument constructor; failures surface as the exceptions declared above.
            var decryption = decryptionMap.value[decryptionCls]
            if (decryption == null){
                val newInstance = Class.forName(decryptionCls.java.name).newInstance()
                decryption = newInstance as ResponseParserBase
                // putIfAbsent makes concurrent first calls settle on one instance: a caller that
                // loses the race drops its own object and returns the one already stored.
                val putIfAbsent = decryptionMap.value.putIfAbsent(decryptionCls, decryption)
                if (putIfAbsent != null) {
                    decryption = putIfAbsent
                }
            }
            Logger.info(msg = "RetrofitManager#getDecryption() \nurl = $url\ndecryptionCls = $decryptionCls\ndecrption = $decryption")
            return decryption
        }

        /**
         * 根据url移除解密器
         * @param url 接口URL
         */
        fun removeDecryption(url: String) {
            // Only the URL is unregistered; the cached instance for its class stays in
            // decryptionMap.
            if (!decryptionClsMap.value.containsKey(url)) return
            decryptionClsMap.value.remove(url)
        }

        /**
         * 保存接口对应的解密器
         * @param url 接口URL
         */
        fun putDecryption(
            url: String,
            decryptionCls: KClass<out ResponseParserBase>?
        ) {
            // First registration wins: a later put for the same URL, even with a different class,
            // is ignored until removeDecryption is called for it.
            if (decryptionClsMap.value.containsKey(url)) return
            decryptionClsMap.value[url] = decryptionCls
        }

    }

    /**
     * Simple name of the runtime subclass, not of this abstract class.
     */
    protected val managerName: String
            = javaClass.simpleName

    /**
     * One Retrofit per base URL string; entries stay until clearCache.
     */
    private val retrofits : ConcurrentHashMap<String, Retrofit>
            = ConcurrentHashMap()

    /**
     * One OkHttpClient per base URL, filled by getRetrofit; protected so subclasses can read or
     * drop clients.
     */
    protected val clients: ConcurrentHashMap<String, OkHttpClient>
            = ConcurrentHashMap()

    /**
     * createConfig() is called on first use, after the subclass is constructed, so it can read the
     * subclass fields.
     */
    protected val config: RetrofitConfig by lazy { createConfig() }

    /**
     * Runs once, on first access to config; its values are then read each time a client or
     * Retrofit is built.
     */
    abstract fun createConfig(): RetrofitConfig

    /**
     * 清除缓存
     */
    fun clearCache(){
        // Only the caches are dropped: services already created keep their Retrofit, and the next
        // createApiService builds a new Retrofit and client. config is not created again.
        retrofits.clear()
        clients.clear()
    }

    override fun <T> create(clz: Class<T>): T {
        // config.baseUrl is both the Retrofit base URL and the cache key, so it must hold a full
        // URL before the first call.
        val apiHost = config.baseUrl
        return createApiService(apiHost, clz)
    }

    fun <T> createApiService(host: String, clz: Class<T>): T {
        Logger.debug(msg = "createApiService调用，此时host是$host ,此时retrofitMap是$retrofits")
        // Keys are compared as exact strings, so two spellings of one host get separate Retrofit
        // and OkHttpClient instances.
        if (retrofits.containsKey(host)) {
            val get = retrofits[host]
            if (get != null) {
                Logger.debug(msg = "retrofitMap有缓存，此时host是$host ,此时retrofitMap是$retrofits")
                return get.create(clz);
            }
        }
        val retrofit = getRetrofit(host)
        Logger.debug(msg = "retrofitMap无缓存，此时host是$host ,加入前retrofitMap是$retrofits")
        retrofits[host] = retrofit
        Logger.debug(msg = "retrofitMap有缓存，此时host是$host ,加入后retrofitMap是$retrofits")
        return retrofit.create(clz)
    }

    class TrustAllManager : X509TrustManager{
        override fun checkClientTrusted(
            chain: Array<out X509Certificate>,
            authType: String
        ) {
        }

        override fun checkServerTrusted(
            chain: Array<out X509Certificate>,
            authType: String
        ) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf()
        }
    }

    /**
     * Loads a keystore of the platform default type with no input stream and initializes the
     * default-algorithm factory with it; the client builder needs one X509TrustManager, so any
     * other result throws IllegalStateException.
     */
    protected open fun getDefaultTrustManager(): X509TrustManager {
        val trustManagerFactory = TrustManagerFactory.getInstance(
            TrustManagerFactory.getDefaultAlgorithm())
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        keyStore.load(null)
        trustManagerFactory.init(keyStore)

        val trustManagers = trustManagerFactory.trustManagers
        if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
            throw IllegalStateException("Unexpected default trust managers:"
                    + trustManagers.contentToString())
        }
        return trustManagers[0] as X509TrustManager
    }

    protected fun getRetrofit(url: String) : Retrofit {

        var client : OkHttpClient?
                = null
        // Reuses a client already cached for this URL; otherwise builds one with
        // createOkHttpClient and caches it before the Retrofit is built on it.
        if (clients.containsKey(url)){
            val get = clients[url]
            client = get
        }

        if (client == null){
            val okHttpClient = createOkHttpClient()
            clients[url] = okHttpClient
            client = okHttpClient
        }

        val builder = Retrofit.Builder()
            .client(client)
            .baseUrl(url)

        // Factories are added in list order and Retrofit tries them in that order, so the first
        // that handles a type wins; an empty list falls back to Gson alone.
        val converterFactoryList = converterFactories()
        if (!converterFactoryList.isEmpty()){
            val iterator = converterFactoryList.iterator()
            while (iterator.hasNext()){
                val factory = iterator.next()
                builder.addConverterFactory(factory)
            }
        }else{
            val factory = retrofit2.converter.gson.GsonConverterFactory.create()
            builder.addConverterFactory(factory)
        }

        // Same rule for call adapters, falling back to RxJava 2. The default converterFactories()
        // and callAdapterFactories() already return these, so the fallbacks apply only when an
        // override returns an empty list.
        val adapterFactoryList = callAdapterFactories()
        if (!adapterFactoryList.isEmpty()){
            val iterator = adapterFactoryList.iterator()
            while (iterator.hasNext()){
                val factory = iterator.next()
                builder.addCallAdapterFactory(factory)
            }
        }else{
            val factory = retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create()
            builder.addCallAdapterFactory(factory)
        }

        val retrofit = builder.build()

        return retrofit

    }

    /**
     * Timeouts are passed as milliseconds, so the config default of 10000 means 10 seconds;
     * reading config here runs createConfig() if it has not run yet. Each client gets a new
     * Dispatcher and SSL socket factory, but shares the config's ConnectionPool with every other
     * client built from that config.
     */
    protected fun createOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .dispatcher(dispatcher())
            .protocols(protocols())
            .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
            .writeTimeout(config.writeTimeout,TimeUnit.MILLISECONDS)
            .connectTimeout(config.connectTimeout,TimeUnit.MILLISECONDS)
            .connectionPool(config.connectionPool)
            .retryOnConnectionFailure(config.retryOnConnectionFailure)
            .cookieJar(cookieJar())
            .sslSocketFactory(sslSocketFactory(),getDefaultTrustManager())
            .hostnameVerifier(hostnameVerifier())

        //日志拦截器
        val logInterceptors = createInterceptors()
        // Application interceptors run in the order added: the createInterceptors() list, or a
        // BODY-level logger when it is empty, then the two debug log interceptors, which are
        // always appended.
        if (logInterceptors.isNotEmpty()){
            val iterator = logInterceptors.iterator()
            while (iterator.hasNext()){
                val interceptor = iterator.next()
                builder.addInterceptor(interceptor)
            }
        }else{
            //兜底日志拦截器
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
            builder.addInterceptor(loggingInterceptor)
        }
        //调试日志
        builder.addInterceptor(LogRequestInterceptor())
        builder.addInterceptor(LogResponseInterceptor())

        //节点拦截器
        networkInterceptors().let { interceptors ->
            if (interceptors.isNotEmpty()){
                // Network interceptors are added only when the list is non-empty; they run after
                // all application interceptors, around the actual network exchange.
                interceptors.let {
                    val iterator = it.iterator()
                    while (iterator.hasNext()){
                        val interceptor = iterator.next()
                        builder.addNetworkInterceptor(interceptor)
                    }
                }
            }
        }

        return builder.build()
    }

    /**
     * Default is a single Gson converter backed by a default Gson instance.
     */
    override fun converterFactories(): MutableList<Converter.Factory> {
        val mutableList = ArrayList<Converter.Factory>()
        val factory = retrofit2.converter.gson.GsonConverterFactory.create()
        mutableList.add(factory)
        return mutableList
    }

    /**
     * Default is a single RxJava 2 call adapter factory.
     */
    override fun callAdapterFactories(): MutableList<CallAdapter.Factory> {
        val mutableList = ArrayList<CallAdapter.Factory>()
        val create = retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create()
        mutableList.add(create)
        return mutableList
    }

    /**
     * A new Dispatcher per client means each cached client applies its own concurrent-request
     * limits instead of sharing them.
     */
    override fun dispatcher(): Dispatcher {
        return Dispatcher()
    }

    /**
     * A new context is built on every call; createOkHttpClient pairs this factory with
     * getDefaultTrustManager().
     */
    override fun sslSocketFactory(): SSLSocketFactory {
        val sslContext = SSLContext.getInstance("SSL")
        // 不传信任管理器时使用系统默认的证书校验
        sslContext.init(null, null, SecureRandom());
        val socketFactory = sslContext.socketFactory
        return socketFactory
    }

    override fun networkInterceptors(): MutableList<Interceptor> {
        return ArrayList()
    }

    /**
     * No cookies are stored or sent unless a subclass overrides this.
     */
    override fun cookieJar(): CookieJar {
        return CookieJar.NO_COOKIES
    }

    /**
     * Platform default check of the host name against the server certificate.
     */
    override fun hostnameVerifier(): HostnameVerifier {
        return HttpsURLConnection.getDefaultHostnameVerifier()
    }

    /**
     * Returns one HttpLoggingInterceptor at BODY level, which logs headers and full bodies of
     * requests and responses.
     */
    override fun interceptors(): MutableList<Interceptor> {

        val interceptors = ArrayList<Interceptor>()
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        interceptors.add(httpLoggingInterceptor)
        return interceptors
    }

    /**
     * Only HTTP/1.1 is offered, so connections are never negotiated up to HTTP/2.
     */
    override fun protocols(): MutableList<Protocol> {
        return Collections.singletonList(Protocol.HTTP_1_1)
    }


}
