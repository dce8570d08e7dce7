/*
 * Describes one song entry.
 */
package com.ralverel.toolbox.vo

/**
 * Every field is a nullable string, so numeric-looking values such as duration and score100 must
 * be parsed and null-checked before any arithmetic.
 */
data class MusiclistVO (
    val id: String?,//歌曲id
    val album:String?,//专辑
    val artist:String?,//作者
    val duration:String?,//时长
    val supportFlac: String?,//是否支持无损品质
    val pic: String?,//歌曲封面
    val score100: String?,//热度百分比
    val songName: String?,//名字
    val songTimeMinutes:String?//音乐播放时间
    ) {
    /**
     * Prints all nine properties in constructor order.
     */
    override fun toString(): String {
        return "MusiclistVO(id=$id, album=$album, artist=$artist, duration=$duration, supportFlac=$supportFlac, pic=$pic, score100=$score100, songName=$songName, songTimeMinutes=$songTimeMinutes)"
    }
}
