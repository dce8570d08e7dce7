/*
 * Abstract base that gives ComponentContract and Lifecycle2 implementers no-op lifecycle callbacks
 * and an empty description.
 */
package app.base

import presenter.Lifecycle2

abstract class BaseLifecycleComponent : ComponentContract, Lifecycle2 {
    override fun onCreate() {}

    override fun onDestroy() {}

    fun getDescription(): String {
        return ""
    }
}
