package http.logging

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Debug log of each response: status, url and body.
 */
class LogResponseInterceptor : BodyLoggingInterceptor() {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Logging happens after the call. A call that throws from proceed logs nothing here.
        Log.d("LogResponse", "${response.code} ${response.request.url}\n${readResponseBody(response)}")
        return response
    }
}
