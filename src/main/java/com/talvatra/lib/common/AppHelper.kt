/*
 * Holds process-wide app state and small helpers shared through one singleton. init stores the
 * Application, the debug flag and a main-thread Handler, and it must run before basemvpApp or
 * uiHandler is read, because both are lateinit. It also keeps an in-memory string parameter map
 * and a click throttle. handleRouterIntent turns a JSON "router" intent extra into a
 * CarDealerRouter.usualAppJump call.
 */
package com.talvatra.lib.common

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.talvatra.lib.arouter.CarDealerRouter
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import app.json.JsonUtils

object AppHelper {
    const val CLICK_INTERVAL_MS = 500

    lateinit var basemvpApp: Application

    lateinit var uiHandler: Handler

    @JvmField
    var logTag: String = "ADMP"

    @JvmField
    var channel: String = ""

    @JvmField
    var flavor: String = ""

    var isDebugMode: Boolean = false
        private set

    private val paramMap = mutableMapOf<String, String>()

    @JvmStatic
    fun init(application: Application, isDebugMode: Boolean) {
        this.basemvpApp = application
        this.isDebugMode = isDebugMode
        this.uiHandler = Handler(Looper.getMainLooper())
    }

    @JvmStatic
    fun putParam(key: String, value: String) {
        paramMap[key] = value
    }

    /**
     * Returns "" for an absent key, so only hasParam can tell a missing key from one stored with
     * an empty value.
     */
    @JvmStatic
    fun getParam(key: String) = paramMap[key] ?: ""

    @JvmStatic
    fun hasParam(key: String) = paramMap.containsKey(key)

    private var lastClickTime: Long = 0

    /**
     * Returns true when called less than CLICK_INTERVAL_MS after the last accepted call. Only
     * non-throttled calls move lastClickTime, so calls at t, t+300 and t+600 ms return false, true
     * and false.
     */
    fun isClickThrottled(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime >= CLICK_INTERVAL_MS) {
            lastClickTime = currentTimeMillis
            return false
        } else {
            return true
        }
    }

    fun isGrayChannel() = channel == "gray"

    @JvmStatic
    fun handleRouterIntent(activity: Activity, intent: Intent?){
        val routerStr = intent?.getStringExtra("router")
        // A missing intent, a missing extra or an empty string leaves the activity without
        // routing.
        if(TextUtils.isEmpty(routerStr))
            return
        var type = object : com.google.gson.reflect.TypeToken<Map<String, Any>>() {}.type
        // A null parse result stops here. Any absent field below is passed on as an empty string
        // rather than null.
        val router = JsonUtils.fromJson(routerStr, type) as Map<String, Any>? ?: return
        val appType = router["appType"]?.toString() ?: ""
        val appKey = router["appKey"]?.toString() ?: ""
        val paramsStr = router["paramsStr"]?.toString() ?: ""
        val usualAppCode = router["usualAppCode"]?.toString() ?: ""
        CarDealerRouter.getInstance().usualAppJump(activity, appType, appKey, usualAppCode, paramsStr)
    }
}
