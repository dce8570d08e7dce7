package com.talvatra.lib.arouter.vo

/**
 * Action codes sent as actionCode when consuming energy points; values are numeric strings "1" to
 * "13".
 */
object ConsumeEnergyPointConstant {
    val ACTION_CODE_DE_WATERMARK = "1"                      //去印章
    val ACTION_CODE_DOWNLOAD_WALLPAPER_PIC = "2"            //下载热门壁纸 图片
    val ACTION_CODE_DOWNLOAD_WALLPAPER_VIDEO = "3"          //下载热门壁纸 视频
    val ACTION_CODE_LISTENER_FLAC = "4"                     //网易云 收听 无损音频
    val ACTION_CODE_DOWNLOAD_FLAC = "5"                     //网易云 下载 无损音频
    val ACTION_CODE_DOWNLOAD_DOUYIN_PIC = "6"               //抖音相册批量下载 图片图集
    val ACTION_CODE_COLOR_GRAY_PIC = "7"                    //黑白照处理
    val ACTION_CODE_CLEAR_PIC = "8"                         //AI画质增强
    val ACTION_CODE_DOWNLOAD_AVATAR_PIC = "9"               //下载头像挂件
    val ACTION_CODE_ADD_WATER_MARKER = "10"                 //图片加水印
    val ACTION_CODE_WATCH_IPTV = "11"                       //观看iptv
    val ACTION_CODE_DOWNLOAD_MP3 = "12"                     //听歌
    val ACTION_CODE_DOWNLOAD_MUSIC_LRC = "13"               //获取音乐歌词
}
