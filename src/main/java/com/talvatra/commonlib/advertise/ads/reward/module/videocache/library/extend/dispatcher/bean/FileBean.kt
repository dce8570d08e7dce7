/*
 * Holds one file's name, codec, resolution and bitrate, and converts it to and from a JSON object.
 * encode writes the same four keys that fromJson reads, so its output parses back to the same
 * values.
 */
package com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.bean

import androidx.annotation.Keep
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

@Keep
class FileBean(
        var filename: String,
        var codec: String,
        var resolution: Int,
        var bitrate: Int
) : Serializable {

    override fun toString(): String {
        return  "filename = " + filename +
                    ", codec = " + codec +
                    ", resolution = " + resolution +
                    ", bitrate = " + bitrate
    }

    fun encode(): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put(FIELD_FILENAME,filename)
            jsonObject.put(FIELD_CODEC,codec)
            jsonObject.put(FIELD_RESOLUTION,resolution)
            jsonObject.put(FIELD_BITRATE,bitrate)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject
    }

    companion object {
        fun fromJson(jsonObject: JSONObject): FileBean {
            // Missing keys do not fail: optString falls back to an empty string and optInt to 0.
            val filename = jsonObject.optString(FIELD_FILENAME)
            val codec = jsonObject.optString(FIELD_CODEC)
            val resolution = jsonObject.optInt(FIELD_RESOLUTION)
            val bitrate = jsonObject.optInt(FIELD_BITRATE)
            return FileBean(filename, codec, resolution, bitrate)
        }


        private const val FIELD_FILENAME = "filename"
        private const val FIELD_CODEC = "codec"
        private const val FIELD_RESOLUTION = "resolution"
        private const val FIELD_BITRATE = "bitrate"
    }
}
