package com.ralverel.toolbox.vo

/**
 * Every field is nullable, so callers must handle absent values.
 */
data class SearchMusicResVO(
    val songId: String?,//歌曲唯一ID
    val artistEnName: String?,//歌手名称英文
    val artistName: String?,//歌手名称中文
    val albumName: String?,//专辑名称
    val songName: String?,//歌曲名
    val score100: String?,//可能是热度
    val mvPic: String?,//封面
    val supportFlac: String?,//是否支持flac
)
