/*
 * Declares a Listener subtype that adds no members of its own.
 */
package app.observe

interface ListenerAdapter: Listener {

}
