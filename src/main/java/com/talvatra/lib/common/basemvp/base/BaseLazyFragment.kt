/*
 * Maps the fragment lifecycle and setUserVisibleHint changes onto four abstract callbacks for lazy
 * loading. The first-visible callback fires from whichever comes later: the view being created or
 * the hint turning true. Later shows come from the hint or from a non-first onResume, and hides
 * come from the hint or from onPause. onDestroyView resets every flag so a rebuilt view starts
 * over.
 */
package com.talvatra.lib.common.basemvp.base

import android.os.Bundle
import android.view.View
import com.pingan.cardear.module.common.basemvp.base.BaseFragment

/**
 * @desc Fragment的懒加载功能
 */

abstract class BaseLazyFragment : BaseFragment() {
    /**
     * Set once the hint first turns true; until then handleInVisible drops hides.
     */
    private var isFirstVisible = false
    /**
     * Lets onResume skip its first call, so the first resume never reports onUserVisible.
     */
    private var isFirstResume = true
    private var isFirstInVisible = true
    private var isPrepared = false

    init {
        resetVisible()
    }

    /**
     * Hides before any show are dropped, the first hide after a show goes to
     * onFirstUserInVisibleAfterViewCreated, and every later hide goes to onUserInVisible.
     */
    private fun handleInVisible() {
        if (isFirstInVisible) {
            if (isFirstVisible) {
                isFirstInVisible = false
                onFirstUserInVisibleAfterViewCreated()
            }
        }else{
            onUserInVisible()
        }
    }
    abstract fun onUserInVisible()
    private fun resetVisible() {
        isFirstResume = true
        isPrepared = false
        isFirstVisible = false
        isFirstInVisible = true
    }
    override fun onDestroyView() {
        super.onDestroyView()
        resetVisible()
    }
    override fun onPause() {
        super.onPause()
        if (userVisibleHint) {
            handleInVisible()
        }
    }
    override fun onResume() {
        super.onResume()
        // Example: the hint turns true, then the first resume returns here; a later resume while
        // still hinted reports onUserVisible.
        if (isFirstResume) {
            isFirstResume = false
            return
        }
        if (userVisibleHint) {
            onUserVisible()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marks the view as existing, so a later setUserVisibleHint(true) can fire the
        // first-visible callback itself.
        isPrepared = true
        if (isFirstVisible) {
            onFirstUserVisibleAfterViewCreated()
        }
    }
    /**
     * 可见性变化时回调：
     * 第一次可见时，若视图已创建则回调onFirstUserVisibleAfterViewCreated，之后可见时回调onUserVisible
     * 不可见时交给handleInVisible处理
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (!isFirstVisible) {
                isFirstVisible = true
                if (isPrepared) {
                    onFirstUserVisibleAfterViewCreated()
                }
            } else {
                onUserVisible()
            }
        } else {
            handleInVisible()
        }
    }
    /**
     * 第一次对用户可见且视图已创建后调用
     * @see .onUserVisible
     */
    abstract fun onFirstUserVisibleAfterViewCreated()
    abstract fun onUserVisible()
    abstract fun onFirstUserInVisibleAfterViewCreated()
}
