/*
 * Declares creation and destruction callbacks for objects tied to an owner's lifecycle.
 */
package presenter

interface Lifecycle2 {
    fun onCreate()
    fun onDestroy()
}
