/*
 * Declares a four-argument operator invoke, so implementations can be called like functions.
 */
package app.function

/**
 * @description ：四个参数函数接口
 */
interface FourArgFunction<P1, P2, P3,P4, R> : Function<R> {
    operator fun invoke(arg1: P1,arg2: P2,arg3: P3,arg4: P4): R
}
