package com.talvatra.lib.common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.talvatra.lib.arouter.CarDealerRouter
import com.talvatra.lib.arouter.util.URLUtil
import com.talvatra.lib.common.dialog.CommonDialogManager
import app.json.JsonUtils

object HHBJump {

    const val NATIVE_PREFIX = "native://"
     var lastAppKey: String = ""
    fun openMarketPage(context: Context) {
        // Opens the store listing through the market URI. If no app handles that URI, the
        // ActivityNotFoundException is printed and otherwise ignored.
        val uri = Uri.parse("market://details?id=com.talvatra.measure")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }

    }

    /**
     * An empty appKey does nothing. A key without the native prefix is routed only when appType is
     * "native"; any other appType is ignored.
     */
    fun openAppJump(context: Context, appType: String, appKey: String, usualAppCode: String? = null, paramsStr: String? = null){
        if(TextUtils.isEmpty(appKey))
            return

        // A "native://" key carries its own query params; they are merged with paramsStr before routing
        if(appKey.startsWith(NATIVE_PREFIX)) {
            val type = object : com.google.gson.reflect.TypeToken<Map<String, Any>>() {}.type
            val kvs1 = URLUtil.getParamsFromUrl(appKey)
            val kvs2 = JsonUtils.fromJson(paramsStr, type) as Map<String, Any>?
            val map = LinkedHashMap<String, Any>()
            if(kvs1!= null)
                map.putAll(kvs1)
            if(kvs2!= null)
                map.putAll(kvs2)
            startNativePage(context, appKey.replace(NATIVE_PREFIX, ""), "", JsonUtils.toJson(map))
            return
        }

        when(appType) {
            "native" -> {
                startNativePage(context, appKey, usualAppCode, paramsStr)
            }
        }
    }

    fun startNativePage(context: Context, page: String, usualAppCode: String?, paramsStr: String?) {
        var className = page
        if(className.contains("?"))
            // Keeps only the text before the first "?", e.g. "PayActivity?x=1" becomes
            // "PayActivity".
            className = className.split("?").run { if(this.isNotEmpty()) this[0] else "" }
        when(className) {
            "LoginActivity" -> {
                CarDealerRouter.getInstance().routeNative(context, "/home/path/LoginActivity", null)
            }
            "BuyVipActivity" -> {
                CarDealerRouter.getInstance().routeNative(context, "/home/path/BuyVipActivity", null)
            }
            "BuyEnergyPointActivity" -> {
                CarDealerRouter.getInstance().routeNative(context, "/home/path/BuyEnergyPointActivity", null)
            }
            "AiPaintActivity"-> {
                CarDealerRouter.getInstance().routeNative(context, "/home/path/AiPaintActivity", null)
            }
            "PayActivity" -> {
                CarDealerRouter.getInstance().routeNative(context, "/home/path/PayActivity", null)
            }
            "AiPaintOrderDetailActivity" -> {
                val type = object : com.google.gson.reflect.TypeToken<Map<String, Any>>() {}.type
                // This branch parses paramsStr into a map and passes it as route parameters; every
                // other known page routes with null.
                val kvs = JsonUtils.fromJson(paramsStr, type) as Map<String, Any>?
                CarDealerRouter.getInstance().routeNative(context, "/home/path/AiPaintOrderDetailActivity", kvs)
            }
            "InviteCodeActivity"->{
                CarDealerRouter.getInstance().routeNative(context, "/home/path/InviteCodeActivity", null)
            }
            "AiPaintOrderListActivity"->{
                CarDealerRouter.getInstance().routeNative(context, "/home/path/AiPaintOrderListActivity", null)
            }
            else -> {
                // Unknown page: ask the user to update the app
                if(context is Activity){
                    val title = ""
                    val content = "如需使用该功能，请先更新至最新版本。"
                    val negBtnTxt = "取消"
                    val posBtnTxt = "确定"
                    CommonDialogManager.showCommonDialog(context, title, content, negBtnTxt, posBtnTxt,
                        confirm = {
                            openMarketPage(context)
                        })
                }

            }
        }

    }
}
