/*
 * Maps an HTTP status code to the ResultCode name for SUCCESS or UNAUTHORIZED; any other code
 * returns null.
 */
package app.network2

import com.pingan.cardealer.lib.net.vo.ResultCode

object HttpStatusMapper {
    @JvmStatic
    fun messageForHttpCode(code: Int): String? =
            when (code) {
                ResultCode.SUCCESS.code -> ResultCode.SUCCESS.name
                ResultCode.UNAUTHORIZED.code -> ResultCode.UNAUTHORIZED.name
                else -> null
            }
}
