/*
 * Holds three integer level constants, 0, 2 and 4, in a companion object.
 */
package app.flags

interface Levels {
    companion object {
        const val LEVEL_LOW = 0
        const val LEVEL_MID = 2
        const val LEVEL_HIGH = 4
    }
}
