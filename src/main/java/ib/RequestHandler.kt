package ib

import app.request.RequestOptions
import app.response.ResponseOptions
import com.pingan.lib_retrofit.base.AbsTypedHandler

/**
 * Sends a request described by its options, asynchronously or blocking.
 */
interface RequestHandler {
    fun <T> request(requestOptions: RequestOptions, responseOptions: ResponseOptions, responseCallBack: AbsTypedHandler<T>)

    /**
     * This blocks the calling thread until the answer arrives, so it must not run on the main
     * thread.
     */
    fun <T> requestSync(requestOptions: RequestOptions, responseOptions: ResponseOptions): T
}
