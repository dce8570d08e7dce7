package lb

import android.util.Log
import com.pingan.lib_retrofit.base.RetrofitConstants

/**
 * Log of the Retrofit layer, written only while RetrofitConstants.DEBUG is on.
 */
object Logger {
    private const val TAG = "lib_retrofit"

    /**
     * tag defaults to lib_retrofit. Since msg comes second, name it when leaving tag out.
     */
    fun log(tag: String = TAG, msg: String) {
        if (RetrofitConstants.DEBUG) Log.v(tag, msg)
    }

    fun debug(tag: String = TAG, msg: String) {
        if (RetrofitConstants.DEBUG) Log.d(tag, msg)
    }

    fun info(tag: String = TAG, msg: String) {
        if (RetrofitConstants.DEBUG) Log.i(tag, msg)
    }
}
