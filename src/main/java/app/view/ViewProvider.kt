/*
 * Supplies a View on demand, or null when none is available.
 */
package app.view

import android.view.View

interface ViewProvider {

    fun findView(): View?

}
