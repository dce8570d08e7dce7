package http.logging

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Debug log of each request: method, url and its parameters.
 */
class LogRequestInterceptor : BodyLoggingInterceptor() {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The request is logged before it proceeds, so it appears even if the call then fails.
        Log.d("LogRequest", "${request.method} ${request.url}\n${extractRequestParams(request, request.method)}")
        return chain.proceed(request)
    }
}
