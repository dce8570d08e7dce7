/*
 * Defines the contracts of the login feature as nested interfaces, one for each direction of the
 * flow. The view calls UserAccountActions on the presenter, the presenter reports back through
 * LoginCallback, and it reaches the network through SmsAuthActions. Each network method takes an
 * RxTransformer and a BaseSubscriber typed to its own response, so the caller decides per request
 * how the result stream is transformed and who consumes it.
 */
package app.login

import android.content.Context
import app.network2.BaseSubscriber
import app.network2.RxTransformer
import com.talvatra.commonlib.account.bean.UserInfoModel
import com.talvatra.commonlib.account.bean.WeChatLoginUserResVO
import com.talvatra.commonlib.account.mode.vo.NewValidateCodeImageVO
import com.talvatra.commonlib.account.mode.vo.UserLoginResVO
import com.talvatra.commonlib.account.mode.vo.UserSendSmsResVO
import com.pingan.cardealer.lib.net.vo.BaseErrorVo
import com.pingan.cardealer.lib.net.vo.BaseVo
import presenter.MvpView2
import presenter.NetWarpper
import presenter.Presenter

interface LoginContract {

    /**
     * Standalone check that reports validity as a boolean.
     */
    interface ValidityChecker{

        fun isValid(): Boolean
    }

    /**
     * LoginView call Presenter
     */
    interface UserAccountActions : Presenter {
        fun loginByCode(user: String, password: String)
        fun requestAuthCode(phone: String?, imageCode: String)
        fun selectHistory(context: Context, userInfoModel: UserInfoModel)
        fun loginWithWeChat(authResultVO: WeChatLoginUserResVO)
        fun showMessage(title: String?, message: String)
        fun saveHistoryUser(context: Context, userInfoModel: UserInfoModel)
        fun goToRegister(context: Context)
    }

    /**
     * Presenter call LoginView
     */
    interface LoginCallback : MvpView2 {
        /**
         * Result and error are both nullable, so a single callback carries both the success and
         * the failure outcome.
         */
        fun onLoginSuccess(result: UserLoginResVO?, isSave: Boolean, errorVo: BaseErrorVo?)
        fun onSendAuthCode(result: UserSendSmsResVO?, errorVo: BaseErrorVo?)
        /**
         * Delivers the stored accounts, presumably those recorded through saveHistoryUser, that
         * the user can pick from with selectHistory.
         */
        fun onUserHistoryResult(list: List<UserInfoModel>)
    }

    /**
     * Presenter call Net/Data
     */
    interface SmsAuthActions : NetWarpper {

        /**
         * All three values are nullable, unlike loginWithPassword, where phone and password are
         * non-null.
         */
        fun loginWithSmsCode(
            phone: String?, smsCode: String?,
            ticket: String?,
            transformer: RxTransformer<BaseVo<UserLoginResVO>>,
            subscriber: BaseSubscriber<BaseVo<UserLoginResVO>>
        )

        fun loginWithPassword(
            phone: String, password: String,
            transformer: RxTransformer<BaseVo<UserLoginResVO>>,
            subscriber: BaseSubscriber<BaseVo<UserLoginResVO>>
        )

        /**
         * Unlike the other requests, this response is not wrapped in BaseVo.
         */
        fun fetchImageCode(
            imgUrl: String,
            transformer: RxTransformer<NewValidateCodeImageVO>,
            subscriber: BaseSubscriber<NewValidateCodeImageVO>
        )

        fun sendSmsCode(
            phone: String?,
            smsCode: String,
            transformer: RxTransformer<BaseVo<UserSendSmsResVO>>,
            subscriber: BaseSubscriber<BaseVo<UserSendSmsResVO>>
        )


    }
}
