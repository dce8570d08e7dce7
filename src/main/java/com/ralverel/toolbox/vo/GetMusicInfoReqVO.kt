/*
 * Carries the song id for a song-details request; the id may be null.
 */
package com.ralverel.toolbox.vo

data class GetMusicInfoReqVO (
    val songId:String?//播放歌曲id
    ) {
    override fun toString(): String {
        return "GetMusicInfoReqVO(songId=$songId)"
    }
}
