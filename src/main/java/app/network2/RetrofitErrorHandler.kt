/*
 * Converts any Throwable from a network call into a BaseErrorVo with a numeric code and a
 * user-facing message, and reacts to unauthorized results. toErrorVo classifies by exception type,
 * recursing into the first cause of a CompositeException. Callers pass that result to
 * handleTokenExpired, which clears the stored token and either shows a logout dialog or posts an
 * event. Only the UNAUTHORIZED code makes it return true, which callers use to suppress their own
 * toast.
 */
package app.network2

import android.net.ParseException
import android.util.Log

import com.google.gson.JsonParseException
import com.talvatra.lib.arouter.CarDealerRouter
import com.talvatra.lib.arouter.service.module.IModuleAccount
import com.talvatra.lib.common.dialog.CommonDialogManager
import com.talvatra.lib.common.util.ActivityStackManager
import com.pingan.cardealer.lib.net.interceptor.BusinessException
import com.pingan.cardealer.lib.net.vo.BaseErrorVo
import com.pingan.cardealer.lib.net.vo.ResultCode

import io.reactivex.exceptions.CompositeException

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ConcurrentModificationException

import javax.net.ssl.SSLHandshakeException

import event.EventBusHelper
import event.EventMessage

import org.json.JSONException

import retrofit2.HttpException

object RetrofitErrorHandler {

    private val TAG: String = "RetrofitSubscriber"


    fun getTag() = TAG

    fun toErrorVo(e: Throwable): BaseErrorVo {

        return when (e) {
            is ConcurrentModificationException -> {
                BaseErrorVo(1007, e.localizedMessage ?: "发生错误")
            }

            is BusinessException -> {
                BaseErrorVo(code = e.code, message = e.msg)
            }

            is HttpException -> {
                val code = e.response()?.code()
                val statusMessage = HttpStatusMapper.messageForHttpCode(code ?: 0)
                // The message prefers the mapped status name, then the raw error body text, then a
                // fixed fallback. For example, a status other than SUCCESS or UNAUTHORIZED maps to
                // null, so the body text is used. A missing response gives a null code, which is
                // looked up as 0.
                BaseErrorVo(code = code, message = (statusMessage ?: e.response()?.errorBody()?.string()) ?: "网络错误")
            }

            is JsonParseException, is JSONException, is ParseException -> {
                BaseErrorVo(code = 1001, message = "解析错误")
            }

            is SocketTimeoutException, is UnknownHostException -> {
                BaseErrorVo(code = 1002, message = "网络连接失败")
            }

            is SSLHandshakeException -> {
                BaseErrorVo(code = 1004, message = "证书验证失败")
            }

            is CompositeException -> {
                // Only the first wrapped exception is classified; an empty list falls back to code
                // 1006 with the composite's own message.
                if (e.exceptions.isNotEmpty()) {
                    toErrorVo(e.exceptions[0])
                } else {
                    BaseErrorVo(code = 1006, message = e.message)
                }

            }

            else -> {
                BaseErrorVo(code = 1000, message = e.message ?: e.localizedMessage)
            }
        }
    }

    /**
     * 如果已经认证过了, 其他接口会抛这个异常（token失效）
     *
     * @return 已认证, 返回true, 提示去重新登录
     */
    fun handleTokenExpired(e: BaseErrorVo?): Boolean {
        // e may be null; the safe calls then make both code checks false, and the method returns
        // false without side effects.
        if (e?.code == ResultCode.UNAUTHORIZED.code) {
            // get module service account
            val iModuleAccountImpl = CarDealerRouter.getInstance().getService(IModuleAccount::class.java)
            iModuleAccountImpl?.clearToken()
            val activity = ActivityStackManager.getInstance().currentActivity
            if (activity != null) {
                CommonDialogManager.showLogoutDialog(activity, e?.message ?: "", e?.code ?: 0)
            }
            Log.d(TAG, "handleTokenHasStaleDated: 401")
            return true
        } else if (e?.code == ResultCode.UNAUTHORIZED_NO_DIALOG_CLEAR_TOKEN.code) {
            // get module service account
            val iModuleAccountImpl = CarDealerRouter.getInstance().getService(IModuleAccount::class.java)
            iModuleAccountImpl?.clearToken()
            EventBusHelper.getInstance().post(EventMessage<Any>(4))
        }
        return false
    }

    fun handleError(e: Throwable) {
    }


}
