/*
 * Copies a loosely typed map of navigation parameters into an Android Intent or a
 * NavigateCard.Builder, choosing the typed put or with call from each value's runtime type. Both
 * overloads test types in the same order, so the earlier check wins: String, Boolean and Int
 * first, then Bundle, then primitive arrays, then anything Serializable unless it is a collection
 * with a Parcelable first element. Null values and types that match no branch are skipped.
 * getParam reads one value back from such a map as a String.
 */
package com.talvatra.lib.arouter.util

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import com.pingan.crouter.navigate.NavigateCard
import java.io.Serializable

object ParamsTransform {
    val TAG = "ParamsTransform"

    /**
     * Each key runs in its own try block, so a put that throws is logged and the loop goes on with
     * the other keys. A null map adds nothing.
     */
    fun putParams(intent: Intent, params: Map<String, Any?>?) {
        if (params == null) return
        for (key in params.keys) {
            try{
                val obj = params[key]
                if (obj is String) {
                    intent.putExtra(key, obj)
                } else if (obj is Boolean) {
                    intent.putExtra(key, obj)
                } else if (obj is Int) {
                    intent.putExtra(key, obj)
                } else if (obj is Bundle) {
                    // Merges every entry of the Bundle into the extras, and the map key itself is
                    // not used.
                    intent.putExtras(obj)
                } else if (obj is ByteArray) {
                    intent.putExtra(key, obj)
                } else if (obj is CharArray) {
                    intent.putExtra(key, obj)
                } else if (obj is FloatArray) {
                    intent.putExtra(key, obj)
                } else if (obj is ShortArray) {
                    intent.putExtra(key, obj)
                } else if (obj is Serializable && !isParcelableCollection(obj)) {
                    intent.putExtra(key, obj as Serializable?)
                } else if (obj is Parcelable) {
                    val p = obj
                    intent.putExtra(key, p as Parcelable?)
                } else if (obj is Array<*>) {
                    val myArr = obj
                    // Element 0 alone decides the array type, and an empty array adds nothing.
                    if (myArr.isNotEmpty()) {
                        val o = myArr[0]
                        if (o is CharSequence) {
                            intent.putExtra(key, myArr as Array<CharSequence?>?)
                        } else if (o is Parcelable) {
                            intent.putExtra(key, myArr as Array<Parcelable?>?)
                        }
                    }
                } else if (obj is ArrayList<*>) {
                    val objList = obj
                    if (objList.isNotEmpty()) {
                        // Only the first element's type is checked before the whole list is
                        // stored.
                        if (objList[0] is Parcelable || objList[0] is String || objList[0] is Int || objList[0] is CharSequence) {
                            val list = obj
                            intent.putExtra(key, list as ArrayList<*>?)
                        }
                    }
                }
            }catch (e: Exception){
                Log.d(TAG, "putParams: e = ${e.message}")
            }
        }
    }

    /**
     * Returns true for an object array or ArrayList whose first element is Parcelable. It returns
     * false for empty ones, since firstOrNull gives null. For example, arrayListOf(bundle) gives
     * true and arrayListOf("a") gives false.
     */
    private fun isParcelableCollection(obj: Any?): Boolean =
        (obj is Array<*> && obj.firstOrNull() is Parcelable) || (obj is ArrayList<*> && obj.firstOrNull() is Parcelable)

    /**
     * Returns null when the map is null or the key is absent, and the String when the value is
     * one. For a value of another type the cast throws and is caught, so the initial "" is
     * returned.
     */
    fun getParam(params: Map<String, Any?>?, key: String): String? {
        var value: String? = ""
        try {
            value = params?.get(key) as String?;
        }catch (exception: java.lang.Exception){

        }
        return value
    }

    /**
     * Has the same branch order but no try block, so an exception from a cast or a builder call
     * ends the loop and skips the keys after it.
     */
    fun putParams(postcard: NavigateCard.Builder, params: Map<String, Any?>?) {
        if (params == null) return
        for (key in params.keys) {
            val obj = params[key]
            if (obj is String) {
                postcard.withString(key, obj)
            } else if (obj is Boolean) {
                postcard.withBoolean(key, obj)
            } else if (obj is Int) {
                postcard.withInt(key, obj)
            } else if (obj is Bundle) {
                // Only the Bundle is passed, without the map key.
                postcard.withBundle(obj)
            } else if (obj is ByteArray) {
                postcard.withByteArray(key, obj)
            } else if (obj is CharArray) {
                postcard.withCharArray(key, obj)
            } else if (obj is FloatArray) {
                postcard.withFloatArray(key, obj)
            } else if (obj is ShortArray) {
                postcard.withShortArray(key, obj)
            } else if (obj is Serializable && !isParcelableCollection(obj)) {
                postcard.withSerializable(key, obj)
            } else if (obj is Parcelable) {
                postcard.withParcelable(key, obj)
            } else if (obj is Array<*>) {
                val myArr = obj
                if (myArr.isNotEmpty()) {
                    val o = myArr[0]
                    if (o is CharSequence) {
                        postcard.withCharSequenceArray(key, myArr as Array<CharSequence>?)
                    } else if (o is Parcelable) {
                        postcard.withParcelableArray(key, myArr as Array<Parcelable>?)
                    }
                }
            } else if (obj is ArrayList<*>) {
                val objList = obj
                if (objList.isNotEmpty()) {
                    // The first element picks the builder method. The generic cast is unchecked,
                    // so the other elements are not verified here.
                    if (objList[0] is Parcelable) {
                        postcard.withParcelableArrayList(key, obj as ArrayList<Parcelable>?)
                    } else if (objList[0] is String) {
                        postcard.withStringArrayList(key, obj as java.util.ArrayList<String>?)
                    } else if (objList[0] is Int) {
                        postcard.withIntegerArrayList(key, obj as java.util.ArrayList<Int>?)
                    } else if (objList[0] is CharSequence) {
                        postcard.withCharSequenceArrayList(key, obj as java.util.ArrayList<CharSequence>?)
                    }
                }
            }
        }
    }
}
