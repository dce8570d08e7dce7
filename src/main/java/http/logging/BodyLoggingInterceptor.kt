/*
 * Turns an OkHttp request's parameters and a response's body into strings for logging, and leaves
 * the interception itself to subclasses. extractRequestParams first maps the method name through
 * parseMethod. It then reads the body of POST and PUT requests, or the query pairs of GET and
 * DELETE ones. readResponseBody buffers the response source and reads from a copy, so the body
 * stays readable for the caller.
 */
package http.logging

import com.pingan.lib_retrofit.request.RequestMethod
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

/**
 * Base [Interceptor] with helpers for reading the request parameters and the response body.
 */
abstract class BodyLoggingInterceptor : Interceptor {

    open fun extractRequestParams(request: Request, method: String): String? {
        // Matching ignores case, so "post" and "POST" both map to POST, while a method such as
        // PATCH makes parseMethod return null and ends the call here.
        val parseMethod = parseMethod(method)
        if (parseMethod == null) {
            return null
        } else {
            when (parseMethod) {
                RequestMethod.POST,RequestMethod.PUT -> {
                    var requestBody: RequestBody? = null;
                    return if ({requestBody = request!!.body; requestBody}() == null) {
                        null
                    } else try {
                        val buffer = Buffer()
                        // The body is written into a new buffer and is always decoded as UTF-8,
                        // whatever content type the body declares.
                        requestBody!!.writeTo(buffer)
                        val charset = Charsets.UTF_8;
                        buffer.readString(charset)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        null
                    }
                }
                RequestMethod.GET,RequestMethod.DELETE -> {
                    val httpUrl = request!!.url
                    val s =  httpUrl?.queryParameterNames
                    if(s == null || s.isEmpty()) {
                        return null
                    }
                    val sb = StringBuilder()
                    for (key in s) {
                        // Each distinct name becomes key=value on its own line. queryParameter
                        // returns only the first value of a repeated name, and a name without a
                        // value prints as "null".
                        sb.append(key.plus("=").plus(httpUrl!!.queryParameter(key)).plus("\n"))
                    }
                    // This drops the trailing newline. The loop ran at least once, because the
                    // empty case returned above, so a=1&b=2 gives "a=1\nb=2".
                    sb.deleteCharAt(sb.length - 1)
                    return sb.toString()
                }
                else ->{//default
                    return null;
                }
            }
        }
    }

    open fun parseMethod(method: String):RequestMethod? {
        val s = method.uppercase(Locale.ROOT)
        when(s){
            RequestMethod.GET.name -> return RequestMethod.GET
            RequestMethod.POST.name -> return RequestMethod.POST
            RequestMethod.PUT.name -> return RequestMethod.PUT
            RequestMethod.DELETE.name -> return RequestMethod.DELETE
            else ->{
                return null
            }
        }
    }

    /**
     * read response content.
     */
    open fun readResponseBody(response: Response) : String?{
        var content: String? = null
        val body = response!!.body
        if (body != null) {
            val contentLength = body!!.contentLength()
            val source = body!!.source()
            try {
                // Asking for Long.MAX_VALUE bytes pulls the whole body into the source's buffer. A
                // failure is only printed, and whatever was buffered is still read.
                source!!.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
            } catch (e: IOException) {
                e.printStackTrace()
            }

            val buffer = source!!.buffer
            var charset: Charset = Charset.forName(Charsets.UTF_8.name())
            // An unknown length (-1) is still read, and only an empty body is skipped.
            if (contentLength != 0L) {
                // Reading from a clone leaves the buffered bytes in place, so the response body
                // can still be consumed further down the chain.
                content = buffer!!.clone().readString(charset)
            }
        }
        return content
    }
}
