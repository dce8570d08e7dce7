package presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.api.UserApi
import app.config3.HttpClientManager
import app.login.LoginContract
import app.network2.BaseSubscriber
import app.network2.LifecycleTransformers
import com.pingan.cardealer.lib.net.vo.BaseErrorVo
import com.pingan.cardealer.lib.net.vo.BaseVo
import com.talvatra.commonlib.account.UserHistory
import com.talvatra.commonlib.account.bean.UserInfoModel
import com.talvatra.commonlib.account.bean.WeChatLoginUserResVO
import com.talvatra.commonlib.account.mode.vo.UserLoginReqVO
import com.talvatra.commonlib.account.mode.vo.UserLoginResVO
import com.talvatra.commonlib.account.mode.vo.UserSendSmsReqVO
import com.talvatra.commonlib.account.mode.vo.UserSendSmsResVO
import com.talvatra.commonlib.account.mode.vo.UserWxLoginReqVO
import com.talvatra.lib.common.util.ToastUtils

/**
 * Presenter of the login screen (HHBLoginActivity): SMS code, login with it or with WeChat, and the
 * numbers used before (UserHistory).
 */
class LoginPresenter : LoginContract.UserAccountActions {
    /**
     * Null until attachView runs, so every callback below reaches the view through ?.
     */
    private var view: LoginContract.LoginCallback? = null

    /**
     * A new UserApi is created for each call instead of being kept in a field.
     */
    private fun userApi(): UserApi = HttpClientManager.getRetrofitManager().create(UserApi::class.java)

    private val mainHandler = Handler(Looper.getMainLooper())
    private var historyPending = false

    /**
     * Hands the view the numbers used before, on the main thread once the current work is done:
     * the login screen attaches before its views exist (BaseMvpAppCompatActivity) and again once
     * they are bound, and gets the history once, after both.
     */
    override fun attachView(mvpView2: MvpView2) {
        view = mvpView2 as LoginContract.LoginCallback
        // A post is already queued, so only the view is replaced here. The queued post reads the
        // latest view when it runs.
        if (historyPending) {
            return
        }
        historyPending = true
        mainHandler.post {
            // Cleared before the callback, so an attach after this point queues a fresh post.
            historyPending = false
            // The Context comes from the view that queued the post, captured by the lambda. A view
            // that is not a Context passes null.
            view?.onUserHistoryResult(UserHistory.getHistory(mvpView2 as? Context))
        }
    }

    override fun requestAuthCode(phone: String?, imageCode: String) {
        userApi().sendSmsCode(UserSendSmsReqVO(phone))
            .compose(LifecycleTransformers.ioToMainTransformer<BaseVo<UserSendSmsResVO>>())
            .subscribe(object : BaseSubscriber<BaseVo<UserSendSmsResVO>>() {
                override fun onNext(t: BaseVo<UserSendSmsResVO>) {
                    view?.onSendAuthCode(t.data, null)
                }

                // super keeps the base error handling. The view then gets null data together with
                // the error.
                override fun showErrorToast(errorBody: BaseErrorVo) {
                    super.showErrorToast(errorBody)
                    view?.onSendAuthCode(null, errorBody)
                }
            })
    }

    override fun loginByCode(user: String, password: String) {
        userApi().loginWithSmsCode(UserLoginReqVO(user, password))
            .compose(LifecycleTransformers.ioToMainTransformer<BaseVo<UserLoginResVO>>())
            .subscribe(LoginSubscriber(user))
    }

    override fun loginWithWeChat(authResultVO: WeChatLoginUserResVO) {
        userApi().loginWithWechat(UserWxLoginReqVO(authResultVO.nickname, authResultVO.unionid, authResultVO.headimgurl))
            .compose(LifecycleTransformers.ioToMainTransformer<BaseVo<UserLoginResVO>>())
            .subscribe(LoginSubscriber(null))
    }

    /** Reports the login to the view; an SMS login also records the number in the history. */
    private inner class LoginSubscriber(private val phone: String?) : BaseSubscriber<BaseVo<UserLoginResVO>>() {
        override fun onNext(t: BaseVo<UserLoginResVO>) {
            // Only an SMS login has a phone. The WeChat subscriber is built with null and records
            // no history.
            if (phone != null) {
                UserHistory.addHistory(phone, phone)
            }
            view?.onLoginSuccess(t.data, true, null)
        }

        /**
         * Unlike requestAuthCode, super is not called here, so only the view handles the error.
         */
        override fun showErrorToast(errorBody: BaseErrorVo) {
            view?.onLoginSuccess(null, true, errorBody)
        }
    }

    override fun selectHistory(context: Context, userInfoModel: UserInfoModel) {
        UserHistory.removeHistory(context, userInfoModel)
    }

    override fun showMessage(title: String?, message: String) {
        // The title is not used, and 0 is passed as the duration.
        ToastUtils.showTextWithDuration(message, 0)
    }

    override fun saveHistoryUser(context: Context, userInfoModel: UserInfoModel) {
        // The user id fills both arguments, as the phone does after an SMS login.
        UserHistory.addHistory(userInfoModel.userId, userInfoModel.userId)
    }

    override fun goToRegister(context: Context) {
        // The app has no register screen: SMS login creates the account.
    }
}
