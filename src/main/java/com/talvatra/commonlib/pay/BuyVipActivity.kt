/*
 * Shows the paid membership plans, lets the user pick one, and starts a WeChat payment for the
 * chosen plan. On start, initActivity sets up the toolbar, registers the app with the WeChat SDK,
 * and loads the plan list from PayApi into a two-column grid. A tap on a grid item moves the
 * selection, and selectVO always mirrors the selected plan. The buy button sends that plan's code
 * to getPrepayInfo and passes the server's signed fields to the SDK as a PayReq. The payment
 * outcome comes back later as an EventBus message, which shows a banner at the top of the screen.
 */
package com.talvatra.commonlib.pay

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.talvatra.commonlib.pay.databinding.ActivityBuyVipBinding
import com.talvatra.commonlib.pay.vo.PayReqVO
import com.talvatra.commonlib.pay.vo.PayResVO
import com.talvatra.commonlib.pay.vo.VipPayPlanResVO
import com.talvatra.lib.common.BaseBindingActivity
import com.talvatra.lib.common.ScreenUtils
import com.talvatra.lib.common.util.LoadingDialog
import com.talvatra.lib.common.util.ToastUtils
import com.talvatra.lib.common.view.rv.SpacesItemDecoration
import com.pingan.cardealer.lib.net.vo.BaseErrorVo
import com.pingan.cardealer.lib.net.vo.BaseVo
import com.pingan.crouter.annotation.CDestination
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.config3.HttpClientManager
import app.network2.BaseSubscriber
import app.network2.LifecycleTransformers
import app.remote.PayApi
import event.EventMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@CDestination(path = "/home/path/BuyVipActivity")
class BuyVipActivity: BaseBindingActivity<ActivityBuyVipBinding>() {
    /**
     * Set only by regToWx. payAction reads it, so the SDK must be registered before the user can
     * pay.
     */
    var api: IWXAPI? = null
    val TAG = "BuyVipActivity"
    /**
     * The plan the buy button pays for. It starts as the first loaded plan, each item tap replaces
     * it, and it stays null when loading returns null data.
     */
    var selectVO: VipPayPlanResVO? = null

    /**
     * Runs on the main thread. Code 5 shows a payment-failed banner and code 6 shows the
     * purchase-success text; any other code leaves the banner unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdInfoEvent(eventBusInfo: EventMessage<BaseResp>) {
        if (eventBusInfo.code == 5) {
            val baseResponse = eventBusInfo.payload
            binding.mcvTop.visibility = View.VISIBLE
            // Uses the local text for known SDK error codes and falls back to the SDK's own errStr
            // when getErrorMsgByCode returns null.
            binding.tvMcvTop.text =
                "支付失败: ${getErrorMsgByCode(baseResponse?.errCode) ?: baseResponse?.errStr}"
        } else if (eventBusInfo.code == 6) {
            binding.mcvTop.visibility = View.VISIBLE
            binding.tvMcvTop.text =
                "恭喜您,购买成功,感谢您的支持!"
        }
    }



    override fun initActivity(savedInstanceState: Bundle?) {
        ImmersionBar.with(this) // 沉浸式状态栏
            .titleBar(binding.toolbar)
            .statusBarColor(android.R.color.transparent) // 透明状态栏
            .navigationBarColor(R.color.md_theme_background)
            .statusBarDarkFont(resources.configuration.uiMode != (Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL))
            .navigationBarDarkIcon(resources.configuration.uiMode != (Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL))
            .init()
        // Called after ImmersionBar has padded the toolbar, so the action bar uses the adjusted
        // view.
        setSupportActionBar(binding.toolbar)
        binding.ctl.setTitle("会员购买与续费")

        binding.ctl.setSubtitle("请开发者喝杯茶,支持一下")



        binding.toolbar.setNavigationOnClickListener {
            this.onBackPressed()
        }
        binding.buttonBuy.setOnClickListener {
            payAction()
        }
        // Registers the SDK before the plans load, so api already exists by the time a plan can be
        // paid for.
        initWx(this, "YOUR_WECHAT_APP_ID")
        getVipPayPlan()
    }

    /**
     * Shows the loading dialog and clears it on both the error path and the success path. The
     * success path either warns about an empty list or builds the grid with the first plan
     * preselected.
     */
    private fun getVipPayPlan() {
        LoadingDialog.showLoading(this)
        HttpClientManager.getRetrofitManager().create(PayApi::class.java).fetchVipPayPlan()
            .compose(LifecycleTransformers.ioToMainTransformer())
            .subscribe(object : BaseSubscriber<BaseVo<List<VipPayPlanResVO>>>() {
                override fun showErrorToast(errorBody: BaseErrorVo) {
                    super.showErrorToast(errorBody)
                    LoadingDialog.dismissLoading()
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onNext(t: BaseVo<List<VipPayPlanResVO>>) {
                    LoadingDialog.dismissLoading()
                    // Only a non-null empty list shows the toast; null data falls into the else
                    // branch with selectVO null and an adapter built from null.
                    if (t.data?.isEmpty() == true) {
                        ToastUtils.showTextWithDuration("获取付费计划失败,请稍后再试", Toast.LENGTH_SHORT)
                    }else{
                        selectVO = t.data?.first()
                        t.data?.first()?.select = true
                        binding.rvHome.layoutManager = GridLayoutManager(binding.root.context,2)
                        // Adds a new decoration on every successful load, so a second load would
                        // stack the spacing.
                        binding.rvHome.addItemDecoration(
                            SpacesItemDecoration(
                                ScreenUtils.dpToPx(binding.rvHome.context, 8f).toInt(),
                                ScreenUtils.dpToPx(binding.rvHome.context, 2f).toInt()
                            )
                        )
                        val adapter = BuyVipPlanAdapter(t.data)
                        // Marks only the tapped index as selected and copies that item into
                        // selectVO. It then redraws every item so the previous selection loses its
                        // highlight.
                        adapter.setOnItemClickListener { _, _, position ->
                                   adapter.data.forEachIndexed { index, vo ->
                                       vo?.select = index == position
                                       if(vo?.select == true){
                                           selectVO = vo
                                       }
                                   }
                                adapter.notifyDataSetChanged()
                        }
                        binding.rvHome.adapter = adapter

                    }
                }
            })
    }

    private fun initWx(context: Context,appId:String) {
        regToWx(context,appId)
    }

    /**
     * Refuses to pay without a selected plan that has a code. Otherwise it asks the server for
     * prepay data and hands that data to the WeChat SDK.
     */
    private fun payAction() {
        val planCode = selectVO?.planCode
        if(selectVO == null || planCode == null){
            ToastUtils.showTextWithDuration("请选择付费计划", Toast.LENGTH_SHORT)
        }else{
            LoadingDialog.showLoading(this)
            // The plan code is converted with toInt() before it is sent in PayReqVO.
            HttpClientManager.getRetrofitManager().create(PayApi::class.java).getPrepayInfo(PayReqVO(planCode.toInt()))
                .compose(LifecycleTransformers.ioToMainTransformer())
                .subscribe(object : BaseSubscriber<BaseVo<PayResVO>>() {
                    override fun showErrorToast(errorBody: BaseErrorVo) {
                        super.showErrorToast(errorBody)
                        LoadingDialog.dismissLoading()
                    }

                    override fun onNext(t: BaseVo<PayResVO>) {
                        LoadingDialog.dismissLoading()
                        val payResVO = t.data
                        if(payResVO != null){
                            val req = PayReq()
                            req.appId = payResVO.appId
                            req.partnerId = payResVO.partnerId
                            req.prepayId = payResVO.prepayId
                            req.packageValue = payResVO.packageValue
                            req.nonceStr = payResVO.nonceStr
                            req.timeStamp = payResVO.timestamp
                            req.sign = payResVO.sign
                            // Any non-null api ends here without a toast; the toast below appears
                            // only when data is null or api is null.
                            if (api?.sendReq(req) != null) {
                                return
                            }
                        }
                        ToastUtils.showTextWithDuration("获取支付预制信息失败", Toast.LENGTH_SHORT)
                    }
                })
        }
    }

    /**
     * Creates the SDK instance with signature checking on and registers appId. It also registers a
     * receiver that registers appId again whenever WeChat broadcasts its refresh action.
     */
    private fun regToWx(context: Context,appId: String) {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(context, appId, true)
        //将应用的appId注册到微信
        api?.registerApp(appId)
        // The handler only logs requests and responses; payment results reach this screen through
        // onAdInfoEvent instead.
        api?.handleIntent(Intent(), object : IWXAPIEventHandler {
            override fun onReq(baseReq: BaseReq?) {
                Log.d(TAG, "onReq: $baseReq")
            }

            override fun onResp(baseResp: BaseResp?) {
                Log.d(TAG, "onResp: $baseResp")
            }
        })

        //将应用的appId注册到微信
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(p0: Context?, p1: Intent?) {
                api?.registerApp(appId)
            }
        }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
    }

    /**
     * 获取错误详情
     *
     * @param errCode 微信返回错误码
     */
    fun getErrorMsgByCode(errCode: Int?): String? {
        // Returns null for codes outside this list, including success, so the caller shows errStr
        // instead.
        return when (errCode) {
            BaseResp.ErrCode.ERR_BAN -> "被禁止"
            BaseResp.ErrCode.ERR_USER_CANCEL -> "用户取消"
            BaseResp.ErrCode.ERR_AUTH_DENIED -> "拒绝授权"
            BaseResp.ErrCode.ERR_UNSUPPORT -> "不支持的操作"
            BaseResp.ErrCode.ERR_COMM -> "错误"
            BaseResp.ErrCode.ERR_SENT_FAILED -> "发送失败"
            else -> null
        }
    }
}
