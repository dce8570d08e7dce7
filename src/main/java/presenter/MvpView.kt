/*
 * Lets a view name its Presenter by returning a Class, not an instance.
 */
package presenter

interface MvpView<out P : Presenter> {
    fun registerPresenter(): Class<out P>
}
