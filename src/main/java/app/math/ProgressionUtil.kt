/*
 * Finds the last value an arithmetic progression from start reaches without passing end, for Int
 * and Long. Each final-element function picks the direction from the step's sign and, when start
 * precedes end in unsigned order, shifts end by the remainder its helper computes from both bounds
 * taken modulo the step as unsigned numbers.
 */
package app.math

@SinceKotlin("1.3")
@PublishedApi
internal fun getProgressionFinalElement(start: Int, end: Int, step: Int): Int {
    var last = end

    if(step > 0) {
        // Example: start 0, end 10, step 3 gives helper(10, 0, 3) = 1, so last is 9.
        if(start.toUInt() < end.toUInt()){
            last = end - getProgressionLastElement(end, start, step.toUInt().toInt())
        }
    } else if (step < 0) {
        // Example: start 10, end 0, step -3 gives helper(10, 0, 3) = 1, so last is 1.
        if(start.toUInt() > end.toUInt()){
            last = end + getProgressionLastElement(start, end, (-step).toUInt().toInt())
        }
    } else {
        throw IllegalArgumentException("Step is zero.")
    }

    return last
}

// Unsigned difference of start and end modulo step, always in [0, step)
internal fun getProgressionLastElement(start: Int, end: Int, step: Int) : Int {
    val startMod = (start.toUInt() % step.toUInt()).toInt()
    val endMod = (end.toUInt() % step.toUInt()).toInt()
    // A smaller first remainder makes the difference negative, so step is added to bring it back
    // into range.
    return if (startMod.toUInt() < endMod.toUInt()) {
        val mod = startMod - endMod
        mod.toUInt().toInt() + step
    } else {
        val mod = startMod - endMod
        mod.toUInt().toInt()
    }
}

@SinceKotlin("1.3")
@PublishedApi
internal fun getProgressionFinalElementLong(start: Long, end: Long, step: Long): Long {
    var last = end

    if(step > 0L) {
        if(start.toULong() < end.toULong()){
            last = end - getProgressionLastElementLong(end, start, step.toULong().toLong())
        }
    } else if (step < 0L) {
        if(start.toULong() > end.toULong()){
            last = end + getProgressionLastElementLong(start, end, (-step).toULong().toLong())
        }
    } else {
        throw IllegalArgumentException("Step is zero.")
    }

    return last
}

// Unsigned difference of start and end modulo step, always in [0, step)
internal fun getProgressionLastElementLong(start: Long, end: Long, step: Long) : Long {
    val startMod = (start.toULong() % step.toULong()).toLong()
    val endMod = (end.toULong() % step.toULong()).toLong()
    return if (startMod.toULong() < endMod.toULong()) {
        val mod = startMod - endMod
        mod.toULong().toLong() + step
    } else {
        val mod = startMod - endMod
        mod.toULong().toLong()
    }
}
