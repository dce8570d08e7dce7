package app.observe

/**
 * Marker for the listener adapters of this package.
 */
interface Listener
