/*
 * Pairs one lyric line with its play time; both are kept as nullable strings.
 */
package com.ralverel.toolbox.vo

data class LrclistVO (
    val lineLyric: String?,//歌词内容
    val time:String?//歌词对应播放时间
    ) {
    override fun toString(): String {
        return "LrclistVO(lineLyric=$lineLyric, time=$time)"
    }
}
