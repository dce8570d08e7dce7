/*
 * Holds one app-wide HTTP setup that initialize must configure before the main client is built.
 * Two OkHttp clients are built lazily under a lock. The main client adds headers, body logging,
 * CommonInterceptor and any extra interceptors, while the plain one adds only CommonInterceptor.
 * buildRequest turns a URL, method and string params into a Request that the enqueue and execute
 * methods send. Retrofit managers are cached per base URL in RetrofitProvider.
 */
package app.config3

import com.pingan.cardealer.lib.net.HttpMethod
import com.pingan.cardealer.lib.net.vo.AppUrl
import com.pingan.lib_retrofit.base.AbsRetrofitManager
import com.pingan.lib_retrofit.base.RetrofitConfig
import com.pingan.lib_retrofit.retrofit.RetrofitProvider

import java.net.URLEncoder
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import kotlin.jvm.JvmStatic

import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONObject

import provider.HeaderProvider

import interceptor.CommonInterceptor
import interceptor.HeaderInterceptor

object HttpClientManager {

    private const val TAG = "HHB_HTTP"

    /**
     * Built on first use and reused; resetClient clears only this one, so the plain client keeps
     * its first setup.
     */
    private var client: OkHttpClient? = null
    private var plainClient: OkHttpClient? = null

    // 超时
    const val connectTimeoutMs: Long = 30_000
    /**
     * 300 000 ms is five minutes; BaseUrlRetrofitManager also uses it for its connect and write
     * timeouts.
     */
    private const val readTimeoutMs: Long = 300_000

    // URL 管理
    private val urlMap = mutableMapOf<AppUrl, String>()
    private var staging: Boolean = false
    private var headerProvider: HeaderProvider? = null
    /**
     * Default URL from initialize, used by getRetrofitManager; getBaseUrl reads urlMap instead.
     */
    private var baseUrl: String = ""
    /**
     * Read only while the main client is built, so setting it afterwards has no effect until
     * resetClient.
     */
    private var extraInterceptors: List<Interceptor>? = null

    /** 初始化基础配置 */
    @JvmStatic
    fun initialize(staging: Boolean, defaultUrl: String, listener: HeaderProvider) {
        this.staging = staging
        this.baseUrl = defaultUrl
        // A client built before this call keeps the earlier provider until resetClient is called.
        this.headerProvider = listener
    }

    /** 注册环境 URL */
    @JvmStatic
    fun registerUrls(map: Map<AppUrl, String>) {
        // Merges into the existing map; an entry for an already registered key replaces the old
        // URL.
        urlMap += map
    }

    fun setInterceptors(interceptors: List<Interceptor>) {
        this.extraInterceptors = interceptors
    }

    @JvmStatic
    fun getUrlMap(): Map<AppUrl, String> = urlMap

    // -----------------------------------------------------https-----------------------------------------------------------------
    private fun createSslSocketFactory(): SSLSocketFactory {
        val sslContext = SSLContext.getInstance("SSL")
        // Each build calls createTrustManager twice, here and for the builder, giving two managers
        // over the same default store.
        sslContext.init(null, arrayOf<TrustManager>(createTrustManager()), SecureRandom())
        return sslContext.socketFactory
    }

    private fun createTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default trusted certificates.
        factory.init(null as KeyStore?)

        val managers = factory.trustManagers
        // OkHttp's sslSocketFactory needs the X509TrustManager itself, so anything but exactly one
        // such manager is rejected.
        if (managers.size != 1 || managers[0] !is X509TrustManager) {
            throw IllegalStateException("Unexpected default trust managers:" + managers.contentToString())
        }
        return managers[0] as X509TrustManager
    }

    // -----------------------------------------------------Client-----------------------------------------------------------------
    fun getClient(): OkHttpClient = buildClient()

    fun resetClient() {
        client = null
    }

    /**
     * Locking on the object makes concurrent first calls build only one client.
     */
    private fun buildClient(): OkHttpClient = synchronized(this) {
        if (client == null) {
            if (headerProvider == null) {
                throw IllegalArgumentException("请初始化HHBHttpClient")
            }
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            // BODY level logs full request and response bodies, with the Authorization value
            // masked.
            logging.redactHeader("Authorization")

            // Interceptors run in the order added, so logging sees requests after
            // HeaderInterceptor and before CommonInterceptor and the extras.
            val b = OkHttpClient.Builder()
                .protocols(listOf(Protocol.HTTP_1_1))
                .sslSocketFactory(createSslSocketFactory(), createTrustManager())
                .addInterceptor(HeaderInterceptor(headerProvider!!))
                .addInterceptor(logging)
                .addInterceptor(CommonInterceptor())
                .readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)

            // 在这里添加自定义拦截器
            extraInterceptors?.forEach { b.addInterceptor(it) }

            client = b.build()
        }
        client!!
    }

    /** 无 Header */
    private fun buildPlainClient(): OkHttpClient = synchronized(this) {
        if (plainClient == null) {
            plainClient = OkHttpClient.Builder()
                .protocols(listOf(Protocol.HTTP_1_1))
                .sslSocketFactory(createSslSocketFactory(), createTrustManager())
                .addInterceptor(CommonInterceptor()) // 普通通用拦截器
                .readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)
                .build()
        }
        plainClient!!
    }

    // -----------------------------------------------------Request 层-----------------------------------------------------------------
    @JvmStatic
    fun buildRequest(url: String, method: HttpMethod, params: Map<String, String>?): Request {
        val builder = Request.Builder()
        // With no else branch, an unmatched method leaves the URL unset, and build() then throws.
        when {
            HttpMethod.GET == method -> {
                // GET parameters go into the query string with URL encoding.
                val finalUrl = appendQuery(url, params ?: HashMap())
                builder.url(finalUrl).get()
            }

            HttpMethod.POST == method -> {
                // Params become a JSON object, for example {a=1} gives {"a":"1"}; null params send
                // {}.
                val body = buildJsonBody(params ?: HashMap())
                builder.url(url).post(body)
            }

            HttpMethod.PUT == method -> {
                val body = buildMultipartBody(params ?: HashMap())
                builder.url(url).put(body)
            }

            HttpMethod.DELETE == method -> {
                // Without params, DELETE carries no body; otherwise the params go as a multipart
                // form.
                if (params == null || params.isEmpty()) {
                    builder.url(url).delete()
                } else {
                    builder.url(url).delete(buildMultipartBody(params))
                }
            }
        }
        return builder.build()
    }

    @JvmStatic
    fun enqueueRequest(request: Request, responseCallback: Callback) {
        // Runs asynchronously on the main client; the callback is invoked on an OkHttp worker
        // thread.
        buildClient().newCall(request).enqueue(responseCallback)
    }

    @JvmStatic
    fun enqueuePlain(request: Request, responseCallback: Callback) {
        buildPlainClient().newCall(request).enqueue(responseCallback)
    }

    /**
     * Blocks the calling thread; the caller owns the Response and must close it.
     */
    @JvmStatic
    fun executeRequest(request: Request): Response =
        buildClient().newCall(request).execute()

    // -----------------------------------------------------工具-----------------------------------------------------------------
    fun getBaseUrl(): String {
        // A missing entry gives an empty result, for example staging true with only PRD
        // registered.
        return if (staging) urlMap[AppUrl.STG] ?: "" else urlMap[AppUrl.PRD] ?: ""
    }

    /**
     * Uses the URL given to initialize, not the staging choice made by getBaseUrl.
     */
    @JvmStatic
    fun getRetrofitManager(): AbsRetrofitManager = getManagerForUrl(baseUrl)

    fun getManagerForUrl(baseUrl: String): AbsRetrofitManager {
        // Reuses the manager cached for this URL, or creates and registers one for later calls.
        return (RetrofitProvider.getManager(baseUrl) ?: run {
            val manager = BaseUrlRetrofitManager(baseUrl)
            RetrofitProvider.registerManager(baseUrl, manager)
            manager
        }).also { it.createConfig() }
    }


    /**
     * Keys and values are form-encoded, so {q="a b", n="1"} on "/s" gives "/s?q=a+b&n=1"; empty
     * params leave the URL unchanged.
     */
    private fun appendQuery(baseUrl: String, params: Map<String, String>): String {
        val uri = StringBuilder(baseUrl)
        if (params.isNotEmpty()) {
            uri.append("?")
            params.forEach { (key, value) ->
                uri.append(URLEncoder.encode(key, "UTF-8")).append("=")
                    .append(URLEncoder.encode(value, "UTF-8")).append("&")
            }
            uri.delete(uri.length - 1, uri.length)
        }
        return uri.toString()
    }

    @JvmStatic
    fun buildJsonBody(map: Map<String, Any?>): RequestBody =
        JSONObject(map).toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

    private fun buildMultipartBody(params: Map<String, String>): RequestBody {
        // Each param becomes a plain text field in a multipart/form-data body.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        params.forEach { (k, v) -> builder.addFormDataPart(k, v) }
        return builder.build()
    }

    fun requireHeaderProvider(): HeaderProvider = headerProvider!!

    /**
     * Retrofit manager bound to one base URL, with connect, write and read timeouts all five
     * minutes.
     */
    internal class BaseUrlRetrofitManager(
        private val mBaseUrl: String
    ) : AbsRetrofitManager() {
        override fun createConfig(): RetrofitConfig =
            RetrofitConfig.Builder()
                .baseUrl(mBaseUrl)
                .connectTimeout(readTimeoutMs)
                .writeTimeout(readTimeoutMs)
                .readTimeout(readTimeoutMs)
                .build()

        override fun createInterceptors(): List<Interceptor> {
            val list = super.createInterceptors().toMutableList()
            // The provider is read when interceptors are created, so this fails if initialize has
            // not run.
            list.add(HeaderInterceptor(headerProvider!!))
            list.add(CommonInterceptor())
            return list.toList()
        }
    }
}
