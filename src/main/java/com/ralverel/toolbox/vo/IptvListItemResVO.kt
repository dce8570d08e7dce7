/*
 * Describes one TV channel by name, logo and m3u8 stream URL, and any of these may be null.
 */
package com.ralverel.toolbox.vo

data class IptvListItemResVO (
    val tvName: String?,
    val tvLogo: String?,
    val m3u8Url: String?
    ) {
    override fun toString(): String {
        return "IptvListItemResVO(tvName=$tvName, tvLogo=$tvLogo, m3u8Url=$m3u8Url)"
    }
}
