/*
 * Shows energy-point purchase plans, lets the user pick one, and starts a WeChat payment for it.
 * On start it sets up the bars and toolbar, creates the WeChat API object, and sends two requests:
 * one for the paid plans, shown in a two-column grid, and one for other ways to earn points, shown
 * as a tip line. The chosen plan is kept in selectVO, which both the adapter's click handler and
 * payAction use. The buy button asks the server for prepay data for that plan and sends a PayReq
 * through api. The payment result arrives later as an EventBus message and is shown in the top
 * card.
 */
package com.talvatra.commonlib.pay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.config3.HttpClientManager
import app.network2.BaseSubscriber
import app.network2.LifecycleTransformers
import app.remote.PayApi
import com.gyf.immersionbar.ImmersionBar
import com.talvatra.commonlib.pay.databinding.ActivityBuyEnergyPointBinding
import com.talvatra.commonlib.pay.vo.AddEnergyPointActionPlanResVO
import com.talvatra.commonlib.pay.vo.EnergyPointPayPlanResVO
import com.talvatra.commonlib.pay.vo.PayEnergyPointReqVO
import com.talvatra.commonlib.pay.vo.PayResVO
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
import event.EventMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@CDestination(path = "/home/path/BuyEnergyPointActivity")
class BuyEnergyPointActivity : BaseBindingActivity<ActivityBuyEnergyPointBinding>() {

    val TAG = "BuyEnergyPointActivity"
    /**
     * Null until the plan list arrives. After that it is set to the first plan and then to each
     * clicked plan; while it is null, the buy button only shows the "choose a plan" toast.
     */
    var selectVO: EnergyPointPayPlanResVO? = null

    /**
     * Created in regToWx during initActivity; payAction shows a toast instead of paying if it is
     * null.
     */
    var api: IWXAPI? = null

    /**
     * Runs on the main thread because it writes to views. Type 5 shows a failure and type 6 shows
     * success; any other type is ignored. For example, errCode -2 displays the prefix followed by
     * "用户取消".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdInfoEvent(eventBusInfo: EventMessage<BaseResp>) {
        when (eventBusInfo.type) {
            5 -> {
                val baseResp = eventBusInfo.data
                binding.mcvTop.visibility = View.VISIBLE
                // A code that getErrorMsgByCode does not map, or a null response, falls back to
                // the SDK's errStr.
                binding.tvMcvTop.text = "支付失败: " + (getErrorMsgByCode(baseResp?.errCode) ?: baseResp?.errStr)
            }

            6 -> {
                binding.mcvTop.visibility = View.VISIBLE
                binding.tvMcvTop.text = "恭喜您,购买成功,感谢您的支持!"
            }
        }
    }

    /**
     * Loads the optional tip list without a loading dialog, so it never blocks the screen.
     */
    private fun getAddEnergyPointActionPlan() {

        HttpClientManager.getRetrofitManager().create(PayApi::class.java).fetchAddEnergyPointActionPlan()
            .compose(LifecycleTransformers.ioToMainTransformer())
            .subscribe(object : BaseSubscriber<BaseVo<List<AddEnergyPointActionPlanResVO>>>() {
                override fun onNext(s: BaseVo<List<AddEnergyPointActionPlanResVO>>) {
                    if (s.data != null) {
                        s.data?.let {
                            // The tip block is made visible only for a non-empty list; otherwise
                            // it keeps its layout default.
                            if (it.isNotEmpty()) {
                                binding.ysTips.visibility = View.VISIBLE
                                var str = "其他获取能量的途径有:"
                                s.data?.forEach {
                                    str = str + it.actionName + "->" + it.energyPointAdd + "点、"
                                }
                                // Drops the trailing "、" separator. For example, actions A(5) and
                                // B(3) give "其他获取能量的途径有:A->5点、B->3点".
                                val subSequence = str.subSequence(0, str.length - 1)
                                binding.tvTipsAdd.text = subSequence
                            }
                        }
                    }
                }

                // Errors are ignored here; the tips are optional
                override fun showErrorToast(errorBody: BaseErrorVo) {
                }
            })
    }

    /**
     * The loading dialog opened here is dismissed in both onNext and showErrorToast, so it closes
     * on success and on error.
     */
    private fun getAddEnergyPointPlan() {

        LoadingDialog.showLoading(this)
        HttpClientManager.getRetrofitManager().create(PayApi::class.java).fetchAddEnergyPointPlan()
            .compose(LifecycleTransformers.ioToMainTransformer())
            .subscribe(object : BaseSubscriber<BaseVo<List<EnergyPointPayPlanResVO>>>() {
                override fun onNext(s: BaseVo<List<EnergyPointPayPlanResVO>>) {
                    LoadingDialog.dismissLoading()
                    // Only an empty list shows the toast. Null data takes the else branch, which
                    // leaves selectVO null and gives the adapter a null list.
                    if (s.data?.isEmpty() == true) {
                        ToastUtils.showTextWithDuration("获取付费计划失败,请稍后再试", 0)
                    } else {
                        // Preselects the first plan both in selectVO and in its select flag, so
                        // the highlighted row and the payment target agree.
                        selectVO = s.data?.first()
                        s.data?.first()?.select = true
                        val gridLayoutManager = GridLayoutManager(binding.root.context, 2)
                        binding.rvHome.layoutManager = gridLayoutManager
                        binding.rvHome.addItemDecoration(
                            SpacesItemDecoration(
                                ScreenUtils.dpToPx(binding.rvHome.context, 8f).toInt(),
                                ScreenUtils.dpToPx(binding.rvHome.context, 2f).toInt()
                            )
                        )
                        val adapter = BuyEnergyPointPlanAdapter(s.data)

                        // Sets select to true only at the clicked index, then reads the selected
                        // plan back into selectVO. notifyDataSetChanged redraws every row because
                        // any row's flag may have changed.
                        adapter.setOnItemClickListener { view, vo, i ->
                            adapter.data.forEachIndexed { index, energyPointPayPlanResVO -> energyPointPayPlanResVO?.select = index == i }
                            adapter.data.find { it?.select == true }?.let { selectVO = it }
                            adapter.notifyDataSetChanged()
                        }

                        binding.rvHome.adapter = adapter
                    }
                }

                override fun showErrorToast(errorBody: BaseErrorVo) {
                    super.showErrorToast(errorBody)
                    LoadingDialog.dismissLoading()
                }
            })
    }

    private fun initWx(context: Context, appId: String) {
        regToWx(context, appId)
    }

    /**
     * Needs a selected plan with a non-null planCode. planCode must be a numeric string because
     * toInt() is applied to it before the request is built.
     */
    private fun payAction() {
        selectVO?.planCode?.let { planCode ->
            val scheduleCode = planCode.toInt()
            LoadingDialog.showLoading(this)
            HttpClientManager.getRetrofitManager().create(PayApi::class.java).getPrepayEnergyPointInfo(PayEnergyPointReqVO(scheduleCode))
                .compose(LifecycleTransformers.ioToMainTransformer())
                .subscribe(object : BaseSubscriber<BaseVo<PayResVO>>() {
                    override fun onNext(s: BaseVo<PayResVO>) {
                        LoadingDialog.dismissLoading()
                        // Copies the server's prepay fields into a PayReq. Either null data or a
                        // null api ends in the same "获取支付预制信息失败" toast.
                        s.data?.apply {
                            val req = PayReq()
                            req.appId = appId
                            req.partnerId = partnerId
                            req.prepayId = prepayId
                            req.packageValue = packageValue
                            req.nonceStr = nonceStr
                            req.timeStamp = timestamp
                            req.sign = sign
                            api?.sendReq(req) ?: ToastUtils.showTextWithDuration("获取支付预制信息失败", 0)
                        } ?: ToastUtils.showTextWithDuration("获取支付预制信息失败", 0)
                    }

                    override fun showErrorToast(errorBody: BaseErrorVo) {
                        super.showErrorToast(errorBody)
                        LoadingDialog.dismissLoading()
                    }
                })
        } ?: ToastUtils.showTextWithDuration("请选择付费计划", 0)

    }

    /**
     * Creates the API with signature checking on and registers the app id. The handler passed to
     * handleIntent only logs requests and responses; payment results reach this screen through
     * onAdInfoEvent instead.
     */
    private fun regToWx(context: Context, appId: String) {

        api = WXAPIFactory.createWXAPI(context, appId, true)
        api?.registerApp(appId)
        api?.handleIntent(Intent(), object : IWXAPIEventHandler {
            override fun onReq(req: BaseReq?) {
                Log.d(TAG, "onReq: $req")
            }

            override fun onResp(resp: BaseResp?) {
                Log.d(TAG, "onResp: $resp")
            }
        })

        // Re-register with WeChat whenever it asks apps to refresh
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context?, intent: Intent?) {
                api?.registerApp(appId)
            }
        }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
    }

    /**
     * Maps WeChat SDK BaseResp error codes from -1 to -6 to display text. Any other code returns
     * null so the caller can fall back to errStr.
     */
    fun getErrorMsgByCode(errCode: Int?): String? {
        return when (errCode) {
            -1 -> "错误"
            -2 -> "用户取消"
            -3 -> "发送失败"
            -4 -> "拒绝授权"
            -5 -> "不支持的操作"
            -6 -> "被禁止"
            else -> null
        }
    }

    /**
     * WeChat is registered before the requests so api exists before the buy button can do anything
     * useful. The two fetches run independently of each other.
     */
    override fun initActivity(savedInstanceState: Bundle?) {

        ImmersionBar.with(this).titleBar(binding.toolbar).statusBarColor(android.R.color.transparent).navigationBarColor(R.color.md_theme_background)
            .statusBarDarkFont(resources.configuration.uiMode != 33).navigationBarDarkIcon(resources.configuration.uiMode != 33).init()

        setSupportActionBar(binding.toolbar)
        binding.ctl.title = "能量购买"
        binding.ctl.subtitle = "请开发者喝杯茶,支持一下"
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.buttonBuy.setOnClickListener { payAction() }
        initWx(this, "YOUR_WECHAT_APP_ID")
        getAddEnergyPointPlan()
        getAddEnergyPointActionPlan()
    }
}
