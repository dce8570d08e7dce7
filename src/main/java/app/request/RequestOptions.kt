/*
 * Holds the settings for one request: method, base URL, function path, headers, params and content
 * type. Values are set on the nested Builder through chained with-calls or by assigning its vars,
 * and build() then passes the builder to the constructor, which copies each field once. The
 * finished object exposes only read-only properties, so changing the request means building a new
 * one.
 */
package app.request

import android.util.ArrayMap
import com.pingan.lib_retrofit.base.RetrofitConfig
import com.pingan.lib_retrofit.request.RequestMethod

class RequestOptions(builder: Builder) {
    val requestMethod: RequestMethod
    val baseUrl: String?
    val function: String?
    val headers: ArrayMap<String, Any>?
    val params: ArrayMap<String, Any>?
    val contentType: String

    /**
     * Reads the builder once at construction, so assigning new values to the builder after build()
     * leaves this object unchanged; headers and params still refer to the same ArrayMap objects,
     * so putting entries into those maps shows through here.
     */
    init {
        this.requestMethod = builder.requestMethod
        this.baseUrl = builder.baseUrl
        this.function = builder.function
        this.headers = builder.headers
        this.params = builder.params
        this.contentType = builder.contentType
    }

    /**
     * Wraps baseUrl and contentType in single quotes, so an unset baseUrl prints as 'null'.
     */
    override fun toString(): String {
        return "RequestOptions(requestMethod=$requestMethod, baseUrl='$baseUrl', function=$function, headers=$headers, params=$params, contentType='$contentType')"
    }

    /**
     * If no setter is called, build() yields GET, JSON_MEDIA_TYPE, and null baseUrl, function,
     * headers and params.
     */
    class Builder{
        /*requestMethod (: _*)是请求方式(:默认GET)*/
        var requestMethod = RequestMethod.GET

        /*baseUrl 请求地址根链接/ function*/
        var baseUrl:String? = null

        /*function 请求的方法*/
        var function:String? = null

        /*headers 请求头中的参数*/
        var headers: ArrayMap<String, Any>? = null

        /*params [get的查询参数||post的请求体参数]*/
        var params: ArrayMap<String, Any>? = null

        /*contentType (: _*)请求参数格式(:默认json)*/
        var contentType = RetrofitConfig.JSON_MEDIA_TYPE


        fun build() = RequestOptions(this)

        /**
         * Each with-method assigns one field and returns this, so calls can be chained before
         * build().
         */
        fun withRequestMethod(requestMethod: RequestMethod): Builder{
            this.requestMethod = requestMethod
            return this
        }

        fun withBaseUrl(baseUrl: String): Builder{
            this.baseUrl = baseUrl
            return this
        }

        fun withFunction(function: String): Builder{
            this.function = function
            return this
        }

        fun withHeaders(headers: ArrayMap<String, Any>):Builder{
            this.headers = headers
            return this
        }

        fun withParams(params: ArrayMap<String, Any>):Builder{
            this.params = params
            return this
        }

        fun withContentType(contentType: String):Builder{
            this.contentType = contentType
            return this
        }
    }
}
