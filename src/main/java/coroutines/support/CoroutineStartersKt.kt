/*
 * Starts suspend blocks through the dispatcher of their completion's context, with cancellation
 * honored on the first resume. A failure during start-up is surfaced twice: the completion is
 * resumed with the exception, and the exception is also rethrown to the caller by
 * resumeWithException.
 */
@file:OptIn(InternalCoroutinesApi::class)

package coroutines.support

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * createCoroutineUnintercepted builds the coroutine without running it, and intercepted wraps it
 * with the dispatcher from completion's context. Resuming with Unit then begins execution, and
 * onCancellation is passed through to that cancellable resume.
 */
public fun <R, T> (suspend R.() -> T).startCoroutineCancellableWithReceiver(receiver: R, completion: kotlin.coroutines.Continuation<T>, onCancellation: ((cause: kotlin.Throwable) -> kotlin.Unit)? = null) {
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(kotlin.Result.success(kotlin.Unit), onCancellation)
    } catch (e: kotlin.Throwable) {
        resumeWithException(completion, e)
    }
}
@InternalCoroutinesApi
public fun <T> (suspend () -> T).startCoroutineCancellable(completion: kotlin.coroutines.Continuation<T>) {
    try {
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(kotlin.Result.success(kotlin.Unit))
    } catch (e: kotlin.Throwable) {
        resumeWithException(completion, e)
    }
}
public inline fun kotlin.coroutines.Continuation<*>.runCatchingResume(block: () -> kotlin.Unit) {
    try {
        block()
    } catch (e: kotlin.Throwable) {
        resumeWithException(this, e)
    }
}
public fun resumeWithException(completion: kotlin.coroutines.Continuation<*>, e: kotlin.Throwable) {
    completion.resumeWith(kotlin.Result.failure(e))
    throw e
}
public fun kotlin.coroutines.Continuation<kotlin.Unit>.resumeCancellable(completion: kotlin.coroutines.Continuation<*>) {
    try {
        intercepted().resumeCancellableWith(kotlin.Result.success(kotlin.Unit))
    } catch (e: kotlin.Throwable) {
        resumeWithException(completion, e)
    }
}
