/*
 * Sends HTTP requests through Retrofit and turns each response into a typed result, either
 * asynchronously through a callback (request) or by blocking and returning it (requestSync). Both
 * paths check baseUrl and function first, then look up the manager registered for that exact
 * baseUrl in managerCache. They store the response decryption under the full url and pick an
 * ApiService call from the request method and from whether headers or params are non-empty. The
 * body is handed to a parser class created by reflection. registerManager must run for a baseUrl
 * before any request to it; otherwise every request fails with a NATIVE NetRequestException.
 */
package com.pingan.lib_retrofit.retrofit

import android.util.ArrayMap
import com.google.gson.Gson
import com.pingan.lib_retrofit.base.AbsRequestHandler
import com.pingan.lib_retrofit.base.AbsRetrofitManager
import com.pingan.lib_retrofit.base.AbsTypedHandler
import com.pingan.lib_retrofit.exception.NetRequestException
import com.pingan.lib_retrofit.request.RequestMethod
import api.ApiService
import ib.IResponseParser
import app.request.RequestOptions
import app.response.ResponseOptions
import lb.Logger
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

/**
 * Singleton, so managerCache and the lazy Gson instance are shared by every caller in the process.
 */
object RetrofitProvider : AbsRequestHandler() {

    private var defaultManager: AbsRetrofitManager? = null
    private var managerCache = ConcurrentHashMap<String, AbsRetrofitManager>()
    /**
     * The Gson instance is built on first use, which is the first buildBody call.
     */
    private val gsonLazy = kotlin.lazy {
        Gson()
    }


    /**
     * Validation failures are reported to onFailure on the caller's thread before anything is
     * launched. After the launch, results and errors reach the callback from the coroutine.
     */
    override fun <T> request(
        requestOptions: RequestOptions,
        responseOptions: ResponseOptions,
        responseCallBack: AbsTypedHandler<T>
    ) {
        val baseUrl = requestOptions.baseUrl
        if (baseUrl.isNullOrEmpty()) {
            responseCallBack.onFailure(
                NetRequestException(
                    type = NetRequestException.Type.NATIVE,
                    errorMsg = "${RetrofitProvider::class.java.simpleName}#request failure, reason: baseUrl is null or empty"
                )
            )
            return
        }
        val function = requestOptions.function
        if (function.isNullOrEmpty()) {
            responseCallBack.onFailure(
                NetRequestException(
                    type = NetRequestException.Type.NATIVE,
                    errorMsg = "${RetrofitProvider::class.java.simpleName}#request failure, reason: funtion is null or empty"
                )
            )
            return
        }
        val url = baseUrl + function
        try {
            // With no registered manager the !! throws, and the catch at the end of this method
            // reports it as a NATIVE failure.
            val manager = getManager(baseUrl)!!
            val apiService = manager.create(ApiService::class.java)
            val headers = requestOptions.headers
            val params = requestOptions.params
            val contentType = requestOptions.contentType
            // Stored under the full url before the call is built or sent.
            AbsRetrofitManager.putDecryption(url, responseOptions.responseDecryption)
            // Reports failures thrown inside the coroutine to the callback
            val errorHandler = CoroutineExceptionHandler { _, exception ->
                val isNetException = exception is HttpException
                // An HttpException carries the Retrofit response, so its code, message and error
                // body are copied into a NETWORK failure. Any other exception becomes NATIVE with
                // only its message.
                exception.printStackTrace()
                if (isNetException) {
                    val response = (exception as HttpException).response()
                    // Reading the error body as a string consumes it; it is null when there is no
                    // response or no error body.
                    val errorBody = response?.errorBody()?.string()
                    val httpCode = response?.code()
                    // Falls back to the exception's own message when the response is null.
                    val errorMsg = response?.message() ?: exception.message()
                    responseCallBack.onFailure(
                        NetRequestException(
                            type = NetRequestException.Type.NETWORK,
                            url = url,
                            httpCode = httpCode,
                            errorMsg = errorMsg,
                            netErrorBody = errorBody
                        )
                    )
                } else {
                    val errorMsg = exception.message ?: ""
                    responseCallBack.onFailure(
                        NetRequestException(
                            type = NetRequestException.Type.NATIVE,
                            url = url,
                            errorMsg = errorMsg
                        )
                    )
                }
            }
            // MainScope runs on the main dispatcher, so onSuccess and onFailure are invoked there
            // while the call itself runs on IO. Because launch returns at once, exceptions thrown
            // inside this block, including parse failures and exceptions from the callback itself,
            // go to errorHandler and not to the surrounding catch.
            MainScope().launch(errorHandler) {
                val response = withContext(Dispatchers.IO) {
                    // The result of each branch is treated as a nullable string body; branches are
                    // tried in order, so headers take priority over params.
                    val call = when (requestOptions.requestMethod) {
                        RequestMethod.GET -> {
                            when {
                                // A non-empty header map takes this branch even when params is
                                // null; an empty query map is sent in that case.
                                headers?.isNotEmpty() == true -> apiService.getQueryHeaders(
                                    function,
                                    params ?: ArrayMap(),
                                    headers
                                )

                                // Reached only when headers are null or empty; the params go into
                                // the query string.
                                params?.isNotEmpty() == true -> apiService.getQuery(
                                    function,
                                    params
                                )

                                else -> apiService.get(function)
                            }
                        }

                        // POST and PUT send params as a JSON body. When headers are present but
                        // params are null, buildBody serialises null and the body is the text
                        // "null".
                        RequestMethod.POST -> {
                            when {
                                headers?.isNotEmpty() == true -> apiService.postBodyHeaders(
                                    function,
                                    buildBody(params, contentType),
                                    headers
                                )

                                params?.isNotEmpty() == true -> apiService.postBody(
                                    function,
                                    buildBody(params, contentType)
                                )

                                else -> apiService.post(function)
                            }
                        }

                        // Same branch rules as POST, using the PUT calls.
                        RequestMethod.PUT -> {
                            when {
                                headers?.isNotEmpty() == true -> apiService.putBodyHeaders(
                                    function,
                                    buildBody(params, contentType),
                                    headers
                                )

                                params?.isNotEmpty() == true -> apiService.putBody(
                                    function,
                                    buildBody(params, contentType)
                                )

                                else -> apiService.put(function)
                            }
                        }

                        // DELETE mirrors GET: params travel as a query map, never as a body.
                        RequestMethod.DELETE -> {
                            when {
                                headers?.isNotEmpty() == true -> apiService.deleteQueryHeaders(
                                    function,
                                    params ?: ArrayMap(),
                                    headers
                                )

                                params?.isNotEmpty() == true -> apiService.deleteQuery(
                                    function,
                                    params
                                )

                                else -> apiService.delete(function)
                            }
                        }
                    }
                    call
                }
                // A null or empty body is reported as a NETWORK failure that carries neither url
                // nor httpCode.
                if (response?.isNotEmpty() == true) {
                    responseCallBack.onSuccess(
                        parseResponse(
                            responseOptions.responseParser,
                            url,
                            response,
                            responseOptions.responseModel
                        )
                    )
                } else {
                    responseCallBack.onFailure(
                        NetRequestException(
                            type = NetRequestException.Type.NETWORK,
                            errorMsg = "response is empty or null"
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            responseCallBack.onFailure(
                NetRequestException(
                    type = NetRequestException.Type.NATIVE,
                    url = url,
                    errorMsg = e.message ?: ""
                )
            )
        }
    }

    /**
     * Blocks the calling thread for the whole round trip, and reports every failure by throwing
     * NetRequestException instead of using a callback.
     */
    override fun <T> requestSync(
        requestOptions: RequestOptions,
        responseOptions: ResponseOptions
    ): T {
        Logger.log(
            msg = "${RetrofitProvider::class.java.simpleName}#request()\nrequestOptions = $requestOptions\nresponseOptions = $responseOptions\n"
        )
        val baseUrl = requestOptions.baseUrl
        // These checks run outside the try, so their exceptions escape as is and carry no url.
        if (baseUrl.isNullOrEmpty()) {
            throw NetRequestException(
                type = NetRequestException.Type.NATIVE,
                errorMsg = "${RetrofitProvider::class.java.simpleName}#request failure, reason: baseUrl is null or empty"
            )
        }
        val function = requestOptions.function
        if (function.isNullOrEmpty()) {
            throw NetRequestException(
                type = NetRequestException.Type.NATIVE,
                errorMsg = "${RetrofitProvider::class.java.simpleName}#request failure, reason: funtion is null or empty"
            )
        }
        val url = baseUrl + function
        try {
            val manager = getManager(baseUrl)!!
            val apiService = manager.create(ApiService::class.java)
            val headers = requestOptions.headers
            val params = requestOptions.params
            val contentType = requestOptions.contentType
            AbsRetrofitManager.putDecryption(url, responseOptions.responseDecryption)
            // The *Call variants return a Retrofit Call that is executed synchronously below; the
            // branch order matches the asynchronous path.
            val call = when (requestOptions.requestMethod) {
                RequestMethod.GET -> {
                    when {
                        // As in the asynchronous path, a non-empty header map with null params
                        // sends an empty query map.
                        headers?.isNotEmpty() == true -> apiService.getQueryHeadersCall(
                            function,
                            params ?: ArrayMap(),
                            headers
                        )

                        params?.isNotEmpty() == true -> apiService.getQueryCall(function, params)
                        else -> apiService.getCall(function)
                    }
                }

                RequestMethod.POST -> {
                    when {
                        headers?.isNotEmpty() == true -> apiService.postBodyHeadersCall(
                            function,
                            buildBody(params, contentType),
                            headers
                        )

                        params?.isNotEmpty() == true -> apiService.postBodyCall(
                            function,
                            buildBody(params, contentType)
                        )

                        else -> apiService.postCall(function)
                    }
                }

                RequestMethod.PUT -> {
                    when {
                        headers?.isNotEmpty() == true -> apiService.putBodyHeadersCall(
                            function,
                            buildBody(params, contentType),
                            headers
                        )

                        params?.isNotEmpty() == true -> apiService.putBodyCall(
                            function,
                            buildBody(params, contentType)
                        )

                        else -> apiService.putCall(function)
                    }
                }

                RequestMethod.DELETE -> {
                    when {
                        headers?.isNotEmpty() == true -> apiService.deleteQueryHeadersCall(
                            function,
                            params ?: ArrayMap(),
                            headers
                        )

                        params?.isNotEmpty() == true -> apiService.deleteQueryCall(function, params)
                        else -> apiService.deleteCall(function)
                    }
                }
            }
            val response = call.execute()
            // Turning a non-2xx response into HttpException routes it to the NETWORK catch below,
            // e.g. a 404 gives httpCode 404 with the server's error body.
            if (!response.isSuccessful) throw HttpException(response)
            // A successful response with a null body, such as a 204, fails the !! and ends up as a
            // NATIVE failure through the generic catch.
            return parseResponse(
                responseOptions.responseParser,
                url,
                response.body()!!,
                responseOptions.responseModel
            )
        } catch (e: HttpException) {
            e.printStackTrace()
            val response = e.response()
            // Consumes the error body; null when the response has none.
            val errorBody = response?.errorBody()?.string()
            val httpCode = response?.code()
            val errorMsg = response?.message() ?: e.message()
            throw NetRequestException(
                type = NetRequestException.Type.NETWORK,
                url = url,
                httpCode = httpCode,
                errorMsg = errorMsg,
                netErrorBody = errorBody
            )
        } catch (e: Exception) {
            // Any other failure, including a missing manager, becomes NATIVE with the exception's
            // message, or an empty string when it has none.
            e.printStackTrace()
            val errorMsg = e.message ?: ""
            throw NetRequestException(
                type = NetRequestException.Type.NATIVE,
                url = url,
                errorMsg = errorMsg
            )
        }
    }


    /**
     * Replaces any manager already stored under the same baseUrl.
     */
    @Suppress("unused")
    fun registerManager(baseUrl: String, manager: AbsRetrofitManager) {
        managerCache[baseUrl] = manager
    }

    /**
     * After this, every request fails until managers are registered again.
     */
    fun clearManagers() {
        managerCache.clear()
    }

    /**
     * A null contentType gives a null media type, and so does a string that does not parse as one;
     * e.g. "application/json; charset=utf-8" is accepted. A null map serialises to "null".
     */
    private fun buildBody(param: ArrayMap<String, Any>?, contentType: String?): RequestBody =
        gson.toJson(param).toRequestBody(contentType?.toMediaTypeOrNull())

    private val gson : Gson
        get() = gsonLazy.value

    /**
     * Returns null for an unknown baseUrl and never creates a manager on demand.
     */
    fun getManager(baseUrl: String): AbsRetrofitManager? {
        val cacheManager = managerCache[baseUrl]
        if (cacheManager != null) {
            return cacheManager
        }
        return null
    }

    /**
     * Every call builds a new parser instance through its no-arg constructor, so the parser class
     * needs a public one.
     */
    private fun <T> parseResponse(
        resultParser: KClass<out IResponseParser>,
        url: String,
        response: String?,
        responseModel: Type
    ): T {
        try {
            // Loading by name yields the same class as resultParser.java; the cast to
            // IResponseParser fails if the class does not implement it.
            val parser = Class.forName(resultParser.java.name).newInstance() as IResponseParser
            return parser.parse<T>(url, response, responseModel)
        } catch (e: Exception) {
            e.printStackTrace()
            // Every failure, whether from constructing the parser or thrown by parse itself, ends
            // up here with the same fixed message and no url. The original cause is only printed.
            throw NetRequestException(
                type = NetRequestException.Type.NATIVE,
                errorMsg = "${RetrofitProvider::class.java.simpleName}#parse() parser为空"
            )
        }
    }
}
