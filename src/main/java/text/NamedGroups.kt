/*
 * Looks a regex group up by name. It throws when the collection cannot resolve names, and returns
 * null for a group that did not match.
 */
package text

import kotlin.SinceKotlin
import kotlin.text.MatchGroup
import kotlin.text.MatchGroupCollection
import kotlin.text.MatchNamedGroupCollection

/**
 * 返回具有指定名称的可空组。
 */
@SinceKotlin("1.2")
public fun MatchGroupCollection.getNamedGroup(name: String): MatchGroup? {
    val casted = this as? MatchNamedGroupCollection
        ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    return casted[name]
}
