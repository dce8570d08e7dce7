package view

/**
 * A screen that shows and hides one loading dialog; the tag names the caller.
 */
interface LoadingCapable {
    fun showLoading(tag: String)

    /**
     * The callback runs when the dialog is dismissed.
     */
    fun showLoading(tag: String, dismissCallback: Runnable)

    fun showLoading(tag: String, cancelable: Boolean)

    /**
     * Takes the tag the matching showLoading call passed.
     */
    fun hideLoading(tag: String)
}
