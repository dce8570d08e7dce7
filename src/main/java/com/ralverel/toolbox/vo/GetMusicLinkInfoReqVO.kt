/*
 * Carries a song-link request; quality uses the same "0" and "1" strings as MusicServiceConstant,
 * and neither field may be null.
 */
package com.ralverel.toolbox.vo

data class GetMusicLinkInfoReqVO (
    val quality:String,//品质 0=低 1=高
    val songId:String//播放歌曲id
    ) {
    override fun toString(): String {
        return "GetMusicLinkInfoReqVO(quality=$quality, songId=$songId)"
    }
}
