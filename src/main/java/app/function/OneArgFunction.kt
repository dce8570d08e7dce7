/*
 * Declares a one-argument operator invoke, so implementations can be called like functions.
 */
package app.function

/**
 * @description ：一个参数函数接口
 */
interface OneArgFunction<P1, R> : Function<R> {
    operator fun invoke(arg1: P1): R
}
