/*
 * A Retrofit interface whose methods send GET, POST, PUT or DELETE to a url given on each call,
 * with query maps, a request body and header maps in each combination. Each suspend form returns
 * the response body as text for a coroutine. Each Call form returns a Call<String> that the caller
 * runs with execute() or enqueue(). The String results need the Retrofit instance to have a
 * converter that reads bodies as text.
 */
package api

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Generic calls of RetrofitProvider: a function path relative to the manager's base url, query
 * parameters or a body, optional headers; the body comes back as text.
 */
interface ApiService {
    @GET
    suspend fun get(@Url function: String): String?

    @GET
    suspend fun getQuery(@Url function: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>): String?

    @GET
    suspend fun getQueryHeaders(@Url function: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): String?

    @POST
    suspend fun post(@Url function: String): String?

    @POST
    suspend fun postBody(@Url function: String, @Body body: RequestBody): String?

    @POST
    suspend fun postBodyHeaders(@Url function: String, @Body body: RequestBody, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): String?

    @PUT
    suspend fun put(@Url function: String): String?

    @PUT
    suspend fun putBody(@Url function: String, @Body body: RequestBody): String?

    @PUT
    suspend fun putBodyHeaders(@Url function: String, @Body body: RequestBody, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): String?

    @DELETE
    suspend fun delete(@Url function: String): String?

    @DELETE
    suspend fun deleteQuery(@Url function: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>): String?

    @DELETE
    suspend fun deleteQueryHeaders(@Url function: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): String?

    @GET
    fun getCall(@Url function: String): Call<String>

    @GET
    fun getQueryCall(@Url function: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>): Call<String>

    @GET
    fun getQueryHeadersCall(@Url function: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): Call<String>

    @POST
    fun postCall(@Url function: String): Call<String>

    /**
     * The RequestBody is sent as given, with its own content type; Retrofit applies no converter
     * to it.
     */
    @POST
    fun postBodyCall(@Url function: String, @Body body: RequestBody): Call<String>

    @POST
    fun postBodyHeadersCall(@Url function: String, @Body body: RequestBody, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): Call<String>

    @PUT
    fun putCall(@Url function: String): Call<String>

    @PUT
    fun putBodyCall(@Url function: String, @Body body: RequestBody): Call<String>

    @PUT
    fun putBodyHeadersCall(@Url function: String, @Body body: RequestBody, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): Call<String>

    @DELETE
    fun deleteCall(@Url function: String): Call<String>

    @DELETE
    fun deleteQueryCall(@Url function: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>): Call<String>

    /**
     * A Call can be executed only once; clone() gives a fresh one for a retry.
     */
    @DELETE
    fun deleteQueryHeadersCall(@Url function: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): Call<String>
}
