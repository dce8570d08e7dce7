/*
 * Adds a toast method to BaseView for showing short text messages.
 */
package presenter

import view.BaseView

interface MvpView2 : BaseView {
    fun showToast(message: String)
}
