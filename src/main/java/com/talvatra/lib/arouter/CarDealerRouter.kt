/*
 * Routes navigation to native pages and to a web view, and drives the lifecycle of registered init
 * services. registerService adds services once per class, and init sorts them by descending
 * priority. initModules, initAfterAgreePrivacy, attachBaseContext and onTerminate then walk that
 * list in order, looking up each service through ServiceRouter. routeNative and
 * routerNativeNewTask first try handleCenterUrl, then split the query string off the path, merge
 * it into the params and navigate with FLAG_ACTIVITY_NEW_TASK. State lives in the companion, so
 * HHBRouter shares it, and init must run before cRoute.
 */
package com.talvatra.lib.arouter

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvatra.lib.arouter.service.IBaseInitService
import com.talvatra.lib.arouter.service.callback.ActivityStackCallback
import com.talvatra.lib.arouter.service.callback.CRouterDataCallback
import com.talvatra.lib.arouter.service.callback.SimpleNavigateCallback
import com.talvatra.lib.arouter.service.module.IModuleCommon
import com.talvatra.lib.arouter.util.ParamsTransform
import com.talvatra.lib.arouter.util.RouterClzUtil
import com.talvatra.lib.arouter.util.URLUtil
import com.talvatra.lib.arouter.vo.ICService
import com.pingan.crouter.callback.NavigateCallback
import com.pingan.crouter.crouter_core.DispatcherRouter
import com.pingan.crouter.crouter_core.ServiceRouter
import com.pingan.crouter.navigate.NavigateCard

import kotlin.jvm.JvmStatic

import service.module.IAttachApplicationService

open class CarDealerRouter {

    companion object {
        /**
         * Set only by init; getContext returns null before that.
         */
        private var _application: Application? = null
        val KEY_MAIN_COMPONENT_NANE = "js_module_key"

        /**
         * Order matters: init sorts this list by priority, and every lifecycle loop follows it.
         */
        private val serviceList = ArrayList<ICService>()
        /**
         * Records registered class types so that registerService can skip duplicates.
         */
        private val hasRegisterClassList: MutableList<Class<*>> = ArrayList()
        /**
         * Eagerly created shared instance; HHBRouter.getInstance returns this same object.
         */
        private val instance: CarDealerRouter = CarDealerRouter()

        /**
         * Main-looper handler for getUIHandler; separate from the instance field mHandler that
         * cRoute uses.
         */
        private val mHandler = Handler(Looper.getMainLooper())

        /**
         * One shared callback, so init unregisters it first and repeated init calls do not
         * register it twice.
         */
        private val activityCallback = ActivityStackCallback()

        @JvmStatic
        fun getInstance(): CarDealerRouter {
            return instance
        }

        @JvmStatic
        fun getUIHandler(): Handler {
            return mHandler
        }
    }

    /**
     * Makes initAfterAgreePrivacy run its loop at most once per instance.
     */
    private var isInitAfterPrivacyShown = false
    /**
     * Assigned in init; calling cRoute before init throws UninitializedPropertyAccessException.
     */
    private lateinit var mHandler: Handler
    /**
     * Holds only the latest wrapper; each cRoute call replaces it.
     */
    private var mCRouterDataCallback: CRouterDataCallback? = null

    /**
     * Services whose lookup returns null are skipped; the timing log is written only when isDebug
     * is true.
     */
    fun initModules(application: Application, isDebug: Boolean, isMainProcess: Boolean) {
        serviceList.forEach {
            val initService: IBaseInitService? =
                getInstance().getService(it.classType)
            val start = System.currentTimeMillis()
            initService?.init(application, isDebug, isMainProcess)
            if (isDebug) {
                // Application.getProcessName needs API 28, so older devices log an empty process
                // name.
                val pProcess = if (Build.VERSION.SDK_INT >= 28) {
                    Application.getProcessName()
                } else {
                    ""
                }
                Log.w(
                    "time",
                    "initModules,serviceName:${it.classType.name}" +
                        ",耗时：${System.currentTimeMillis() - start}" +
                        ",当前进程：$pProcess"
                )
            }
        }
    }

    /**
     * Returns true when the path contains the web view route and the page was opened, so callers
     * stop there; for example "/cardealer/path/MyWebViewActivity?x=1" matches, and its query
     * string is never parsed because only the map's "url" is used, with "" when it is missing or
     * not a String.
     */
    private fun handleCenterUrl(
        context: Context,
        routePath: String,
        map: Map<String, Any>? = null
    ): Boolean {
        val ret = when {
            routePath.contains("/cardealer/path/MyWebViewActivity") -> {
                val url = map?.get("url") as? String
                startWebView(context, url ?: "", "", map)
                true
            }

            else -> false
        }
        return ret
    }

    fun attachBaseContext(application: Application, isDebug: Boolean) {
        serviceList.forEach {
            // Only interfaces declared directly on the class are checked, so a service that gets
            // IAttachApplicationService through a superclass is not matched.
            it.classType.interfaces.forEach { type ->
                if (type.name == IAttachApplicationService::class.java.name) {
                    var service =
                        getInstance().getService(it.classType) as? IAttachApplicationService
                    service?.attachBaseContext(application, isDebug)
                    return@forEach;
                }
            }
        }
    }

    fun cRoute(
        context: Context,
        routePath: String?,
        callback: OnPageRouteCallback? = null
    ) {
        // Wraps the caller's callback with the instance handler before DispatcherRouter resolves
        // routePath.
        mCRouterDataCallback = CRouterDataCallback(context, mHandler, callback)
        DispatcherRouter.instance().dispatcher(context, routePath, mCRouterDataCallback)
    }

    fun getContext(): Application? {
        return _application
    }

    fun getIntent(context: Context, url: String): Intent? {
        // Any exception while resolving the route's class makes this return null instead of
        // throwing.
        try {
            val clz = RouterClzUtil.findClassByRoute(url)
            // 正常跳原生页面
            return Intent(context, clz)
        } catch (ignore: Exception) {
            // ignore
        }

        return null
    }

    fun getIntent(context: Context, url: String, params: String?): Intent? {
        val intent = getIntent(context, url)

        var map: Map<String, Any?>? = null
        try {
            // Invalid JSON leaves map null; when no Intent was resolved, the params are dropped.
            map = Gson().fromJson<Map<String, Any?>>(
                params,
                object : TypeToken<Map<String, Any>?>() {}.type
            )
        } catch (ignore: Exception) {
            // ignore
        }
        intent?.let { ParamsTransform.putParams(it, map) }
        return intent
    }

    fun <T : Any> getService(clz: Class<T>): T? {
        return ServiceRouter.instance().get(clz)
    }

    /**
     * Services registered after this call stay unsorted unless init runs again.
     */
    fun init(application: Application, isDebug: Boolean) {
        _application = application
        mHandler = Handler(Looper.getMainLooper())
        try {
            // 可能错误注册
            application.unregisterActivityLifecycleCallbacks(activityCallback)
        } catch (ignore: Exception) {
        }
        application.registerActivityLifecycleCallbacks(activityCallback)

        // 排序，优先级大的，放到前面
        serviceList.sortWith { o1, o2 ->
            when {
                o1.priority > o2.priority -> -1
                o1.priority < o2.priority -> 1
                else -> 0
            }
        }
    }

    fun initAfterAgreePrivacy(application: Application, isDebug: Boolean, isMainProcess: Boolean) {
        // 最多执行一次
        if (isInitAfterPrivacyShown) {
            return
        }

        serviceList.forEach {
            val initService: IBaseInitService? =
                getInstance().getService(it.classType)

            initService?.initAfterAgreePrivacy(application, isDebug, isMainProcess)
        }

        // Set only after the whole loop finishes, so if a service throws, a later call runs every
        // service again.
        isInitAfterPrivacyShown = true
    }

    fun inject(thiz: Any) {
        // 空实现
    }

    fun onTerminate(application: Application, isDebug: Boolean) {
        serviceList.forEach {
            it.classType.interfaces.forEach { type ->
                if (type.name == IAttachApplicationService::class.java.name) {
                    var service =
                        getInstance().getService(it.classType) as? IAttachApplicationService
                    service?.onTerminate(application, isDebug)
                    return@forEach;
                }
            }
        }
    }

    /**
     * Duplicates by classType are ignored within one call and across calls, so the first
     * registration wins.
     */
    fun registerService(vararg clzs: ICService) {
        if (clzs.isEmpty()) {
            return
        }

        // add list
        clzs.forEach {
            // 避免重复添加
            if (!hasRegisterClassList.contains(it.classType)) {
                hasRegisterClassList.add(it.classType)
                serviceList.add(it)
            }
        }
    }

    fun routeNative(
        context: Context,
        url: String,
        params: Map<String, Any>? = null,
        requestCode: Int? = null
    ) {
        if (handleCenterUrl(context, url, params)) {
            return
        }

        val map = LinkedHashMap<String, Any>()
        params?.let {
            map.putAll(it)
        }

        // For "/a/b?id=3" the route path becomes "/a/b" and the URL params are merged after the
        // caller's params, so a URL value overrides a key that is in both.
        val where = url.indexOf("?")
        val card = if (where >= 0) {
            val path = url.subSequence(0, where)
            URLUtil.getParamsFromUrl(url)?.let {
                map.putAll(it)
            }
            // 去掉参数部分作为路由路径
            NavigateCard.Builder(path.toString())
        } else {
            NavigateCard.Builder(url)
        }

        ParamsTransform.putParams(card, map)
        val build = card.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).build()
        // requestCode is only tested for null here; an Activity with no requestCode navigates with
        // a null callback.
        if (context is Activity && requestCode == null) {
            build.navigate(context, null as NavigateCallback?)
        } else {
            build.navigate(context, SimpleNavigateCallback())
        }
    }

    /**
     * Same steps as routeNative, except that it always navigates with SimpleNavigateCallback.
     */
    fun routerNativeNewTask(
        context: Context,
        url: String,
        params: Map<String, Any>? = null,
    ) {
        if (handleCenterUrl(context, url, params)) {
            return
        }

        val map = LinkedHashMap<String, Any>()
        params?.let {
            map.putAll(it)
        }

        val where = url.indexOf("?")
        val card = if (where >= 0) {
            val path = url.subSequence(0, where)
            URLUtil.getParamsFromUrl(url)?.let {
                map.putAll(it)
            }
            // 去掉参数部分作为路由路径
            NavigateCard.Builder(path.toString())
        } else {
            NavigateCard.Builder(url)
        }

        ParamsTransform.putParams(card, map)
        val build = card.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).build()
        build.navigate(context, SimpleNavigateCallback())
    }


    fun startWebView(
        context: Context,
        url: String,
        title: String? = "",
        map: Map<String, Any>? = null
    ) {
        val tmp = LinkedHashMap<String, Any?>()
        map?.let {
            tmp.putAll(it)
        }
        // Written after the copy, so the url argument overrides any "url" in map.
        tmp["url"] = url
        tmp["title"] = title ?: ""

        // An empty or null title falls back to map's "title", e.g. title "" with map title "Help"
        // gives "Help".
        if (TextUtils.isEmpty(title)) {
            tmp["title"] = map?.get("title") as? String ?: ""
        }

        // 是否添加到表单，通过此字段控制。
        if (!tmp.containsKey("isAddForm")) {
            tmp["isAddForm"] = true
        }
        val build = NavigateCard.Builder("/cardealer/path/MyWebViewActivity").apply {
            ParamsTransform.putParams(this, tmp)
        }.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).build()
        build.navigate(context, SimpleNavigateCallback())
    }

    fun usualAppJump(
        activity: Activity,
        id: String?,
        accountId: String?,
        jumpType: String?,
        url: String?
    ) {
        // Null arguments become "", and nothing happens when no IModuleCommon service is found.
        var service = getService(IModuleCommon::class.java)
        service?.usualAppJump(activity, id ?: "", accountId ?: "", jumpType ?: "", url ?: "")
    }

    /**
     * Caller-side result listener that cRoute hands to CRouterDataCallback.
     */
    interface OnPageRouteCallback {
        fun onResult(result: String, data: String)
    }
}
