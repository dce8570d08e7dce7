package app.function

import kotlin.SinceKotlin
import kotlin.jvm.internal.FunctionBase

/**
 * `VarargFunction<R>` extends `FunctionBase<R>` with the ability to call it with a variable number of arguments.
 */
@SinceKotlin("1.3")
interface VarargFunction<out R> : Function<R>, FunctionBase<R> {
    override val arity: Int

    /**
     * Arguments arrive untyped as Any?; implementations cast them and compare the count with
     * arity.
     */
    abstract fun invokeVararg(vararg args: Any?): R
}
