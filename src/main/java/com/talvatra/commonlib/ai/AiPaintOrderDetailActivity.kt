/*
 * Shows one AI painting task. Its header fields come from a JSON list item passed in the launching
 * intent, and the task's live status and sub-results come from a network request. initActivity
 * parses the item into itemData, fills the static text rows, hides both result cards, then calls
 * getBaiduAiPaintOrderDetail. That request shows a loading dialog, and its subscriber fills either
 * the error card or the result card with its list; the dialog is dismissed in both the success and
 * error callbacks. The options menu reruns the same request, and the companion functions map
 * status and error codes to display text.
 */
package com.talvatra.commonlib.ai

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.talvatra.commonlib.ai.databinding.ActivityAiPaintOrderDetailBinding
import com.talvatra.commonlib.ai.vo.BaiduAiPaintGetImgReqVO
import com.talvatra.commonlib.ai.vo.BaiduAiPaintGetImgResVO
import com.talvatra.commonlib.ai.vo.GetBaiduAiPaintListResVO
import com.talvatra.lib.common.BaseBindingActivity
import com.talvatra.lib.common.util.LoadingDialog
import com.talvatra.lib.common.util.ToastUtils
import com.pingan.cardealer.lib.net.vo.BaseErrorVo
import com.pingan.cardealer.lib.net.vo.BaseVo
import com.pingan.crouter.annotation.CDestination
import event.EventMessage
import app.config3.HttpClientManager
import app.json.fromJson
import app.network2.BaseSubscriber
import app.network2.LifecycleTransformers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@CDestination(path = "/home/path/AiPaintOrderDetailActivity")
class AiPaintOrderDetailActivity : BaseBindingActivity<ActivityAiPaintOrderDetailBinding>() {
    val TAG = "AiPaintOrderDetailActivity"

    /**
     * Set once in initActivity and read again on every refresh request; each read below uses safe
     * calls, so a null item shows the text null in the rows instead of failing.
     */
    var itemData: GetBaiduAiPaintListResVO? = null
    override fun initActivity(savedInstanceState: Bundle?) {
        // The extra under this key holds the whole list item serialized as JSON, not just an id,
        // and fromJson turns it back into the item.
        val dataStr = intent?.getStringExtra("key.task.id")
        itemData = fromJson(dataStr, GetBaiduAiPaintListResVO::class.java)
        // uiMode 33 = normal type with night mode on
        ImmersionBar.with(this)
            .titleBar(binding.toolbar)
            .statusBarColor(android.R.color.transparent)
            .navigationBarColor(R.color.md_theme_background)
            .statusBarDarkFont(resources.configuration.uiMode != 33)
            .navigationBarDarkIcon(resources.configuration.uiMode != 33)
            .init()
        setSupportActionBar(binding.toolbar)
        binding.ctl.title = "AI绘画详情"
        binding.ctl.subtitle = "点击图片可下载"
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        binding.tvOrderTitle.visibility = View.GONE
        binding.tvPlanName1.setText("提交任务ID: ${itemData?.taskId}")
        binding.tvPlanName2.setText("生成图片大小: ${itemData?.sizeMode}")
        binding.tvPlanName3.setText("文本描述词: ${itemData?.prompt}")
        // The when yields a nullable label that let passes into the template, so version 2 shows
        // API版本: V2, while version 3 or a null item shows API版本: null.
        when (itemData?.version) {
            1 -> "V1"
            2 -> "V2"
            else -> null
        }.let {
            binding.tvPlanName4.setText("API版本: $it")
        }
        binding.tvPlanName5.setText("生成图片张数: ${itemData?.imageNum}")
        // Same pattern as the version row: hasImg 1 maps to 有 and 2 maps to 无, and any other value
        // prints null.
        when (itemData?.hasImg) {
            1 -> "有"
            2 -> "无"
            else -> null
        }.let {
            binding.tvPlanName6.setText("是否上传参考图: ${it}")
        }
        binding.tvPlanName7.setText("参考图影响因子: ${itemData?.changeDegree}")
        binding.tvPlanName8.setText("创建时间: ${itemData?.createTime}")

        // Both cards stay hidden until the response arrives, and onNext makes exactly one of them
        // visible.
        binding.mcvError.visibility = View.GONE
        binding.mcvErrorReulst.visibility = View.GONE

        getBaiduAiPaintOrderDetail()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdInfoEvent(eventBusInfo: EventMessage<*>) {
    }

    private fun getBaiduAiPaintOrderDetail() {
        // Only a taskId that is present and empty stops here; a null taskId gives null from the
        // safe call, fails the == true check, and the request is still sent.
        if (itemData?.taskId?.isEmpty() == true) {
            ToastUtils.showTextWithDuration("taskId为空啦", 0)
            return
        }
        // Dismissed either in onNext or in showErrorToast, so each finished request closes the
        // dialog it opened.
        LoadingDialog.showLoading(this)
        val service = HttpClientManager.getRetrofitManager().create(BaiduAiPaintService::class.java)
        val reqvo = BaiduAiPaintGetImgReqVO(itemData?.taskId)
        // The LifecycleTransformers transformer is applied before subscribing, and the callbacks
        // below write to views directly.
        service.getImg(reqvo)
            .compose(LifecycleTransformers.ioToMainTransformer())
            .subscribe(object : BaseSubscriber<BaseVo<BaiduAiPaintGetImgResVO>>() {
                var detailAdapter: BaiduAiPaintDetailAdapter? = null

                @SuppressLint("NotifyDataSetChanged")
                override fun onNext(response: BaseVo<BaiduAiPaintGetImgResVO>) {
                    LoadingDialog.dismissLoading()
                    // There are three outcomes: no data at all, data carrying a non-blank
                    // error_msg, or a successful payload. Each error outcome shows mcvError and
                    // hides mcvErrorReulst, and success does the reverse.
                    if (response.data == null) {
                        binding.mcvError.visibility = View.VISIBLE
                        binding.mcvErrorReulst.visibility = View.GONE
                        binding.tvAiPaintReslutError1.setText("获取AI绘画的详情数据失败")
                    } else if (!response.data?.error_msg.isNullOrBlank()) {
                        binding.mcvError.visibility = View.VISIBLE
                        binding.mcvErrorReulst.visibility = View.GONE
                        binding.tvAiPaintReslutError1.setText("获取AI绘画的详情数据失败")
                        binding.tvAiPaintReslutError2.setText("错误码:${response.data?.error_code ?: ""}")
                        // A null error_code makes describeErrorCode return null, so error_msg is
                        // shown instead. Any non-null code yields text, so code 13 gives the QPS
                        // message and code 999 gives 未知状态 with error_msg unused.
                        val s =
                            describeErrorCode(response.data?.error_code)
                                ?: response.data?.error_msg
                        binding.tvAiPaintReslutError3.setText("错误信息:${s}")

                    } else {
                        binding.mcvError.visibility = View.GONE
                        binding.mcvErrorReulst.visibility = View.VISIBLE
                        val pData = response.data?.data
                        binding.tvAiPaintReslut1.setText("taskId: ${pData?.task_id ?: ""}")
                        binding.tvAiPaintReslut1.visibility = View.GONE
                        val s = describeTaskStatus(pData?.task_status)
                        binding.tvAiPaintReslut2.setText("任务状态: $s")
                        val s1 = describeTaskProgress(pData?.task_progress)
                        binding.tvAiPaintReslut3.setText("图片生成总进度: $s1")
                        val data = pData?.sub_task_result_list

                        // The heading is hidden only for a list that exists and is empty; a null
                        // list or a non-empty one shows it.
                        if (data != null && data.isEmpty()) {
                            binding.tvOrderTitle.visibility = View.GONE
                        } else {
                            binding.tvOrderTitle.visibility = View.VISIBLE
                        }

                        val linearLayoutManager =
                            LinearLayoutManager(binding.root.context)
                        binding.rv.layoutManager = linearLayoutManager
                        // A new adapter is created on each response, so a refresh replaces the
                        // previous list rather than merging into it.
                        val adapter = BaiduAiPaintDetailAdapter(data?.toMutableList())
                        binding.rv.adapter = adapter
                    }
                }

                // The super call keeps the base error toast, and the added line closes the loading
                // dialog, which onNext never reaches on failure.
                override fun showErrorToast(errorBody: BaseErrorVo) {
                    super.showErrorToast(errorBody)
                    LoadingDialog.dismissLoading()
                }
            })
    }


    companion object {
        /**
         * 任务状态
         */
        fun describeTaskStatus(status: String?): String = when (status) {
            "INIT" -> "初始化"
            "WAIT" -> "排队中"
            "RUNNING" -> "生成中"
            "SUCCESS" -> "成功"
            "FAILED" -> "失败"
            // A missing status renders as an empty string, while any unlisted status renders as
            // 未知状态.
            null -> ""
            else -> "未知状态"
        }

        /**
         * 作画接口进度
         */
        fun describeTaskProgress(progress: Int?): String = when (progress) {
            // 0 means not yet finished and 1 means finished; any other number is shown as 未知状态.
            0 -> "未处理完"
            1 -> "处理完成"
            null -> ""
            else -> "未知状态"
        }

        /**
         * 输出图片审核结论
         */
        fun describeApproveConclusion(status: String?): String = when (status) {
            "block" -> "输出图片违规"
            "pass" -> "输出图片未发现问题"
            "review" -> "输出图片疑似违规"
            // Mirrors describeTaskStatus: null gives an empty string and an unlisted value gives
            // 未知状态.
            null -> ""
            else -> "未知状态"
        }

        /**
         * 获取错误码详细信息
         */
        fun describeErrorCode(errorCode: Int?): String? {
            // Returns null only when errorCode is null; callers rely on that null to fall back to
            // their own message.
            return errorCode?.let {
                when (errorCode) {
                    4 -> "所有用户提交的 AI 作画总数超限制"
                    13 -> "单个用户使用提交请求接口的 QPS 超限,请稍后重试"
                    15 -> "单个用户使用 AI 作画的并发超限"
                    17 -> "日配额流量超限,请联系开发者"
                    18 -> "同时请求的人太多,QPS超限额,请稍后再试"
                    0 -> "正常"

                    216630 -> "服务器内部错误，请再次请求，如果持续出现此类错误，请通知开发者"
                    282000 -> "服务器内部错误，请再次请求，如果持续出现此类错误，请通知开发者"


                    282003 -> "缺少必要参数"
                    282004 -> "请求中包含敏感词、非法参数、字数超限，或上传违规参考图，请检查后重新尝试"
                    501 -> "文本黄反拦截"

                    216100 -> "参数不满足格式要求"
                    216201 -> "参考图不满足格式要求"
                    201 -> "模型生图失败"
                    else -> "未知状态"
                }
            }
        }

    }


    /**
     * Inflates the detail menu, which supplies the item whose title is checked in
     * onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_ai_paint_detail, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The refresh item is matched by its title text, not by its id, and it simply reruns the
        // request, which shows the loading dialog again and rebuilds the cards and list.
        if (item.title as String == "刷新") {
            getBaiduAiPaintOrderDetail()
        }
        return super.onOptionsItemSelected(item)
    }
}
