package interceptor

import com.pingan.cardealer.lib.net.interceptor.BusinessException
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

/**
 * Turns a BaseVo answer whose code is not 200 into a BusinessException carrying the server's code
 * and message (RetrofitErrorHandler shows it).
 */
class CommonInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val contentType = response.body?.contentType()
        if (response.isSuccessful && contentType?.subtype == "json") {
            // peekBody reads a copy, so the body still reaches the caller whole.
            val text = response.peekBody(Long.MAX_VALUE).string()
            // Only JSON objects are checked. Arrays and other text pass through unchanged.
            if (text.startsWith("{")) {
                val vo = JSONObject(text)
                // A missing code counts as success. optInt reads a non-numeric code as 200, so
                // that passes too.
                if (vo.has("code") && vo.optInt("code", 200) != 200) {
                    throw BusinessException(vo.optInt("code"), vo.optString("message"))
                }
            }
        }
        return response
    }
}
