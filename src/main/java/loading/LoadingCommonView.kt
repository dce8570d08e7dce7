package loading

import android.view.View

/**
 * A loading or load-failed view laid over a screen's content (LoadingPlaceholder).
 */
interface LoadingCommonView {
    /**
     * Shows the message, the icon and, when btnMsg is not empty, a button running the listener.
     */
    fun showPlaceholder(message: String?, btnMsg: String, icon: Int, listener: View.OnClickListener?)

    /**
     * Shows the loading state over the content.
     */
    fun showLoading()

    /**
     * Margins of the view inside the screen, e.g. below a header.
     */
    fun setOffsets(left: Int, top: Int, right: Int, bottom: Int)

    /**
     * Takes the view down from over the content.
     */
    fun dismiss()
}
