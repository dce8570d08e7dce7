/*
 * Pairs the URL and file caches for a source behind one object. getDispatchBean reads both tables
 * and builds a DispatchBean, while saving, deleting, clearing and closing act on both tables
 * together. Each of those mutating calls runs only when NetworkUtils.canNetworking(context)
 * returns true and otherwise does nothing; reads are not gated.
 */
package app.cache.dispatch

import android.content.Context
import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.bean.DispatchBean
import util.NetworkUtils

class ProxyCacheManager(val context: Context) {
    private val urlCache: UrlCacheDb = UrlCacheDb(context)
    private val fileCache: FileCacheDb = FileCacheDb(context)

    fun release() {
        if (NetworkUtils.canNetworking(context)) {
            urlCache.clear()
            fileCache.clear()
        }
    }

    fun close() {
        if (NetworkUtils.canNetworking(context)) {
            urlCache.close()
            fileCache.close()
        }
    }

    /**
     * The URL rows decide whether this is a hit: no unexpired URLs means null even when file rows
     * exist, while missing file rows become an empty array.
     */
    fun getDispatchBean(source: String): DispatchBean? {
        val urls = urlCache.queryBySource(source)
        return if (urls == null) {
            null
        } else {
            val files = fileCache.queryBySource(source) ?: emptyArray()
            DispatchBean(source, urls, files)
        }
    }

    fun saveDispatchBean(dispatchBean: DispatchBean) {
        if (NetworkUtils.canNetworking(context)) {
            urlCache.insertUrls(dispatchBean.sourceUrl, dispatchBean.urls)
            fileCache.insertFiles(dispatchBean.sourceUrl, dispatchBean.files)
        }
    }

    fun deleteSource(source: String?) {
        if (source != null && NetworkUtils.canNetworking(context)) {
            urlCache.deleteBySource(source)
            fileCache.deleteBySource(source)
        }
    }
}
