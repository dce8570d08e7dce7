/*
 * Base activity that creates its presenter by calling newInstance on what registerPresenter
 * returns and attaches itself as the view. This happens before super.onCreate, so the presenter
 * exists while the base setup runs. It also reads intent extras and shows short toasts.
 */
package com.talvatra.lib.common.basemvp.base

import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import com.talvatra.lib.common.util.StringUtils
import com.talvatra.lib.common.util.ToastUtils
import presenter.MvpView
import presenter.MvpView2
import presenter.Presenter

/**
 * @desc Activity的基类
 * 1.配合MVP的基础架构
 */

abstract class BaseMvpAppCompatActivity<out P : Presenter> : BaseAppCompatActivity(), MvpView<P>,MvpView2 {
    /**
     * Null until onCreate runs, so the presenter getter returns null before then.
     */
    private var mPresenter : P? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        initPresenter()
        super.onCreate(savedInstanceState)
    }
    private fun initPresenter(){
        mPresenter = registerPresenter().newInstance()
        mPresenter?.attachView(this)
    }
    val presenter: P?
        get() = mPresenter
    /**
     * Reads the extras bundle first, and asks the intent directly only when that yields the
     * default, so a missing key returns defaultValue.
     */
    fun getBooleanByKey(key: String, defaultValue: Boolean): Boolean {
        var value = defaultValue
        var params: Bundle? = null
        if (intent != null) {
            params = intent.extras
        }
        if (params != null) {
            value = params.getBoolean(key, value)
        }
        if (value == defaultValue && intent != null) {
            value = intent.getBooleanExtra(key, value)
        }
        return value
    }
    fun getStringByKey(key: String): String? {
        var value: String? = ""
        var params: Bundle? = null
        if (intent != null) {
            params = intent.extras
        }
        if (params != null) {
            value = params.getString(key)
        }
        // A null or empty bundle value falls back to getStringExtra.
        if (TextUtils.isEmpty(value) && intent != null) {
            value = intent.getStringExtra(key)
        }
        return value
    }

    override fun showToast(text: String) {
        // Text that StringUtils.isNullString flags shows no toast.
        if (!StringUtils.isNullString(text)) {
            ToastUtils.showTextWithDuration(text, Toast.LENGTH_SHORT)
        }
    }
}
