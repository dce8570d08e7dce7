/*
 * Declares an Observer subtype that adds no members of its own.
 */
package app.observe

interface ObserverAdapter: Observer {

}
