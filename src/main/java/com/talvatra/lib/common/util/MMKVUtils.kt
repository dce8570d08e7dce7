/*
 * Wraps MMKV key-value storage behind a small facade. initialize() must run once before any store
 * is opened. openWithMode opens a store by ID in single- or multi-process mode, wraps it in
 * KvStore, and turns any failure into null. withId performs that open on the IO dispatcher and
 * delivers the result on Main, while openWithCallback does the same synchronously on the caller's
 * thread.
 */
package com.talvatra.lib.common.util

import android.content.Context

import androidx.collection.ArraySet

import com.tencent.mmkv.MMKV

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MMKVUtils {
    /**
     * This flag makes repeated initialize() calls return without calling MMKV.initialize again.
     */
    private var initialized = false
    /**
     * Forwards each call directly to the wrapped MMKV instance. Writes go through the put methods,
     * and reads take either a caller default or a fixed one.
     */
    class KvStore(private val kv: MMKV) {
        fun allKeys(): Array<String>? = kv.allKeys()
        fun clearAll() = kv.clearAll()
        fun close() = kv.close()

        fun getBoolean(key: String?, value: Boolean) = kv.getBoolean(key, value)
        fun getBytes(key: String?, value: ByteArray?): ByteArray = kv.getBytes(key, value)
        fun getFloat(key: String?, value: Float) = kv.getFloat(key, value)
        /**
         * getInt, getString and getStringSet have fixed defaults of 0, an empty string and an
         * empty ArraySet. The other getters take the default from the caller.
         */
        fun getInt(key: String?) = kv.getInt(key, 0)
        fun getLong(key: String?, value: Long) = kv.getLong(key, value)
        fun getString(key: String?) = kv.getString(key, "")
        fun getStringSet(key: String?) = kv.getStringSet(key, ArraySet<String>())

        fun putBoolean(k: String?, v: Boolean) {
            kv.putBoolean(k, v)
        }
        fun putBytes(k: String?, v: ByteArray?) {
            kv.putBytes(k, v)
        }
        fun putFloat(k: String?, v: Float) {
            kv.putFloat(k, v)
        }
        fun putInt(k: String?, v: Int) {
            kv.putInt(k, v)
        }
        fun putLong(k: String?, v: Long) {
            kv.putLong(k, v)
        }
        fun putString(k: String?, v: String?) {
            kv.putString(k, v)
        }
        fun putStringSet(k: String?, v: MutableSet<String>?) {
            kv.putStringSet(k, v)
        }

        fun remove(k: String?) {
            kv.remove(k)
        }
    }

    @JvmStatic
    fun initialize(context: Context) {
        if (initialized) return
        MMKV.initialize(context)
        initialized = true
    }

    @JvmStatic
    @JvmOverloads
    fun openWithMode(name: String?, multiProcess: Boolean = false): KvStore? {
        // Any exception thrown while opening is printed and reported as null, so callers must
        // handle a missing store.
        return try {
            val kv = if (multiProcess) {
                MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE)
            } else {
                MMKV.mmkvWithID(name)
            }

            kv?.let { KvStore(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 在 IO 线程打开，回调在主线程
     */
    @JvmStatic
    @Suppress("unused")
    fun withId(name: String?, multiProcess: Boolean, callback: KvCallback?) {
        // The launch is not tied to any lifecycle, so the callback can run after the caller has
        // gone away.
        GlobalScope.launch(Dispatchers.IO) {
            val store = openWithMode(name, multiProcess)
            withContext(Dispatchers.Main) {
                callback?.onResult(store)
            }
        }
    }

    @JvmStatic
    @Suppress("unused")
    fun openWithCallback(name: String?, multiProcess: Boolean, callback: KvCallback?) {
        // This runs on the calling thread, and the callback fires before the method returns.
        val store = openWithMode(name, multiProcess)
        callback?.onResult(store)
    }

    interface KvCallback {
        /**
         * The store is null when opening failed.
         */
        fun onResult(store: KvStore?)
    }
}
