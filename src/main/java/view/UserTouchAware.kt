package view

/**
 * A screen that remembers a recent user touch (AntiHijackingAppCompatActivity); the permission
 * flow reports the touch on the system prompt to it.
 */
interface UserTouchAware {
    /**
     * Called when the permission flow reports a touch on the system prompt.
     */
    fun attachUserTouch()
}
