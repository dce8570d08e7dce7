package app.base

/**
 * The two lifecycle calls a component receives.
 */
interface ComponentContract {
    /**
     * Both calls take no arguments; a component keeps whatever state it needs.
     */
    fun onCreate()

    fun onDestroy()
}
