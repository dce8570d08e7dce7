// Utility methods for binding ObservableSource to control their lifecycle.
@file:JvmName("RequestTags")

package rxlifecycle

import com.pingan.lib_retrofit.base.AbsRetrofitManager
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

fun unbind(tag: Any) {
    unbindTag(tag)
}

fun bind(tag: Any, disposable:Disposable) {
    bindDisposable(tag, disposable)
}

/**
 * Every subscription to the returned Observable goes through attachTag: it is checked against the
 * tag when it starts, and the tag's entry is removed when the stream completes or errors.
 */
fun <T> Observable<T>.composeWithTag(tag: Any):Observable<T>{
    return this.compose(object:ObservableTransformer<T,T>{
        override fun apply(upstream: Observable<T>): ObservableSource<T> {
            return  bindSource(tag, upstream) as ObservableSource<T>
        }
    })
}

fun <T> bindSource(tag: Any, observable: Observable<T>?): ObservableSource<T>? {
    return attachTag(tag, observable)
}


fun <T> attachTag(tag: Any, upstream: Observable<T>?): ObservableSource<T>? {
    return upstream
            ?.doOnSubscribe(object:Consumer<Disposable>{
                override fun accept(t: Disposable?) {
                    bindDisposable(tag,t!!)
                }

            })?.doOnTerminate(object:Action{
                override fun run() {
                    unbindTag(tag)
                }

            }) ?: upstream
}

fun bindDisposable(tag: Any, disposable:Disposable) {
    // When AbsRetrofitManager.isTagValid accepts the tag, the new subscription is disposed at
    // once. Otherwise the tag is stored with the current time in milliseconds.
    if (AbsRetrofitManager.isTagValid(tag)) {
        disposable.dispose()
    } else {
        AbsRetrofitManager.requestTimestamps.put(tag, System.currentTimeMillis())
    }
}

fun unbindTag(tag: Any) {
    // This runs both when unbind is called directly and from the doOnTerminate action set up in
    // attachTag.
    AbsRetrofitManager.requestTimestamps.remove(tag)
}
