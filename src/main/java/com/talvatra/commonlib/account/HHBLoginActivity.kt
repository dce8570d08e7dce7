/*
 * Drives a phone-number login screen with SMS codes, plus a WeChat authorization path, and reports
 * to a presenter through LoginContract. Phone logins go from onClick through a consent check to
 * getAuthCode or newLogin, which validate the number and pass the request to the presenter; the
 * results come back in onSendAuthCode and onLoginSuccess. The WeChat path sends an SDK auth
 * request, takes the result from a sticky EventBus message, then makes two HTTP GETs (code to
 * token, then token to profile) before giving the profile to the presenter. These paths share the
 * view binding, the countdown chronometer and the login fade animator, and onDestroy stops the
 * last two.
 */
package com.talvatra.commonlib.account

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.ArrayMap
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.talvatra.commonlib.account.bean.LoginResponseBean
import com.talvatra.commonlib.account.bean.UserInfoModel
import com.talvatra.commonlib.account.bean.WeChatLoginResVO
import com.talvatra.commonlib.account.bean.WeChatLoginUserResVO
import com.talvatra.commonlib.account.databinding.ActivityLoginHhbBinding
import com.talvatra.commonlib.account.mode.vo.UserLoginResVO
import com.talvatra.commonlib.account.mode.vo.UserSendSmsResVO
import com.talvatra.lib.arouter.CarDealerRouter
import com.talvatra.lib.arouter.service.module.IModuleAccount
import com.talvatra.lib.common.AppHelper
import com.talvatra.lib.common.GameBrowserActivity
import com.talvatra.lib.common.basemvp.base.BaseMvpAppCompatActivity
import com.talvatra.lib.common.dialog.CommonDialogManager
import com.talvatra.lib.common.util.LoadingDialog
import com.talvatra.lib.common.util.StringUtils
import com.talvatra.lib.common.util.ToastUtils
import com.talvatra.lib.common.util.WindowUtils
import com.pingan.cardealer.lib.net.vo.BaseErrorVo
import com.pingan.crouter.annotation.CDestination
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xw.repo.XEditText
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap
import java.util.regex.Pattern
import event.EventBusHelper
import event.EventMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presenter.LoginPresenter
import userhistory.UserHistoryView
import app.login.LoginContract
import app.json.JsonUtils
import http.HttpHelper
import callback.ResponseCallback
import ad.listener.EmptyTextWatcher

/**
 * <p/>
 *
 *
 * Description: 登录
 * </p>
 */
@CDestination(path = "/home/path/LoginActivity")
class HHBLoginActivity : BaseMvpAppCompatActivity<LoginContract.UserAccountActions>(),
    LoginContract.LoginCallback, View.OnClickListener {

    private var mFlowDisposable: Disposable? = null
    /**
     * Bound in initView from the content view. Every UI access goes through safe calls, so before
     * binding, or if contentView was null, those calls do nothing.
     */
    private var mBinding: ActivityLoginHhbBinding? = null

    /**
     * Created in onUserHistoryResult. Until then showUserHistoryPop finds no items and keeps the
     * dropdown closed.
     */
    private var mUserHistoryPop: UserHistoryView? = null

    private var showMobileOacu = false
    private var extent = ""

    /**
     * Created by regToWx during initView. loginWithWx sends its auth request through it, and while
     * it is null that send does nothing.
     */
    private var api: IWXAPI? = null

    //下拉按钮状态
    private var isShow = false

    /**
     * Holds the running fade between the login label and the progress indicator, so showLoginAnim
     * can cancel it before starting a new one and onDestroy can cancel it on teardown.
     */
    private var loginLoadingAnim: ValueAnimator? = null

    /**
     * The layout must stay the one ActivityLoginHhbBinding is generated from, because initView
     * binds the inflated root with that class.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_login_hhb
    }

    /**
     * The presenter class given here backs the presenter property used throughout; initView
     * attaches this activity to it as the LoginCallback.
     */
    override fun registerPresenter(): Class<out LoginContract.UserAccountActions> {
        return LoginPresenter::class.java
    }

    /**
     * Binds views, attaches the presenter, installs text watchers and click handlers, builds the
     * protocol text and version label, and registers with the WeChat SDK. setBtnClickable runs
     * once here so the login button starts in the state that matches the empty fields.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        contentView?.let {
            mBinding = ActivityLoginHhbBinding.bind(it)
        }

        WindowUtils.setNavigationBarColor(this, Color.WHITE)

        val showMobileOacuStr = intent.getStringExtra("showMobileOacu").orEmpty()
        showMobileOacu = showMobileOacuStr.isEmpty() || "1" == showMobileOacuStr

        presenter?.attachView(this)
        // Re-evaluates the login button on each edit of the SMS code or image-code field; the
        // username field gets its own listener in initUserNameEdit.
        val textWatcher = object : EmptyTextWatcher() {
            override fun onTextChanged(
                charSequence: CharSequence?, start: Int, before: Int, count: Int
            ) {
                setBtnClickable()
            }
        }
        // Starts hidden; showLoginAnim makes it visible when a login is in progress.
        mBinding?.loginProgress?.visibility = View.GONE
        mBinding?.etCode?.addTextChangedListener(textWatcher)
        mBinding?.etImageValidate?.addTextChangedListener(textWatcher)
        setBtnClickable()

        mBinding?.ivSpinnerUser?.setOnClickListener(this)
        mBinding?.btnLoginLayout?.setOnClickListener(this)
        mBinding?.mIvIdentity?.setOnClickListener(this)
        mBinding?.ivValidateImg?.setOnClickListener(this)
        mBinding?.ivBack?.setOnClickListener(this)
        mBinding?.autoLogin?.setOnClickListener(this)
        mBinding?.ivLoginWx?.setOnClickListener(this)
        mBinding?.btnHelp?.visibility = View.GONE
        mBinding?.btnHelp?.setOnClickListener(this)
        setupProtocol()

        // 获取版本名称
        val releaseVersion = StringBuilder(WindowUtils.getVersionName(this))
        // 账号中心debug标识
        if (AppHelper.isDebugMode) {
            // Debug builds append the suffix directly, so a version name of 2.3.0 is shown as
            // 2.3.0debug inside the formatted label.
            releaseVersion.append("debug")
        }
        //test版本标识
        mBinding?.experienceVersionFlag?.visibility =
            if (AppHelper.isGrayChannel()) View.VISIBLE else View.INVISIBLE
        mBinding?.tvVersionName?.text = getString(
            R.string.login_version_name_format, releaseVersion.toString()
        )
        mBinding?.autoLogin?.visibility = View.GONE
        // Must run before any WeChat login, because loginWithWx sends through the api created
        // here.
        regToWx(this, "YOUR_WECHAT_APP_ID")
    }

    override fun initData(savedInstanceState: Bundle?) {
        val ext = intent.getStringExtra("extent")
        extent = if (ext == null) {
            ""
        } else {
            ext
        }
        clearLastLoginInfo()
    }

    override fun doBusiness() {
    }

    /**
     * Dispatches by comparing the clicked view with the bound views. The login, send-code and
     * WeChat buttons act at once when the protocol box is checked; otherwise they open the consent
     * dialog with a click_from code, so that agreeing resumes the same action.
     */
    override fun onClick(v: View?) {
        when (v) {
            mBinding?.ivSpinnerUser -> {
                showUserHistoryPop()
            }
            mBinding?.btnLoginLayout -> {
                if (mBinding?.protocolCheck?.isChecked == true) {
                    mFlowDisposable?.dispose()
                    newLogin()
                } else {
                    // While consent is missing, the number is checked first so an invalid number
                    // gets the warning toast instead of the dialog; newLogin checks it again after
                    // consent.
                    val phoneNo = mBinding?.etUsername?.trimmedString.orEmpty()
                    if (!isMobileSimple(phoneNo)) {
                        ToastUtils.showResTextWithDuration(
                            R.string.exact_mobile_warning, 0
                        )
                        return
                    }
                    alertSelectUserService(click_from_login)
                }

            }
            mBinding?.mIvIdentity -> {
                if (mBinding?.protocolCheck?.isChecked == true) {
                    getAuthCode()
                } else {
                    val phoneNo = mBinding?.etUsername?.trimmedString.orEmpty()
                    if (!isMobileSimple(phoneNo)) {
                        ToastUtils.showResTextWithDuration(
                            R.string.exact_mobile_warning, 0
                        )
                        return
                    }
                    alertSelectUserService(click_from_send_sms)
                }
            }
            mBinding?.ivValidateImg -> {

            }
            mBinding?.autoLogin -> {

            }
            mBinding?.btnHelp -> {

            }
            // WeChat login needs no phone number, so here the consent dialog opens without the
            // mobile check.
            mBinding?.ivLoginWx -> {
                if (mBinding?.protocolCheck?.isChecked == true) {
                    loginWithWx()
                } else {
                    alertSelectUserService(click_from_login_wx)
                }
            }
            mBinding?.ivBack -> {
                finish()
            }
        }
    }

    /**
     * Codes passed to alertSelectUserService. Any value other than the first two goes to WeChat
     * login through that method's else branch.
     */
    private val click_from_login = 1
    private val click_from_send_sms = 2
    private val click_from_login_wx = 3
    /**
     * Log tag for the SDK handler output in regToWx.
     */
    private val TAG = "HHBLoginActivity"

    /**
     * Shows the consent dialog and makes the two book-title-marked names in the message clickable,
     * each opening its document page. The clickFrom code decides which action runs after the user
     * agrees.
     */
    private fun alertSelectUserService(clickFrom: Int) {
        val message = "为了更好地保护您的合法权益，请确认您已阅读并同意《隐私政策》和《用户协议》并授权AR测量小助手使用认证服务"
        val spannableBuilder = StringUtils.highlightBookTitles(
            this,
            SpannableStringBuilder(message),
            ""
        ) { view, text, startIndex, offset ->
            when {
                // The callback receives the tapped highlighted text: the user agreement maps to
                // redictToUserAgreement(false) and the privacy policy to true.
                text.contains("用户协议") -> {
                    redictToUserAgreement(false)
                }
                text.contains("隐私政策") -> {
                    redictToUserAgreement(true)
                }
            }
        }
        CommonDialogManager.showHtmlCommonDialog(
            this,
            "服务协议与隐私保护",
            spannableBuilder,
            "拒绝",
            "同意",
            {
                // Agreeing also ticks the checkbox, so later clicks skip the dialog and act
                // directly.
                mBinding?.protocolCheck?.setChecked(true)
                when (clickFrom) {
                    click_from_login -> {
                        mFlowDisposable?.dispose()
                        newLogin()
                    }
                    click_from_send_sms -> {
                        getAuthCode()
                    }
                    else -> {
                        loginWithWx()
                    }
                }

            }, {
                // Declining leaves the checkbox and the requested action untouched and only shows
                // a reminder toast.
                ToastUtils.showTextWithDuration("请先勾选同意服务协议", 0)
            }
        )
    }

    /**
     * 切换展示/隐藏历史账号界面
     */
    private fun animateSpinner(isShow: Boolean) {
        // Shows or hides the history list together with its divider and points the arrow up when
        // open and down when closed. It only sets views and does not change the isShow field.
        if (isShow) {
            mBinding?.recyclerViewSpinner?.visibility = View.VISIBLE
            mBinding?.viewLine?.visibility = View.VISIBLE
        } else {
            mBinding?.recyclerViewSpinner?.visibility = View.GONE
            mBinding?.viewLine?.visibility = View.GONE
        }
        mBinding?.ivSpinnerUser?.setImageResource(if (isShow) R.drawable.ic_arrow_top else R.drawable.ic_arrow_login_bottom)
    }

    private fun clearLastLoginInfo() {

    }

    /**
     * Drops history entries whose stored user JSON has no cellphone or repeats an earlier one,
     * keeping the first entry for each number in the original order. For example, numbers A,
     * blank, A, B give the entries for A and B. The result prefills the username field and feeds
     * the dropdown.
     */
    override fun onUserHistoryResult(userInfoModels: List<UserInfoModel>) {
        var models = userInfoModels
        if (models.isNotEmpty()) {
            val modelTmpSize = models.size
            val tmp = ArrayList<UserInfoModel>()
            val phoneList = ArrayList<String>()
            for (i in 0 until modelTmpSize) {
                val info = JsonUtils.fromJson<LoginResponseBean.UserInfoVOBean>(
                    models[i].userInfo,
                    LoginResponseBean.UserInfoVOBean::class.java
                )
                // A parse that yields null, or an entry without a cellphone, gives an empty
                // number, and the check below skips it.
                val phoneNo = info?.cellphone ?: ""
                if (!StringUtils.isEmpty(phoneNo) && !phoneList.contains(phoneNo)) {
                    tmp.add(models[i])
                    phoneList.add(phoneNo)
                }
            }
            // If filtering drops every entry, the unfiltered list is kept rather than an empty
            // one.
            if (tmp.size > 0) {
                models = tmp
            }
        }
        initUserNameEdit(models)
        // The history view renders into the spinner list; its callbacks below handle picks and
        // deletions.
        mUserHistoryPop = UserHistoryView(mBinding?.recyclerViewSpinner, models)
        mUserHistoryPop?.setOnHistoryClickListener(object : UserHistoryView.OnHistoryClickListener {
            override fun onHistoryDelete(item: UserInfoModel) {
                presenter?.selectHistory(this@HHBLoginActivity, item)
                if (models.isEmpty()) {
                    animateSpinner(false)
                }
            }

            // Parses the stored user JSON with Gson and puts its cellphone into the username field
            // with separators. Through the listener set in initUserNameEdit, this also clears any
            // typed codes. The list is then closed.
            override fun onHistoryClick(item: UserInfoModel) {
                val userInfoVOBean = Gson().fromJson(
                    item.userInfo,
                    LoginResponseBean.UserInfoVOBean::class.java
                )
                mBinding?.etUsername?.setTextToSeparate(userInfoVOBean.cellphone)
                animateSpinner(false)
            }
        })
    }

    /**
     * Stops the countdown chronometer and cancels the fade animator before the base teardown, so
     * neither keeps updating the views of a finished activity.
     */
    override fun onDestroy() {
        mBinding?.mTimer?.stop()
        loginLoadingAnim?.cancel()
        super.onDestroy()
    }

    /**
     * Groups the number as 3-4-4 with spaces, so 13812345678 shows as 138 1234 5678. If a history
     * entry has a cellphone, the first one is prefilled with the cursor placed at the end.
     */
    private fun initUserNameEdit(models: List<UserInfoModel>) {
        mBinding?.etUsername?.setSeparator(" ")
        mBinding?.etUsername?.setPattern(intArrayOf(3, 4, 4))
        var phoneNo = ""
        if (models.isNotEmpty()) {
            val jsonUtils = JsonUtils.fromJson<LoginResponseBean.UserInfoVOBean>(
                models[0].userInfo,
                LoginResponseBean.UserInfoVOBean::class.java
            )
            phoneNo = jsonUtils?.cellphone ?: ""
        }
        if (!TextUtils.isEmpty(phoneNo)) {
            mBinding?.etUsername?.setTextToSeparate(phoneNo)
            mBinding?.etUsername?.setSelection(mBinding?.etUsername?.length() ?: 0)
        }
        // Set after the prefill, so only later edits fire it. afterTextChanged re-evaluates the
        // login button. onTextChanged wipes the SMS and image codes and hides the image-code row,
        // so changing the number (for example by picking a history entry) discards codes entered
        // for the old number.
        mBinding?.etUsername?.setOnXTextChangeListener(object :
            XEditText.OnXTextChangeListener {
            override fun afterTextChanged(s: Editable?) {
                setBtnClickable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                //更换手机号码，需要清空已经输入信息
                mBinding?.etCode?.setText("")
                mBinding?.etImageValidate?.setText("")
                mBinding?.rlImageValidate?.visibility = View.GONE
            }


        })
    }

    /**
     * Validates the number, requires the image code only while its row is visible, then hides the
     * send button, starts the 120-second countdown and asks the presenter to send the SMS.
     * onSendAuthCode handles the reply.
     */
    private fun getAuthCode() {
        val phoneNo = mBinding?.etUsername?.trimmedString.orEmpty()
        if (!isMobileSimple(phoneNo)) {
            ToastUtils.showResTextWithDuration(
                R.string.exact_mobile_warning, 0
            )
            return
        }
        // While the image-code row is visible its text is required and is sent with the request;
        // otherwise an empty code is passed to the presenter.
        val validationVisibility = mBinding?.rlImageValidate?.visibility == View.VISIBLE
        if (validationVisibility) {
            val validationCode = mBinding?.etImageValidate?.trimmedString
            if (TextUtils.isEmpty(validationCode)) {
                ToastUtils.showTextWithDuration("请输入图片中的字符", 0)
                return
            }
        }
        val params = HashMap<String, String>()
        params["telephone"] = phoneNo

        val validationCode = if (validationVisibility) {
            mBinding?.etImageValidate?.trimmedString.orEmpty()
        } else {
            ""
        }

        // Hiding and disabling the send button keeps a second request from starting while one is
        // pending; resetTimeCounting brings it back.
        mBinding?.mIvIdentity?.visibility = View.INVISIBLE
        mBinding?.mIvIdentity?.isEnabled = false
        startCountdown()
        presenter?.requestAuthCode(mBinding?.etUsername?.trimmedString, validationCode)
    }

    /**
     * An error or a null response resets the countdown so the user can request again at once; a
     * null response also shows a toast.
     */
    override fun onSendAuthCode(vo: UserSendSmsResVO?, errorVo: BaseErrorVo?) {
        hideLoading("")
        if (errorVo != null) {
            resetTimeCounting()
            return
        }
        if (vo == null) {
            resetTimeCounting()
            ToastUtils.showTextWithDuration(
                "返回数据为空,请稍后再试", 0)
            return
        }
        if (AppHelper.isDebugMode) {
            // Debug builds copy the returned code into the field, and that also triggers
            // setBtnClickable through the text watcher.
            mBinding?.etCode?.setText(vo.code)
        }
        setBtnClickable()
    }

    /**
     * Validates the number, disables the login button and fades to the progress indicator, then
     * asks the presenter to log in with the phone and typed code; a missing code is sent as an
     * empty string.
     */
    private fun newLogin() {
        val phoneNo = mBinding?.etUsername?.trimmedString.orEmpty()
        if (!isMobileSimple(phoneNo)) {
            ToastUtils.showResTextWithDuration(
                R.string.exact_mobile_warning, 0
            )
            return
        }

        mBinding?.btnLoginLayout?.isEnabled = false
        mBinding?.btnLoginLayout?.setBackgroundResource(R.drawable.btn_confirm)
        showLoginAnim(true)
        presenter?.loginByCode(phoneNo
            , mBinding?.etCode?.trimmedString ?: "")
    }

    /**
     * When flag is true, the login fade is undone and the button is re-enabled; when false, the
     * loading dialog is dismissed. On success the account service token becomes head and token
     * joined by one space (tokenHead Bearer and token abc give Bearer abc), an event with code 1
     * is posted and the screen closes. On failure the error message, or a default text, is
     * toasted.
     */
    override fun onLoginSuccess(data: UserLoginResVO?, flag: Boolean, error: BaseErrorVo?) {
        if (flag) {
            showLoginAnim(false)
            mBinding?.btnLoginLayout?.isEnabled = true
        } else {
            LoadingDialog.dismissLoading()
        }
        if (error == null) {
            ToastUtils.showTextWithDuration("登陆成功", 0)
            (CarDealerRouter.getInstance().getService(
                IModuleAccount::class.java
            ))?.userToken = "${data?.tokenHead} ${data?.token}"
            // 登录成功事件
            EventBusHelper.getInstance().post(EventMessage<Any>(1))
            finish()
        } else {
            ToastUtils.showTextWithDuration(
                error.message ?: "登陆发生错误,请稍后重试", 0
            )
        }
    }

    /*
     * 判断手机格式是否正确
     */
    private fun isMobileSimple(mobiles: String): Boolean {
        // Accepts exactly 11 digits starting with 1: 13812345678 passes, while 1381234567 (ten
        // digits) and 23812345678 fail. An empty string is rejected before the regex runs.
        if (mobiles.isNotEmpty()) {
            return Pattern.matches("^[1]\\d{10}$", mobiles)
        }
        return false
    }

    /**
     * Shows the loading dialog and sends an SDK auth request asking for the user-info scope; the
     * result is expected back in onWxLoginCallBack.
     */
    private fun loginWithWx() {
        LoadingDialog.showLoading(this)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"//授权作用域：获取用户个人信息
        req.state = "wechat_sdk_demo"//用于保持请求和回调的状态，授权请求或原样带回
        api?.sendReq(req)
    }

    /**
     * Subscribed sticky on the main thread, so a matching event posted before this subscriber
     * registers is still delivered. Only code 2 messages carrying a send-auth response are
     * handled. A granted request swaps its code for an access token and openid over HTTP; a
     * refusal closes the dialog with a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onWxLoginCallBack(eventBusInfo: EventMessage<BaseResp>) {
        // 微信登录回调事件
        if (eventBusInfo.code != 2) {
            return
        }
        val baseResp = eventBusInfo.data ?: return

        if (baseResp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                //用户同意
                val resp = baseResp as? SendAuth.Resp
                // A response of another class at ERR_OK counts as a failure and closes the loading
                // dialog.
                if (resp == null) {
                    LoadingDialog.dismissLoading()
                    ToastUtils.showTextWithDuration("获取微信信息失败", 0)
                    return
                }
                val wxLoginCode = resp.code
                val url =
                    "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + wxLoginCode + "&grant_type=authorization_code"
                HttpHelper.get(this@HHBLoginActivity, url)
                    .callback(object : ResponseCallback {
                        override fun onResponse(response: String, e: Exception?) {
                            if (e != null) {
                                LoadingDialog.dismissLoading()
                                ToastUtils.showTextWithDuration(
                                    "错误,请截图给开发者:${e.message}".trimIndent(), 0
                                )
                            }
                            try {
                                val resData = Gson().fromJson(
                                    response,
                                    WeChatLoginResVO::class.java
                                )
                                if (resData != null) {
                                    // An empty errcode in the parsed body means success. The token
                                    // and openid then drive the profile request, and the loading
                                    // dialog stays up until that request finishes.
                                    if (StringUtils.isEmpty(resData.errcode)) {
                                        val accessToken = resData.access_token
                                        val openid = resData.openid
                                        getUserInfoBYToken(accessToken, openid)
                                    } else {
                                        LoadingDialog.dismissLoading()
                                        ToastUtils.showTextWithDuration(
                                            "获取微信信息失败:${resData.errmsg}", 0
                                        )
                                    }
                                } else {
                                    LoadingDialog.dismissLoading()
                                    ToastUtils.showTextWithDuration("获取微信信息解析失败", 0)
                                }
                            } catch (e1: Exception) {
                                LoadingDialog.dismissLoading()
                                ToastUtils.showTextWithDuration(
                                    "错误,请截图给开发者:${e1.message}".trimIndent(), 0
                                )
                            }
                        }
                    }).start()
            } else {
                LoadingDialog.dismissLoading()
                ToastUtils.showTextWithDuration("授权失败", 0)
            }
        }
    }

    /**
     * Fetches the user profile with the token and openid. In the parse step each branch dismisses
     * the loading dialog. A body without errcode is passed to presenter.loginWithWeChat.
     */
    private fun getUserInfoBYToken(accessToken: String, openid: String) {
        val url =
            "https://api.weixin.qq.com/sns/userinfo?access_token=$accessToken&openid=$openid"
        HttpHelper.get(this@HHBLoginActivity, url)
            .callback(object : ResponseCallback {
                override fun onResponse(response: String, e: Exception?) {
                    if (e != null) {
                        LoadingDialog.dismissLoading()
                        ToastUtils.showTextWithDuration(
                            "错误,请截图给开发者:${e.message}".trimIndent(), 0
                        )
                    }
                    try {
                        val userInfo =
                            Gson().fromJson(response, WeChatLoginUserResVO::class.java)
                        if (userInfo != null) {
                            LoadingDialog.dismissLoading()
                            if (StringUtils.isEmpty(userInfo.errcode)) {
                                presenter?.loginWithWeChat(userInfo)
                            } else {
                                ToastUtils.showTextWithDuration(
                                    "获取微信信息失败:${e?.message}".trimIndent(), 0
                                )
                            }
                        } else {
                            LoadingDialog.dismissLoading()
                            ToastUtils.showTextWithDuration("获取微信信息解析失败", 0)
                        }
                    } catch (e1: Exception) {
                        LoadingDialog.dismissLoading()
                        ToastUtils.showTextWithDuration(
                            "错误,请截图给开发者:${e1.message}".trimIndent(), 0
                        )
                    }
                }
            }).start()
    }

    /**
     * Opens the in-app browser activity and passes the page address as an extra under the key 网址.
     * local true picks the privacy page and false picks the user agreement page.
     */
    private fun redictToUserAgreement(local: Boolean) {
        val intent = Intent()
        intent.putExtra(
            "网址",
            if (local) {
                "http://app.example/api/privicy.html"
            } else {
                "http://app.example/api/user_policy.html"
            }
        )
        intent.setClass(this, GameBrowserActivity::class.java)
        startActivity(intent)
    }

    /**
     * Creates the SDK handle and registers the app id. It also listens for the SDK's refresh
     * broadcast and registers again when that broadcast arrives. The handler given to handleIntent
     * only logs requests and responses.
     */
    private fun regToWx(context: Context, appId: String) {
        api = WXAPIFactory.createWXAPI(context, appId, true)
        api?.registerApp(appId)
        api?.handleIntent(Intent(), object : IWXAPIEventHandler {
            override fun onReq(baseReq: BaseReq) {
                Log.d(TAG, "onReq: $baseReq")
            }

            override fun onResp(baseResp: BaseResp) {
                Log.d(TAG, "onResp: $baseResp")
            }
        })
        // 将该app注册到微信
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                api?.registerApp(appId)
            }
        }, IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP))
    }

    /**
     * Stops and hides the chronometer and brings the send-code button back visible, enabled and
     * relabeled. It runs on SMS failure and when the countdown runs out.
     */
    private fun resetTimeCounting() {
        mBinding?.mTimer?.stop()
        mBinding?.mTimer?.visibility = View.GONE
        mBinding?.mIvIdentity?.visibility = View.VISIBLE
        mBinding?.mIvIdentity?.isEnabled = true
        mBinding?.mIvIdentity?.text = "发送验证码"
    }

    /**
     * Enables the login button when the username is not empty and either the code area is gone or
     * the code has exactly 6 characters. For example, a filled number with a 5-character code
     * leaves it disabled, and typing the sixth character enables it.
     */
    private fun setBtnClickable() {
        // True when the username field is empty, so the check below requires it to be false.
        val isPhoneNo = mBinding?.etUsername?.length() == 0
        val isPwd = mBinding?.flIdentity?.visibility == View.GONE
        if (!isPhoneNo && (isPwd || mBinding?.etCode?.length() == 6)) {
            mBinding?.btnLoginLayout?.isEnabled = true
            mBinding?.btnLoginLayout?.setBackgroundResource(R.drawable.btn_confirm_selector)
        } else {
            mBinding?.btnLoginLayout?.isEnabled = false
            mBinding?.btnLoginLayout?.setBackgroundResource(R.drawable.btn_confirm_h)
        }
    }

    /**
     * Builds the protocol line from login_protocol and links each book-title-marked name to the
     * same pages the consent dialog opens. LinkMovementMethod is needed for those clickable spans
     * to receive taps.
     */
    private fun setupProtocol() {
        val sSpannableBuilder = StringUtils.highlightBookTitles(this,
            SpannableStringBuilder(
                this.resources.getString(
                    R.string.login_protocol
                )
            ), "") { view, text, startIndex, offset ->
            val infoMap = ArrayMap<String, String>()
            when {
                text.contains("用户协议") -> {
                    redictToUserAgreement(false)
                }
                text.contains("隐私政策") -> {
                    redictToUserAgreement(true)
                }
            }
        }
        (mBinding?.protocolTv1?.setMovementMethod(LinkMovementMethod.getInstance()))
        mBinding?.protocolTv1?.setText(sSpannableBuilder)
    }

    /**
     * Cross-fades the login label and the progress indicator over 300 ms: true fades the label out
     * and the progress in, false does the reverse. Any running fade is cancelled first so two
     * animators do not both write the alpha values.
     */
    private fun showLoginAnim(isAnimateUp: Boolean) {
        loginLoadingAnim?.cancel()
        loginLoadingAnim = ValueAnimator.ofFloat(0f, 1f)
        loginLoadingAnim?.duration = 300
        mBinding?.loginProgress?.visibility = View.VISIBLE
        mBinding?.btnLogin?.visibility = View.VISIBLE
        // Starting alphas are set before the animator starts so the first frame does not jump.
        if (isAnimateUp) {
            mBinding?.loginProgress?.alpha = 0f
            mBinding?.btnLogin?.alpha = 1f
        } else {
            mBinding?.btnLogin?.alpha = 0f
            mBinding?.loginProgress?.alpha = 1f
        }
        loginLoadingAnim?.addUpdateListener {
            val value = it.animatedValue as Float
            if (isAnimateUp) {
                mBinding?.btnLogin?.alpha = 1 - value
                mBinding?.loginProgress?.alpha = value
            } else {
                mBinding?.btnLogin?.alpha = value
                mBinding?.loginProgress?.alpha = 1 - value
            }
            // At the final value 1 the visibility settles: true leaves only the progress indicator
            // shown, false only the login label.
            if (value == 1f) {
                mBinding?.btnLogin?.visibility = if (isAnimateUp) View.GONE else View.VISIBLE
                mBinding?.loginProgress?.visibility =
                    if (isAnimateUp) View.VISIBLE else View.GONE
            } else {
                mBinding?.loginProgress?.visibility = if (isAnimateUp) View.GONE else View.VISIBLE
                mBinding?.btnLogin?.visibility = if (isAnimateUp) View.VISIBLE else View.GONE
            }
        }
        loginLoadingAnim?.start()
    }

    /*
     * 下拉设置按钮的点击事件
     * */
    private fun showUserHistoryPop() {
        // Toggles the dropdown only when the history view exists and has items; otherwise it
        // forces the list closed and leaves isShow unchanged.
        if (mUserHistoryPop?.hasItems() == true) {
            isShow = !isShow
            animateSpinner(isShow)
        } else {
            animateSpinner(false)
        }
    }

    /**
     * Starts the chronometer from now and overwrites its text on each tick with the seconds left
     * out of 120, so 45 s after the start it shows 75 plus the resend suffix. Once more than
     * 121000 ms have passed, resetTimeCounting restores the send button.
     */
    private fun startCountdown() {
        mBinding?.mIvIdentity?.visibility = View.INVISIBLE
        mBinding?.mTimer?.visibility = View.VISIBLE
        mBinding?.mTimer?.base = SystemClock.elapsedRealtime()
        mBinding?.mTimer?.start()
        mBinding?.mTimer?.setText("${getString(R.string.count_down_ds, 120)}后重发")
        mBinding?.mTimer?.setOnChronometerTickListener {
            // Elapsed milliseconds since base. The division by 1000 floors, so 45999 ms counts as
            // 45 seconds and still shows 75.
            val time = SystemClock.elapsedRealtime() - (mBinding?.mTimer?.base ?: 0L)
            mBinding?.mTimer?.setText("${getString(R.string.count_down_ds, 120 - (time / 1000))}后重发")
            if (time > 121000) {
                resetTimeCounting()
            }
        }
    }
}
