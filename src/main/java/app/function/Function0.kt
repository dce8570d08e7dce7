/*
 * Declares a no-argument operator invoke, so an implementation is called as instance() returning
 * R.
 */
package app.function

/**
 * @description ：无参函数接口
 */
interface Function0<R>: Function<R> {
    operator fun invoke(): R
}
