/*
 * Screen for entering the code of whoever invited the user, and for showing and copying the user's
 * own code. On creation it sets up the bars and buttons, then loads both codes from UserApi, and
 * that request's callback fills the views. Submitting reads the trimmed input, shows a loading
 * dialog and posts the code, and InviteCodeSubmitObserver closes the dialog. Both requests go
 * through LifecycleTransformers.ioToMainTransformer before their subscriber receives them.
 */
package com.talvatra.commonlib.account

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import app.api.UserApi
import app.config3.HttpClientManager
import app.network2.BaseSubscriber
import app.network2.LifecycleTransformers
import com.gyf.immersionbar.ImmersionBar
import com.talvatra.commonlib.account.databinding.ActivityInviteCodeBinding
import com.talvatra.commonlib.account.mode.vo.GetInviteCodeResVO
import com.talvatra.commonlib.account.mode.vo.SubmitInviteCodeReqVO
import com.talvatra.lib.common.BaseBindingActivity
import com.talvatra.lib.common.util.LoadingDialog
import com.talvatra.lib.common.util.StringUtils
import com.talvatra.lib.common.util.ToastUtils
import com.pingan.cardealer.lib.net.vo.BaseErrorVo
import com.pingan.cardealer.lib.net.vo.BaseVo
import com.pingan.crouter.annotation.CDestination
import com.tapadoo.alerter.Alerter

/**
 * 管理 【填写邀请码】、【获取自己的邀请码（并提供复制功能）】
 */
@CDestination(path = "/home/path/InviteCodeActivity")
class InviteCodeActivity: BaseBindingActivity<ActivityInviteCodeBinding>(){

    /**
     * uiMode is compared as a whole number, so dark status and navigation icons are dropped only
     * for exactly 33. A night mode combined with any other UI type still gets dark icons.
     */
    override fun initActivity(savedInstanceState: Bundle?) {
        // 33 = 夜间模式 | 普通界面类型
        ImmersionBar.with(this)
            .titleBar(binding.toolbar)
            .statusBarColor(android.R.color.transparent)
            .navigationBarColor(R.color.md_theme_background)
            .statusBarDarkFont(resources.configuration.uiMode != 33)
            .navigationBarDarkIcon(resources.configuration.uiMode != 33)
            .init()
        setSupportActionBar(binding.toolbar)
        binding.ctl.title = "邀请码"
        binding.ctl.subtitle = "邀请人和被邀请人一起得奖励"
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.button1.setOnClickListener {
            // Copies whatever tvMyCode currently shows. Before getInviteCode fills it, that is the
            // layout's initial text.
            val cm: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
            val clipData: ClipData = ClipData.newPlainText("clipboard", binding.tvMyCode.text)
            // 把数据集设置（复制）到剪贴板
            cm.setPrimaryClip(clipData)
            Alerter.create(this).setTitle(R.string.复制成功)
                    .setText(R.string.copy_keyboard_success)
                    .setBackgroundColorInt(resources.getColor(R.color.success))
                    .show()
        }
        binding.button2.setOnClickListener{
            // 提交邀请码
            submitInviteCode()
        }

        // Runs on every initActivity call, so both codes are fetched again each time the activity
        // is created.
        getInviteCode()
    }

    /**
     * 提交邀请码
     */
    private fun submitInviteCode(){
        // Trimming happens before toString, so input made only of spaces becomes empty and is
        // rejected below without sending a request.
        val inviteCode: String? = binding.textInputEditText.text?.trim()?.toString()
        if(StringUtils.isEmpty(inviteCode)){
            ToastUtils.showTextWithDuration("请填写需要提交的邀请码", Toast.LENGTH_SHORT)
            return
        }
        val reqVo = SubmitInviteCodeReqVO(inviteCode)
        // The dialog opens only after validation passes. InviteCodeSubmitObserver dismisses it on
        // both success and error.
        LoadingDialog.showLoading(this)
        HttpClientManager.getRetrofitManager()
            .create(UserApi::class.java)
            .fillInviteCode(reqVo)
            .compose<BaseVo<String>>(LifecycleTransformers.ioToMainTransformer())
            .subscribe(InviteCodeSubmitObserver())
    }

    /**
     * 获取当前是否填写邀请码和获取自己的邀请码
     */
    private fun getInviteCode(){
        LoadingDialog.showLoading(this)
        HttpClientManager.getRetrofitManager()
            .create(UserApi::class.java)
            .getFilledInviteCode()
            .compose<BaseVo<GetInviteCodeResVO>>(LifecycleTransformers.ioToMainTransformer())
            .subscribe(object : BaseSubscriber<BaseVo<GetInviteCodeResVO>>(){
                override fun showErrorToast(errorBody: BaseErrorVo) {
                    // Runs the base class error handling first, then closes the loading dialog
                    // opened at the start of getInviteCode.
                    super.showErrorToast(errorBody)
                    LoadingDialog.dismissLoading()
                }

                override fun onNext(getGetInviteCodeResVOBaseVo: BaseVo<GetInviteCodeResVO>) {
                    LoadingDialog.dismissLoading()
                    getGetInviteCodeResVOBaseVo.data?.let {
                        // An invite code that is already filled in locks the input and hides the
                        // submit button, so this screen cannot submit a second code.
                        if (!TextUtils.isEmpty(it.filledInviteCode)){
                            binding.textInputEditText.setText(it.filledInviteCode)
                            binding.textInputEditText.isEnabled = false
                            binding.button2.visibility = View.GONE
                        }
                        // When myInviteCode is empty, tvMyCode keeps its earlier text, and the
                        // copy button would copy that.
                        if(!TextUtils.isEmpty(it.myInviteCode)){
                            binding.tvMyCode.text = it.myInviteCode
                        }
                    }
                }
            })
    }
}
