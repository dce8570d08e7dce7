/*
 * Turns a JSON response keyed by source URL into a DispatchBean holding that URL's UrlBean and
 * FileBean arrays. parse finds the entry and fromJson builds each bean through its own fromJson. A
 * null result means the entry is missing or malformed, or it has no urls.
 */
package com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.bean

import androidx.annotation.Keep
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

@Keep
class DispatchBean(
        var sourceUrl: String,
        var urls: Array<UrlBean>,
        var files: Array<FileBean>
) : Serializable {

    /**
     * Neither parse nor fromJson sets this, so a freshly parsed bean has it null.
     */
    var optimalFile: FileBean? = null

    override fun toString(): String {
        // Only urls are printed, each in braces and comma-separated: two entries give
        // [{...},{...}], none gives [], and files are left out.
        var text = "["
        for (i in urls.indices) {
            text += ("{" + urls.get(i).toString() + "}")
            if (i < urls.size - 1) {
                text += ","
            }
        }
        text += "]"
        return text
    }

    companion object {
        private const val FIELD_URLS = "urls"
        private const val FIELD_FILES = "files"

        fun parse(str: String, sourceUrl: String): DispatchBean? {
            try {
                val jsonObject = JSONObject(str)
                // A missing sourceUrl key makes optJSONObject return null, and fromJson then
                // returns null; malformed text is caught below and also yields null.
                return DispatchBean.fromJson(jsonObject.optJSONObject(sourceUrl), sourceUrl)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return null
        }

        fun fromJson(jsonResponse: JSONObject?, sourceUrl: String): DispatchBean? {
            if (jsonResponse == null) return null
            val jsonUrls = jsonResponse.optJSONArray(FIELD_URLS)
            // The "urls" array must exist and hold at least one entry, but "files" may be absent.
            if (jsonUrls == null || (jsonUrls.length() == 0)) return null
            val urlBeans = ArrayList<UrlBean>()
            var length = jsonUrls.length()
            for (i in 0 until length) {
                val jsonObject = jsonUrls.optJSONObject(i)
                val urlBean = UrlBean.fromJson(jsonObject)
                urlBeans.add(urlBean)
            }
            val jsonFiles = jsonResponse.optJSONArray(FIELD_FILES)
            val fileBeans = ArrayList<FileBean>()
            // An absent files array leaves fileBeans empty, so the bean gets a zero-length array,
            // never null.
            if (jsonFiles != null) {
                length = jsonFiles.length()
                for (i in 0 until length) {
                    val jsonObject = jsonFiles.optJSONObject(i)
                    val fileBean = FileBean.fromJson(jsonObject)
                    fileBeans.add(fileBean)
                }
            }
            return DispatchBean(sourceUrl, urlBeans.toTypedArray(), fileBeans.toTypedArray())
        }
    }

}
