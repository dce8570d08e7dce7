/*
 * Runs a suspend block directly on the current thread, without going through a dispatcher, and
 * routes its outcome into a continuation or a ScopeCoroutine. Every helper starts the block and
 * turns a thrown exception into a failure. Each one treats the suspended marker as "finish later",
 * because the block's own continuation will deliver the outcome then. The callUndispatched family
 * resumes the completion right away with a value or failure, and its WithContext variants also
 * install and restore the completion's thread context elements around the start. The
 * ScopeCoroutine helpers instead complete the scope once, through makeCompletingOnce. They then
 * return its unboxed state, rethrow its failure, or return the suspended marker.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines.support

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Example: a block that returns 5 without suspending resumes completion with success(5) before
 * this call returns. A block that throws resumes completion with that failure instead.
 */
public fun <T> (suspend () -> T).callUndispatched(completion: kotlin.coroutines.Continuation<T>) {
    val result = try {
        startCoroutineUninterceptedOrReturn(completion)
    } catch (e: kotlin.Throwable) {
        completion.resumeWith(kotlin.Result.failure(e))
        return
    }
    // This is an identity comparison against the marker object. When the block has suspended,
    // completion is resumed later through the block's own continuation, so nothing is resumed
    // here.
    if (result === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return
    @Suppress("UNCHECKED_CAST")
    completion.resumeWith(kotlin.Result.success(result as T))
}
public fun <R, T> (suspend R.() -> T).callUndispatchedWithReceiver(receiver: R, completion: kotlin.coroutines.Continuation<T>) {
    val result = try {
        startCoroutineUninterceptedOrReturn(receiver, completion)
    } catch (e: kotlin.Throwable) {
        completion.resumeWith(kotlin.Result.failure(e))
        return
    }
    if (result === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return
    @Suppress("UNCHECKED_CAST")
    completion.resumeWith(kotlin.Result.success(result as T))
}
public fun <T> (suspend () -> T).callUndispatchedWithContext(completion: kotlin.coroutines.Continuation<T>) {
    val result = try {
        val context = completion.context
        // The old value returned here must be handed back to restoreThreadContext. The finally
        // block does this even when starting the block throws, so the thread's previous context
        // state is put back before the outcome is handled.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(completion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: kotlin.Throwable) {
        completion.resumeWith(kotlin.Result.failure(e))
        return
    }
    if (result === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return
    @Suppress("UNCHECKED_CAST")
    completion.resumeWith(kotlin.Result.success(result as T))
}
public fun <R, T> (suspend R.() -> T).callUndispatchedWithContextAndReceiver(receiver: R, completion: kotlin.coroutines.Continuation<T>) {
    val result = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, completion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: kotlin.Throwable) {
        completion.resumeWith(kotlin.Result.failure(e))
        return
    }
    if (result === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return
    @Suppress("UNCHECKED_CAST")
    completion.resumeWith(kotlin.Result.success(result as T))
}
@Suppress("UNCHECKED_CAST")
internal fun <T> invokeAndResume(completion: kotlin.coroutines.Continuation<T>, block: (kotlin.coroutines.Continuation<T>) -> kotlin.Any?) {
    val result = try {
        block(completion)
    } catch (e: kotlin.Throwable) {
        completion.resumeWith(kotlin.Result.failure(e))
        return
    }
    if (result !== kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) completion.resumeWith(kotlin.Result.success(result as T))
}
internal fun <T, R> selectResult(select: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): kotlin.Any? {
    val result: kotlin.Any? = try {
        // A throw is wrapped as CompletedExceptionally rather than rethrown, so the scope records
        // it through makeCompletingOnce like any other outcome.
        block.startCoroutineUninterceptedOrReturn(receiver, select)
    } catch (e: kotlin.Throwable) {
        CompletedExceptionally(e)
    }
    if (result === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    val resolved = select.makeCompletingOnce(result)
    // The scope still has children running, so its final result arrives later; the caller is told
    // to suspend.
    if (resolved === kotlinx.coroutines.COMPLETING_WAITING_CHILDREN) return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    if (resolved is CompletedExceptionally) throw resolved.cause
    return resolved.unboxState()
}
internal fun <T, R> withTimeoutResult(select: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): kotlin.Any? {
    val result: kotlin.Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, select)
    } catch (e: kotlin.Throwable) {
        CompletedExceptionally(e)
    }
    if (result === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    val resolved = select.makeCompletingOnce(result)
    if (resolved === kotlinx.coroutines.COMPLETING_WAITING_CHILDREN) return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    if (resolved is CompletedExceptionally) {
        val exception = resolved.cause
        // When the scope failed only because its own timeout fired, the block's raw outcome wins.
        // For example, if the block had already returned 7, then 7 is returned, and if it had
        // thrown, that exception is thrown instead of the timeout. A timeout that belongs to
        // another coroutine is rethrown unchanged.
        if (exception is kotlinx.coroutines.TimeoutCancellationException && exception.coroutine === select) {
            val cause = result
            if (cause is CompletedExceptionally) throw cause.cause
            return cause
        } else {
            throw exception
        }
    }
    return resolved.unboxState()
}
internal fun <T> unwrapResult(select: ScopeCoroutine<T>, onCancellation: (cause: kotlin.Throwable) -> kotlin.Boolean, block: () -> kotlin.Any?): kotlin.Any? {
    val result = try {
        block()
    } catch (e: kotlin.Throwable) {
        CompletedExceptionally(e)
    }
    if (result === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    val resolved = select.makeCompletingOnce(result)
    if (resolved === kotlinx.coroutines.COMPLETING_WAITING_CHILDREN) return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    if (resolved is CompletedExceptionally) {
        // If onCancellation returns true, the scope's cause is rethrown. If it returns false, the
        // block's own outcome is used instead: its exception is thrown, or its value is returned.
        return if (onCancellation(resolved.cause)) throw resolved.cause else if (result is CompletedExceptionally) throw result.cause else result
    }
    return resolved.unboxState()
}
