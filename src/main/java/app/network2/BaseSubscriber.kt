/*
 * Base RxJava observer that reports loading state through an optional callback and turns stream
 * errors into toasts. onSubscribe signals true, and onComplete or onError signal false; onNext
 * ignores items, so subclasses override it to handle data. Errors are classified by
 * RetrofitErrorHandler, which also runs the token-expiry handling before the toast decision.
 */
package app.network2

import com.talvatra.lib.common.util.ToastUtils
import com.pingan.cardealer.lib.net.vo.BaseErrorVo

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 此类是所有HTTP统一错误处理入口
 * 例如token失效时,需要统一处理的逻辑
 */
abstract class BaseSubscriber<T> @JvmOverloads constructor(
    loadingCallback: ((Boolean) -> Unit)? = null
) : Observer<T> {

    val loadingCallback: ((Boolean) -> Unit)? = loadingCallback

    override fun onComplete() {
        loadingCallback?.invoke(false)
    }

    override fun onSubscribe(d: Disposable) {
        loadingCallback?.invoke(true)
    }

    override fun onNext(t: T & Any) {
    }

    override fun onError(e: Throwable) {
        handleThrowable(e)
        loadingCallback?.invoke(false)
    }

    open fun handleErrorBody(errorBody: BaseErrorVo, hasStaleDated: Boolean) {
        if (!hasStaleDated) {
            ToastUtils.showTextWithDuration(errorBody.message, 0)
        }
        showErrorToast(errorBody)
    }

    open fun showErrorToast(errorBody: BaseErrorVo) {
        if (errorBody.needToast) {
            ToastUtils.showTextWithDuration(errorBody.message, 0)
        }
    }

    fun handleThrowable(e: Throwable) {
        RetrofitErrorHandler.toErrorVo(e).run {
            val hasStaleDated: Boolean = RetrofitErrorHandler.handleTokenExpired(this)
            // A true result means the unauthorized path has run, so needToast is cleared and
            // showErrorToast shows nothing.
            needToast = !hasStaleDated
            showErrorToast(this)
        }
    }
}
