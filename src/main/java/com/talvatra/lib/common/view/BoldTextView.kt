/*
 * A TextView that looks bold through the paint's fake-bold flag. The flag is read from the
 * hasTextBold XML attribute at construction and can be changed later through setTextBold.
 */
package com.talvatra.lib.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.talvatra.lib.common.R

/**
 * 字体加粗支持
 */
class BoldTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BoldTextView)
        // A missing attribute gives false, so the text stays regular.
        paint.isFakeBoldText = typedArray.getBoolean(R.styleable.BoldTextView_hasTextBold, false)
        typedArray.recycle()
    }

    fun setTextBold(isBold: Boolean) {
        paint.isFakeBoldText = isBold
    }

}
