package presenter

/**
 * Marks the network side of a presenter (the calls it wraps).
 */
interface NetWarpper
