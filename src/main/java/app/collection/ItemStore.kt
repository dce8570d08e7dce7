/*
 * Generic store contract in which offer accepts every item by default and implementers must supply
 * discard.
 */
package app.collection

interface ItemStore<T> {

    fun offer(item: T): Boolean {
        return true
    }

    fun discard(item: T)
}
