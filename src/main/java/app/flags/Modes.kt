/*
 * Holds three integer mode constants, 0, 1 and 3, in a companion object.
 */
package app.flags

class Modes {
    companion object {
        const val MODE_ACTIVE = 0
        const val MODE_PENDING = 1
        const val MODE_FAILED = 3
    }
}
