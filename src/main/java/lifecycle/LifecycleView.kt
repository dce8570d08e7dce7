package lifecycle

import io.reactivex.ObservableTransformer

/**
 * A view with its own lifecycle that ends the streams bound to it (LifecycleTransformers.bindLifecycle).
 */
interface LifecycleView {
    /**
     * Apply this with compose(). The stream ends when this view's lifecycle does.
     */
    fun <T> bindToLifecycle(): ObservableTransformer<T, T>
}
