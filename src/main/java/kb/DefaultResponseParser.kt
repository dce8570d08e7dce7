package kb

import com.pingan.lib_retrofit.base.AbsResponseParser
import java.lang.reflect.Type

/**
 * Parses the response body as JSON into the requested type.
 */
class DefaultResponseParser : AbsResponseParser() {
    /**
     * Gson gives null for a null body, and that null is returned as T.
     */
    override fun <T> parse(url: String, response: String?, type: Type): T = gson.fromJson(response, type)
}
