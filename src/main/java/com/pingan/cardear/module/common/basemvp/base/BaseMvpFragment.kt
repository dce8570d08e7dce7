/*
 * MVP base fragment that creates its presenter in onCreate from registerPresenter() and attaches
 * itself as the presenter's view. Subclasses can read presenter, but only this class sets it. The
 * lazy-visibility callbacks from BaseLazyFragment are left as empty hooks to override.
 */
package com.pingan.cardear.module.common.basemvp.base

import android.os.Bundle
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.talvatra.lib.common.basemvp.base.BaseLazyFragment
import com.talvatra.lib.common.util.StringUtils
import com.talvatra.lib.common.util.ToastUtils
import com.talvatra.lib.common.util.WindowUtils

import presenter.MvpView
import presenter.MvpView2
import presenter.Presenter

abstract class BaseMvpFragment<P : Presenter> : BaseLazyFragment(), MvpView<P>,MvpView2 {
    var presenter: P? = null
        private set


    private fun initPresenter() {
        // A new presenter is made on every onCreate, so a recreated fragment gets a fresh instance
        // rather than the old one.
        presenter = registerPresenter().newInstance()
        presenter?.attachView(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPresenter()
    }

    override fun onFirstUserInVisibleAfterViewCreated() {

    }

    override fun onFirstUserVisibleAfterViewCreated() {

    }

    override fun onUserInVisible() {

    }

    override fun onUserVisible() {
    }

    override fun showToast(text: String) {
        // Text that StringUtils.isNullString rejects shows no toast at all.
        if (!StringUtils.isNullString(text)) ToastUtils.showTextWithDuration(text, Toast.LENGTH_SHORT)
    }

    /**
     * 设置statusBar
     */
    fun setStatusBar(lightMode:Boolean,@ColorRes colorRes: Int){
        // The light or dark status-bar mode is set first. Then colorRes is resolved to a colour
        // against the activity and applied.
        WindowUtils.setLightStatusBar(requireActivity(), lightMode)
        WindowUtils.setStatusBarColor(
            requireActivity(),
            ContextCompat.getColor(requireActivity(), colorRes)
        )

    }



}
