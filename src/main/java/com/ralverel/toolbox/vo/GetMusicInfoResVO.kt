/*
 * Bundles lyric lines, a SimplVO and song details for one song, and any of these parts may be
 * null.
 */
package com.ralverel.toolbox.vo

data class GetMusicInfoResVO (
    val lrclist: List<LrclistVO>?,
    val simpl: SimplVO?,
    val songinfo: MusiclistVO?
    ) {
    override fun toString(): String {
        return "GetMusicInfoResVO(lrclist=$lrclist, simpl=$simpl, songinfo=$songinfo)"
    }
}
