/*
 * Holds the details of one video request (its FileBean, index, url, host and two timeouts) and
 * prints all of them in toString.
 */
package app.video.cache

import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.bean.FileBean

class VideoRequestInfo(url: String?) {
    @JvmField
    var fileBean: FileBean? = null

    /**
     * 标记当前为第几个请求
     */
    @JvmField
    var index = -1

    /**
     * 当前url
     */
    @JvmField
    var url: String? = null

    @JvmField
    var host: String? = null

    var readTimeOut = 0

    var connectTimeOut = 0

    override fun toString(): String {
        return "index = $index , url = $url, host = $host , readTimeOut = $readTimeOut , connectTimeOut = $connectTimeOut"
    }

    init {
        this.url = url
    }
}
