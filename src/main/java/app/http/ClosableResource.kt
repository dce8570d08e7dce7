/*
 * Declares a single parameterless close operation that implementing types must provide.
 */
package app.http

interface ClosableResource {
    fun close()
}
