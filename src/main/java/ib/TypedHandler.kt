package ib

import com.pingan.lib_retrofit.exception.NetRequestException

/**
 * Result callback of an asynchronous request.
 */
interface TypedHandler<T> {
    fun onSuccess(result: T)

    /**
     * Failures arrive here as NetRequestException, never through onSuccess.
     */
    fun onFailure(exception: NetRequestException)
}
