/*
 * Extends MvpView2 so that a view can also expose its LifecycleOwner.
 */
package presenter

import androidx.lifecycle.LifecycleOwner

interface LifecycleView : MvpView2 {
    fun getLifecycleOwner(): LifecycleOwner
}
