package view

import android.os.Bundle
import android.view.View

/**
 * The steps the base screens run on creation, in this order: initData with the extras or
 * arguments, the layout of getLayoutId inflated, initView with it, then doBusiness.
 */
interface ViewInitializer {
    /**
     * Inflated after initData and before initView.
     */
    fun getLayoutId(): Int

    fun initData(savedInstanceState: Bundle?)

    /**
     * contentView is the layout inflated from getLayoutId, and may be null.
     */
    fun initView(savedInstanceState: Bundle?, contentView: View?)

    fun doBusiness()
}
