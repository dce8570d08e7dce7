/*
 * Holds a song link's format, bitrate and URL; all three are nullable strings, so bitrate is text,
 * not a number.
 */
package com.ralverel.toolbox.vo

data class GetMusicLinkInfoResVO (
    val format:String?,//歌曲格式
    val bitrate:String?,//歌曲比特率
    val url: String?//歌曲链接
    ) {
    override fun toString(): String {
        return "GetMusicLinkInfoResVO(format=$format, bitrate=$bitrate, url=$url)"
    }
}
