/*
 * Stateless helpers around an Activity's window, system services and package info. They set status
 * and navigation bar colors and flags through Window flags and decorView.systemUiVisibility, read
 * the status bar height, show, hide and watch the soft keyboard, look up version data, test the
 * screen shape, build drawables with bounds, and start market or app settings intents. Several
 * setters assign systemUiVisibility as a whole value, so the last call wins;
 * setTransparentStatusBar sets layout and icon flags in one assignment. Keyboard watching keeps
 * its only state in a tag on the root view. Failed lookups fall back to 0 or an empty string.
 */
package com.talvatra.lib.common.util

import com.talvatra.commonlib.advertise.common.util.LogUtils
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.talvatra.lib.common.R
import com.talvatra.lib.common.ScreenUtils
import kotlin.jvm.JvmStatic

object WindowUtils {

    /**
     * 设置状态栏背景颜色
     *
     * @param color 颜色值
     */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorInt color: Int) {
        // Below API 23 (M) the window is left untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        // statusBarColor only takes effect when FLAG_TRANSLUCENT_STATUS is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so both steps come before the color.
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = color
    }

    fun getStatusBarColor(activity: Activity): Int {
        return activity.window.statusBarColor
    }

    /**
     * 设置状态栏透明
     */
    fun setFullScreenLayout(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // There is no SDK check here. The content is laid out behind the status bar, and assigning
        // the value drops any earlier flag such as SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * 设置夜间模式
     *
     * @param isLight true 设置状态颜色为白色（日常模式）
     *                false 设置状态颜色为黑色（夜间模式）
     */
    @JvmStatic
    fun setLightStatusBar(activity: Activity, isLight: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        try {
            // The assignment replaces every other visibility flag: true leaves 0 and false leaves
            // only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, so layout flags from setFullScreenLayout are
            // lost.
            activity.window.decorView.systemUiVisibility = if (isLight) {
                0
            } else {
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }
    }

    //设置导航栏颜色
    fun setNavigationBarColor(activity: Activity, @ColorInt color: Int) {
        // Clearing the translucent flag lets navigationBarColor show. No SDK check is made.
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        activity.window.navigationBarColor = color
    }

    //设置导航栏半透明
    @Suppress("DEPRECATION")
    fun setTranslucentNavigation(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }


    //设置导航栏透明
    @Suppress("DEPRECATION")
    fun setTransparentNavigation(activity: Activity) {
        // The translucent flag stays set, and the bar color is also made transparent.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        activity.window.navigationBarColor = Color.TRANSPARENT
    }


    /**
     * 透明状态栏，导致系统状态栏颜色分别为黑或者白
     * @param isLight 是否为白色
     */
    @JvmStatic
    fun setTransparentStatusBar(activity: Activity, isLight: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        try {
            val window = activity.window
            // 设置透明状态栏,这样才能让 ContentView 向上
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            window.addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            )
            window.statusBarColor = Color.TRANSPARENT
            // 设置状态栏字体颜色
            val config = 0
            // With isLight true the icon part is 0, so only the two layout flags remain. Otherwise
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is added to them.
            val uiVisibility = if (isLight) {
                config
            } else {
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or uiVisibility)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    fun getStatusBarHeight(context: Context): Int {
        try {
            // getIdentifier returns 0 when no such dimen exists. getDimensionPixelSize then throws
            // Resources.NotFoundException, which is caught below, and 0 is returned.
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return context.resources.getDimensionPixelSize(resourceId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }


    /**
     * 注册观察键盘变化
     */
    fun observeKeyboardChange(activity: Activity, function: (refreshHeight: Int, isShow: Boolean) -> Unit) {
        // If the window, the decor view or the content view is missing, nothing is registered and
        // the callback never fires.
        addKeyboardListener(activity.window?.decorView?.findViewById<View>(Window.ID_ANDROID_CONTENT) ?: return, function)
    }

    /**
     * 注册观察键盘变化
     */
    fun addKeyboardListener(
        rootView: View,
        function: (refreshHeight: Int, isShow: Boolean) -> Unit,
    ) {
        (rootView.getTag(R.id.custom_tab_tag) as? ViewTreeObserver.OnGlobalLayoutListener)?.apply {
            // This drops the listener left by an earlier call on the same view, so repeated calls
            // replace listeners instead of stacking callbacks.
            rootView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }

        // The new listener is stored under the custom_tab_tag key, so the removal above finds it
        // on a later call.
        val keyboardListener = KeyboardHeightListener(rootView, function)
        rootView.setTag(R.id.custom_tab_tag, keyboardListener)
        rootView.viewTreeObserver?.addOnGlobalLayoutListener(keyboardListener)
    }

    /**
     * Reports keyboard changes on each global layout pass by comparing the window's visible frame
     * with the root view's bottom edge. The callback fires only when that gap changes.
     */
    class KeyboardHeightListener(
        private val rootView: View,
        private val function: (refreshHeight: Int, isShow: Boolean) -> Unit,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Reused on every layout pass; getWindowVisibleDisplayFrame fills it in place.
         */
        val visibleFrame: Rect = Rect()
        /**
         * Holds the last gap reported. Because it starts at 0, a first layout with no keyboard
         * (gap 0) triggers no callback.
         */
        var lastHeight = 0

        override fun onGlobalLayout() {
            rootView.getWindowVisibleDisplayFrame(visibleFrame)

            val displayMetrics = rootView.resources.displayMetrics
            // Example: a root bottom of 2340 and a visible bottom of 1500 give a gap of 840.
            val expandHeight = rootView.bottom - visibleFrame.bottom
            if (lastHeight == expandHeight) {
                return
            }
            lastHeight = expandHeight

            // This is the visible frame's bottom coordinate (1500 in the example), not the gap.
            val refreshHeight: Int = visibleFrame.bottom
            // The threshold is 100dp in pixels. At density 2.75 that is 275, so a gap of 840
            // counts as shown and a gap of 0 as hidden.
            val isShow = expandHeight > 100 * displayMetrics.density
            function(refreshHeight, isShow)
        }
    }

    /**
     * 隐藏键盘
     *
     * @param etInput EditText
     */
    fun hideKeyboard(etInput: View) {
        // The cast is nullable, so a missing service makes this a no-op. HIDE_NOT_ALWAYS leaves
        // the keyboard up if it was shown with SHOW_FORCED.
        val im = etInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        im?.hideSoftInputFromWindow(etInput.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * 显示键盘
     *
     * @param etInput EditText
     */
    fun showKeyboard(etInput: View) {
        // SHOW_IMPLICIT marks the request as not made directly by the user, and the system may
        // decline it.
        val im = etInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        im?.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * 获取 VersionCode
     */
    @JvmStatic
    fun getVersionCode(context: Context): Long {
        var code = 0L
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // From API 28 this reads longVersionCode, which also carries versionCodeMajor in its
            // upper 32 bits. Older versions widen the int versionCode. Any exception leaves 0.
            code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        } catch (e: Exception) {
        }
        return code
    }

    /**
     * 获取 VersionName
     */
    @JvmStatic
    fun getVersionName(context: Context): String {
        var name = ""
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // A null versionName, or any exception, yields an empty string.
            name = packageInfo.versionName ?: ""
        } catch (e: Exception) {
        }
        return name
    }

    /**
     * 是否为接近正方形的屏幕
     */
    fun isNearlySquareScreen(context: Context): Boolean {
        val height = ScreenUtils.getRealHeight(context).toFloat()
        val width = ScreenUtils.getRealWidth(context).toFloat()
        // Dividing the long side by the short side makes orientation irrelevant. 2400x1080 gives
        // about 2.22 (false) and 2208x1768 about 1.25 (true). A zero side yields Infinity or NaN,
        // and both compare false.
        val ratio = if (height > width) height / width else width / height
        return ratio <= 1.3
    }


    /**
     * 获取已设置边界的Drawable
     */
    fun getDrawableWithBounds(context: Context, res: Int): Drawable? {
        return ContextCompat.getDrawable(context, res)?.apply {
            // Bounds come from the intrinsic size, since calls such as
            // TextView.setCompoundDrawables draw with existing bounds. Drawables with no intrinsic
            // size report -1, which gives an empty rectangle.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }

    /**
     * 打开应用市场
     */
    fun openAppMarket(context: Context) {
        // The package id is fixed in the URI rather than taken from context.packageName. Only
        // ActivityNotFoundException is caught, which is thrown when no app handles the market
        // scheme.
        val uri = Uri.parse("market://details?id=com.pingan.aftercarmarket")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(intent)
        } catch (ignored: ActivityNotFoundException) {
            ignored.printStackTrace()
        }
    }

    /**
     * 打开系统设置页面
     */
    fun openAppSettings(activity: FragmentActivity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI points the settings screen at this app's own details page. No exception
        // is caught here.
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }


}
