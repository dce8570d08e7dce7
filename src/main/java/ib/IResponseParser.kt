package ib

import java.lang.reflect.Type

/**
 * Turns a response body into the caller's model type.
 */
interface IResponseParser {
    /**
     * type is the full generic type, so a list of a model can be parsed as well.
     */
    fun <T> parse(url: String, response: String?, type: Type): T
}
