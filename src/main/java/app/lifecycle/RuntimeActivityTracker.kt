package app.lifecycle

/**
 * Tells listeners when the app goes to the background or comes back (ActivityStackManager.setBackground).
 */
object RuntimeActivityTracker {
    interface Listener {
        /**
         * True when the app went to the background, false when it came back.
         */
        fun onBackgroundChanged(background: Boolean)
    }
}
