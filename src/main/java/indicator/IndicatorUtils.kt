package indicator

import android.content.res.Resources

import kotlin.jvm.JvmStatic

import options.IndicatorOptions

object IndicatorUtils {
    fun getRadius(maxDiameter: Float): Float {
        return maxDiameter / 2
    }

    // 第 index 个指示器中心的横坐标
    fun getCenterX(indicatorOptions: IndicatorOptions, maxDiameter: Float, index: Int): Float {
        // The first centre sits one radius in; each later one steps by spaceWidth plus
        // maxDiameter. For example, maxDiameter 10, spacing 4, index 2 gives 5 + 14 * 2 = 33.
        return getRadius(maxDiameter) + (indicatorOptions.spaceWidth + maxDiameter) * index
    }

    @JvmStatic
    fun dpToPx(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncation rounds to the nearest pixel; 1.5dp at density 2 gives 3.
        return (dpValue * scale + 0.5f).toInt()
    }
}
