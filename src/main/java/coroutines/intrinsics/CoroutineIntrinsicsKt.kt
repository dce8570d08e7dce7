/*
 * Re-exports two standard-library coroutine intrinsics under this package. One is a suspend
 * wrapper that hands its block the raw continuation; the other is the suspended marker value that
 * such a block returns to signal suspension.
 */
@file:JvmName("CoroutineIntrinsics")
@file:JvmMultifileClass

package coroutines.intrinsics

@SinceKotlin("1.3")
public suspend inline fun <T> suspendCoroutineUninterceptedOrReturn(crossinline block: kotlin.coroutines.Continuation<T>.() -> kotlin.Any?): kotlin.Any? {
    return kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn(block)
}
@SinceKotlin("1.3")
public val coroutineSuspended: kotlin.Any
    get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
