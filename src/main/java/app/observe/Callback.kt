package app.observe

/**
 * Marker for the callback adapters of this package.
 */
interface Callback
