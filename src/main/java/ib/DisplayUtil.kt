package ib

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory
import okhttp3.CookieJar
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.Protocol
import retrofit2.CallAdapter
import retrofit2.Converter

/**
 * What a Retrofit manager builds its clients from, and the API services it creates.
 */
interface DisplayUtil {
    /**
     * This creates the Retrofit service for an API interface.
     */
    fun <T> create(clz: Class<T>): T

    fun converterFactories(): MutableList<Converter.Factory>

    fun callAdapterFactories(): MutableList<CallAdapter.Factory>

    fun dispatcher(): Dispatcher

    fun sslSocketFactory(): SSLSocketFactory

    /**
     * Network interceptors see each wire request, redirects and retries included, unlike the
     * application interceptors.
     */
    fun networkInterceptors(): MutableList<Interceptor>

    fun cookieJar(): CookieJar

    fun hostnameVerifier(): HostnameVerifier

    /**
     * createInterceptors returns this list by default, so overriding either one changes the
     * client's application interceptors.
     */
    fun interceptors(): MutableList<Interceptor>

    /** The application interceptors the client gets; managers add theirs to these. */
    fun createInterceptors(): List<Interceptor> = interceptors()

    fun protocols(): MutableList<Protocol>
}
