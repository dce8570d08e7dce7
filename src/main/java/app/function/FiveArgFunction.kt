/*
 * Declares a five-argument operator invoke, so implementations can be called like functions.
 */
package app.function

/**
 * @description ：五个参数函数接口
 */
interface FiveArgFunction<P1, P2, P3,P4, P5, R> : Function<R> {
    operator fun invoke(arg1: P1,arg2: P2,arg3: P3,arg4: P4,arg5: P5): R
}
