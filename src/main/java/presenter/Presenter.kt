/*
 * Binds a presenter to its view; attachView declares two reflection exceptions that Java callers
 * must handle.
 */
package presenter

interface Presenter {
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun attachView(mvpView2: MvpView2)
}
