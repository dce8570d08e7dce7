/*
 * Wraps Gson and org.json conversions so that bad input yields null or an empty string instead of
 * throwing. The shared Gson instances live in the companion and are reused by every call. The
 * top-level toJson and fromJson functions delegate to the companion methods with HTML escaping
 * left on.
 */
package app.json

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONObject

class JsonUtils {
    companion object {
        val  INSTANCE = JsonUtils()

        val gson = Gson()
        val gsonWithoutHtmlEscape = GsonBuilder().disableHtmlEscaping().create()

        @JvmStatic
        fun <T> fromJson(json: String?, type: Type): T? {
            return fromJsonWithOption(json,type)
        }

        @JvmStatic
        fun <T> fromJsonWithOption(json: String?, type: Type, withOutHtml: Boolean = false): T? {
            try {
                return if (withOutHtml) {
                    gsonWithoutHtmlEscape.fromJson<T>(json, type)
                } else {
                    gson.fromJson<T>(json, type)
                }
            }catch (e:Exception){
                e.printStackTrace()
                Log.i("json 解析错误(可能不影响具体使用)","：$Unit")
                return null
            }
        }

        @JvmStatic
        public fun parseObject(parameters: String?): JSONObject? {
            var jo: JSONObject? = null
            try {
                // A null argument becomes an empty string, which JSONObject rejects; the exception
                // is swallowed, so null or malformed input both return null.
                jo = JSONObject(parameters ?: "")
            } catch (e :Exception){

            }
            return jo
        }

        @JvmStatic
        fun toJson(info: Any?): String {
            return toJsonWithOption(info)
        }

        @JvmStatic
        fun toJsonWithOption(info: Any?, withOutHtml: Boolean = false): String {
            // A null object serialises to an empty string rather than the text null.
            info ?: return ""
            try {
                return if (withOutHtml) {
                    gsonWithoutHtmlEscape.toJson(info)
                } else {
                    gson.toJson(info)
                }
            }catch (e:Exception){
                e.printStackTrace()
                return ""
            }
        }
    }


    /**
     * Nested objects and arrays come back as their JSON text. A missing key or a null jsonObject
     * makes opt yield null, and toString on that null gives the four-character string "null".
     */
    fun getStringValue(jsonObject: JSONObject?, key: String): String {
        var dateInfo: Any?  = jsonObject?.opt(key)
        if (dateInfo is JSONObject || dateInfo is JSONArray) {
            return dateInfo.toString();
        }
        // Numbers and booleans are converted with toString, so 3 becomes "3".
        return if (dateInfo !is String) {
            dateInfo.toString()
        } else {
            dateInfo
        }
    }
}

fun Any?.toJson(): String = JsonUtils.toJson(this)

fun <T> fromJson(json: String?, clazz: Class<T>): T? = JsonUtils.fromJson(json, clazz)
