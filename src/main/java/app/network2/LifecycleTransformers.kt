/*
 * Builds RxJava transformers that tie an Observable to an Android screen's lifecycle and move work
 * between threads. bindLifecycle checks the view's runtime type and returns an RxTransformer whose
 * lambda calls the matching bind helper. Each helper casts its argument, so calling one directly
 * with the wrong type throws ClassCastException. Unrecognised views get a pass-through
 * transformer, and ioToMainTransformer is applied separately to schedule the stream.
 */
package app.network2

import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.RxDialogFragment
import com.trello.rxlifecycle3.components.RxFragment
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import lifecycle.LifecycleView

object LifecycleTransformers {
    @JvmStatic
    fun <T> identityTransformer() = ObservableTransformer<T, T> { upstream -> upstream }


    @JvmStatic
    fun <T> bindLifecycle(view: Any): RxTransformer<T> {
        // The first matching branch wins, so a view implementing LifecycleView is bound through
        // its own bindToLifecycle even if it is also one of the Rx component types.
        return when (view) {
            is LifecycleView -> RxTransformer { bindCustomLifecycle(view) }
            is RxAppCompatActivity -> RxTransformer { bindAppCompatActivity(view) }
            is RxFragment -> RxTransformer { bindFragment(view) }
            is com.trello.rxlifecycle3.components.support.RxFragment -> RxTransformer { bindSupportFragment(view) }
            is RxDialogFragment -> RxTransformer { bindDialogFragment(view) }
            is com.trello.rxlifecycle3.components.support.RxDialogFragment -> RxTransformer { bindSupportDialogFragment(view) }
            else -> RxTransformer { identityTransformer() }
        }
    }

    @JvmStatic
    fun <T> bindCustomLifecycle(mView: Any): ObservableTransformer<T, T> {
        return (mView as LifecycleView).bindToLifecycle()
    }

    @JvmStatic
    fun <T> bindAppCompatActivity(mView: Any): ObservableTransformer<T, T> {
        return (mView as RxAppCompatActivity).bindToLifecycle()
    }

    @JvmStatic
    fun <T> bindFragment(mView: Any): ObservableTransformer<T, T> {
        // The fragment variants stop the stream at DESTROY_VIEW, which can come before the
        // fragment itself is destroyed.
        return (mView as RxFragment).bindUntilEvent(FragmentEvent.DESTROY_VIEW)
    }

    @JvmStatic
    fun <T> bindSupportFragment(mView: Any): ObservableTransformer<T, T> {
        return (mView as com.trello.rxlifecycle3.components.support.RxFragment).bindUntilEvent(FragmentEvent.DESTROY_VIEW)
    }

    @JvmStatic
    fun <T> bindDialogFragment(mView: Any): ObservableTransformer<T, T> {
        return (mView as RxDialogFragment).bindUntilEvent(FragmentEvent.DESTROY_VIEW)
    }

    @JvmStatic
    fun <T> bindSupportDialogFragment(mView: Any): ObservableTransformer<T, T> {
        return (mView as com.trello.rxlifecycle3.components.support.RxDialogFragment).bindUntilEvent(FragmentEvent.DESTROY_VIEW)
    }

    /**
     * Upstream subscription runs on the io scheduler, and downstream events are delivered on the
     * Android main thread.
     */
    @JvmStatic
    fun <T> ioToMainTransformer() = ObservableTransformer<T, T> {
        it.subscribeIoObserveMain()
    }

    @JvmStatic
    private fun <T> Observable<T>.subscribeIoObserveMain(): ObservableSource<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
