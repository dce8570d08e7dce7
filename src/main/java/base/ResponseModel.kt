package base

/**
 * A response envelope that says whether the call succeeded.
 */
interface ResponseModel {
    /**
     * True when the envelope reports the call as successful.
     */
    fun isSuccessful(): Boolean
}
