/*
 * Holds one dispatch URL with its ttl and prefix, and says whether it has expired. updateTime is
 * stamped when fromJson runs rather than read from JSON, so expiry counts from when the entry was
 * parsed.
 */
package com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.bean

import androidx.annotation.Keep
import java.io.Serializable
import org.json.JSONObject

@Keep
class UrlBean(
        var url: String,
        var ttl: Int,
        var urlPrefix: String,
        var updateTime: String
) : Serializable {

    override fun toString(): String {
        return  "url = " + url +
                " , ttl = " + ttl +
                "  , updateTime = " + updateTime +
                " , outOfDate " + isOutOfDate() +
                " , prefix " + urlPrefix

    }

    // updateTime holds epoch milliseconds, ttl is in seconds
    fun isOutOfDate(): Boolean {
        // 1000L keeps the sum in Long so a large ttl cannot overflow Int. For example, updateTime
        // 1000 and ttl 60 expire once the clock passes 61000 ms. toString calls this, so a
        // non-numeric updateTime throws there too.
        return updateTime.toLong() + ttl * 1000L < System.currentTimeMillis()
    }

    companion object {
        fun fromJson(jsonObject: JSONObject): UrlBean {
            val url = jsonObject.optString(FIELD_URL)
            val ttl = jsonObject.optInt(FIELD_TTL)
            val urlPrefix = jsonObject.optString(FIELD_URL_PREFIX)
            val updateTime = System.currentTimeMillis().toString()
            return UrlBean(url, ttl, urlPrefix, updateTime)
        }

        private const val FIELD_URL = "url"
        private const val FIELD_TTL = "ttl"
        private const val FIELD_URL_PREFIX = "url_prefix"
    }
}
