/*
 * Declares a member-less Callback subtype that also holds a nested Callback subtype.
 */
package app.observe

interface CallbackHolder: Callback{

    interface NestedCallback: Callback
}
