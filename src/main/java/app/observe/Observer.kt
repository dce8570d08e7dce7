package app.observe

/**
 * Marker for the observer adapters of this package.
 */
interface Observer
