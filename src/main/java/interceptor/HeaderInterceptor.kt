package interceptor

import okhttp3.Interceptor
import okhttp3.Response
import provider.HeaderProvider

/**
 * Adds the provider's headers to each request, replacing a header of the same name.
 */
class HeaderInterceptor(private val headerProvider: HeaderProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // header() replaces, so the provider's value wins over one the call set itself.
        headerProvider.provideHeaders(request).forEach { (name, value) -> builder.header(name, value) }
        return chain.proceed(builder.build())
    }

    companion object {
        /**
         * Value of the "ignore401" header: a call carrying it gets a normal answer instead of 401
         * when the user is not signed in.
         */
        @JvmStatic
        fun getHeaders(): String = "true"
    }
}
