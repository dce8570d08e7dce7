/*
 * Declares a three-argument operator invoke, so implementations can be called like functions.
 */
package app.function

/**
 * @description ：三个参数函数接口
 */
interface ThreeArgFunction<P1, P2, P3, R> : Function<R> {
    operator fun invoke(arg1: P1,arg2: P2,arg3: P3): R
}
