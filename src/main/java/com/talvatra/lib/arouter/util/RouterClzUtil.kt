/*
 * Resolves route strings to Class objects through a route-to-class-name map. The map is fetched by
 * reflection from DestinationMapping.get, and each class is loaded only once and then cached. The
 * file also reads the app's version code.
 */
package com.talvatra.lib.arouter.util

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.pingan.crouter.merge.DestinationMapping
import java.util.LinkedHashMap

object RouterClzUtil {
    /**
     * Holds the route-to-class-name map, where null means it is not loaded yet.
     */
    private var maps: MutableMap<String, String>? = null
    /**
     * 路由地址 跟 类  映射
     */
    private var pathToClass: MutableMap<String, Class<*>>? = null

    /**
     * Sets maps to an empty map before the reflective call, so a failed call leaves lookups
     * returning null and is not tried again. Invoking with a null receiver requires get to be
     * static.
     */
    private fun create() {
        if (maps != null) return
        maps = LinkedHashMap()
        pathToClass = LinkedHashMap()
        try {
            maps = DestinationMapping::class.java.getMethod("get").invoke(null) as MutableMap<String, String>?
            Log.d("crouter", "DestinationRouter: $maps")
        } catch (exception: Exception) {
            Log.d("crouter", "DestinationRouter e: $exception")
        }
    }

    /**
     * Returns null for an empty route, an unknown route or a class that fails to load. A loaded
     * class is cached in pathToClass, while a failed load is not cached and is retried on the next
     * call.
     */
    fun findClassByRoute(route: String): Class<*>? {
        create()
        try {
            if (!TextUtils.isEmpty(route)) {
                if (maps!!.containsKey(route)) {
                    val clazz: Class<*>
                    clazz = if (pathToClass!!.containsKey(route)) pathToClass!![route]!! else {
                        val className: String = maps!![route]!!
                        Class.forName(className).also { pathToClass?.put(route, it) }
                    }
                    return clazz
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 获取应用程序版本（versionCode）
     */
    fun getAppVersionCode(context: Context): Long {
        var versionCode: Long = 0
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            val pi = context.packageManager.getPackageInfo(
                context.packageName, 0
            )
            // From API 28 this uses longVersionCode, which also holds versionCodeMajor in its
            // upper 32 bits. Older devices give the int versionCode. Any failure leaves 0.
            versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pi.longVersionCode
            } else {
                pi.versionCode.toLong()
            }
        } catch (e: java.lang.Exception) {
        }
        return versionCode
    }
}
