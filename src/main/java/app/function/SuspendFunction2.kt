/*
 * Declares a two-argument operator invoke that returns R directly, so implementations are callable
 * like functions.
 */
package app.function

/**
 * @description ：两个参数函数接口
 */
interface SuspendFunction2<P1, P2, R> : Function<R> {
    operator fun invoke(arg1: P1,arg2: P2): R
}
