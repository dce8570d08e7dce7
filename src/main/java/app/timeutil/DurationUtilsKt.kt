/*
 * Converts java.time.Duration values to the Long millisecond counts that kotlinx.coroutines timing
 * calls take, and wraps debounce, sample, select timeouts, delay and withTimeout so each can be
 * given a Duration. Every wrapper goes through toDelayMillis, so they all share its rounding and
 * clamping.
 */
package app.timeutil

import java.time.Duration
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.onTimeout as onTimeoutAfter
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Positive durations up to one millisecond become 1, so 500 microseconds still waits rather than
 * turning into 0. Longer ones are truncated by toMillis, so 1.9 ms gives 1. Durations whose
 * milliseconds would exceed Long are clamped to Long.MAX_VALUE.
 */
fun Duration.toDelayMillis(): Long {
    return when {
        this <= Duration.ZERO -> 0L          // 零或负数 → 0ms
        this <= ChronoUnit.MILLIS.duration -> 1L           // 不超过 1ms → 1ms
        // 超出 Long 毫秒范围 → Long.MAX_VALUE
        seconds >= 9223372036854775L && (seconds != 9223372036854775L || nano >= 807000000) -> Long.MAX_VALUE
        else -> toMillis()              // 正常转换
    }
}

@FlowPreview
fun <T> Flow<T>.debounceFlow(timeout: Duration): Flow<T> {
    return debounce(timeout.toDelayMillis())
}
fun <R> SelectBuilder<R>.onTimeoutSelect(duration: Duration, block: suspend () -> R): Unit {
    onTimeoutAfter(duration.toDelayMillis(), block)
}
@FlowPreview
fun <T> Flow<T>.sampleFlow(period: Duration): Flow<T> {
    return sample(period.toDelayMillis())
}

suspend fun delayFor(duration: Duration) {
    delay(duration.toDelayMillis())
}
// ============= 扩展 withTimeout =============
suspend fun <T> withTimeoutFor(duration: Duration, block: suspend CoroutineScope.() -> T): T {
    return withTimeout(duration.toDelayMillis(), block)
}

suspend fun <T> withTimeoutOrNullFor(duration: Duration, block: suspend CoroutineScope.() -> T): T? {
    return withTimeoutOrNull(duration.toDelayMillis(), block)
}
