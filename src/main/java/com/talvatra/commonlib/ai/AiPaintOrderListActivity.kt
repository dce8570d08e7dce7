/*
 * Shows a paged list of AI paint orders from a remote service inside a pull-to-refresh layout that
 * also loads more pages. initActivity wires the refresh and load-more listeners and starts with
 * autoRefresh, and every load goes through getBaiduAiPaintOrderList. That method tracks pageNum
 * and uses requestIng to block overlapping requests. A refresh replaces the adapter with the first
 * page, while load-more appends to it. After each non-empty page, ifNeedEnableLoadMore compares
 * the loaded count with the server total to decide whether paging continues.
 */
package com.talvatra.commonlib.ai

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.talvatra.commonlib.ai.databinding.ActivityAiPaintOrderListBinding
import com.talvatra.commonlib.ai.vo.GetBaiduAiPaintListReqVO
import com.talvatra.commonlib.ai.vo.GetBaiduAiPaintListResVO
import com.talvatra.lib.common.BaseBindingActivity
import com.talvatra.lib.common.ScreenUtils
import com.talvatra.lib.common.util.ToastUtils
import com.talvatra.lib.common.view.rv.SpacesItemDecoration
import com.pingan.cardealer.lib.net.vo.BaseErrorVo
import com.pingan.cardealer.lib.net.vo.BaseVo
import com.pingan.cardealer.lib.net.vo.PageVO
import com.pingan.crouter.annotation.CDestination
import event.EventMessage
import app.config3.HttpClientManager
import app.network2.BaseSubscriber
import app.network2.LifecycleTransformers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@CDestination(path = "/home/path/AiPaintOrderListActivity")
class AiPaintOrderListActivity : BaseBindingActivity<ActivityAiPaintOrderListBinding>() {

    /**
     * Replaced on every refresh that returns data, and null until the first such page arrives.
     */
    var adapter: BaiduAiPaintListAdapter? = null
    val TAG: String = "AiPaintOrderListActivity"
    /**
     * One-based index of the next page to request; reset to 1 on refresh and advanced only after a
     * non-empty page is shown.
     */
    var pageNum = 1
    /**
     * Set before a request and cleared in both onNext and showErrorToast, so refresh and load-more
     * never run at the same time.
     */
    var requestIng: Boolean = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdInfoEvent(eventBusInfo: EventMessage<*>) {
        // Only events of type 1 reload the list from page 1; other event types are ignored.
        if (eventBusInfo.type == 1) {
            getBaiduAiPaintOrderList(true)
        }
    }

    private fun getBaiduAiPaintOrderList(isRefresh: Boolean) {

        // A call made while a request is in flight is dropped, not queued.
        if (requestIng) {
            return
        }

        requestIng = true
        if (isRefresh) {
            pageNum = 1
        }
        // Built after the reset above so that a refresh always asks for page 1, with 10 as the
        // page size argument.
        val req = GetBaiduAiPaintListReqVO(10, pageNum, 0)

        HttpClientManager.getRetrofitManager()
            .create(BaiduAiPaintService::class.java)
            .getOrderList(req)
            .compose(LifecycleTransformers.ioToMainTransformer())
            .subscribe(object :
                BaseSubscriber<BaseVo<PageVO<GetBaiduAiPaintListResVO>>>() {
                @SuppressLint("NotifyDataSetChanged")
                override fun onNext(response: BaseVo<PageVO<GetBaiduAiPaintListResVO>>) {

                    // Cleared before any early return below, so the next request is never blocked.
                    requestIng = false
                    if (isRefresh) {
                        binding.srl.finishRefresh()
                    }

                    // A missing data body counts as a failure: a load-more is finished as
                    // unsuccessful and a toast is shown, while a refresh was already finished
                    // above.
                    if (response.data == null) {
                        run {
                            if (!isRefresh) {
                                binding.srl.finishLoadMore(false)
                            }
                        }
                        ToastUtils.showTextWithDuration("获取AI绘画的列表数据失败", 0)
                        return
                    }
                    val pageVO = response.data ?: return
                    val results = pageVO.results
                    // A null or empty page means there is no more data: load-more is finished and
                    // disabled, and pageNum is not advanced. On refresh the previous adapter stays
                    // in place.
                    if (results == null || results.isEmpty()) {
                        binding.srl.finishLoadMore(true)
                        binding.srl.setEnableLoadMore(false)
                    } else {
                        if (isRefresh) {
                            // On refresh the layout manager and a new adapter holding
                            // only this page are set again. The spacing item decoration is
                            // added to the RecyclerView only once.
                            val layoutManager = LinearLayoutManager(binding.root.context)
                            binding.rv.layoutManager = layoutManager
                            if (binding.rv.itemDecorationCount == 0) {
                                binding.rv.addItemDecoration(
                                    SpacesItemDecoration(
                                        ScreenUtils.dpToPx(this@AiPaintOrderListActivity, 1f).toInt(),
                                        ScreenUtils.dpToPx(binding.rv.context, 1f).toInt(),
                                    )
                                )
                            }
                            adapter = BaiduAiPaintListAdapter(results.toMutableList())
                            binding.rv.adapter = adapter
                        } else {
                            // If no adapter exists yet, nothing is appended, but pageNum still
                            // advances.
                            adapter?.addDataAll(results)
                        }
                        // Must run after the adapter is updated because it reads the adapter's
                        // current dataSize.
                        ifNeedEnableLoadMore(response)
                        pageNum++
                    }
                }

                // Clears the guard and finishes whichever indicator this request started; a failed
                // load-more is marked unsuccessful.
                override fun showErrorToast(errorBody: BaseErrorVo) {
                    super.showErrorToast(errorBody)
                    requestIng = false
                    if (isRefresh) {
                        binding.srl.finishRefresh()
                    } else {
                        binding.srl.finishLoadMore(false)
                    }
                }
            })
    }


    /**
     * 要不要继续分页
     */
    private fun ifNeedEnableLoadMore(response: BaseVo<PageVO<GetBaiduAiPaintListResVO>>) {
        // With three pages of 10 loaded (30 items) and a totalRecord of 30, paging is disabled;
        // with a total of 45 it stays enabled. A missing total counts as 0 and so also disables
        // paging.
        val dataSize = adapter?.dataSize ?: 0
        val totalRecord = response.data?.totalRecord ?: 0
        if (dataSize >= totalRecord) {
            binding.srl.finishLoadMore(true)
            binding.srl.setEnableLoadMore(false)
        } else {
            binding.srl.finishLoadMore(true)
        }
    }

    override fun initActivity(savedInstanceState: Bundle?) {
        // Places the toolbar under a transparent status bar; whether status-bar text and
        // navigation icons are dark depends on the uiMode check.
        ImmersionBar.with(this)
            .titleBar(binding.toolbar)
            .statusBarColor(android.R.color.transparent)
            .navigationBarColor(R.color.md_theme_background)
            .statusBarDarkFont(resources.configuration.uiMode != 33)
            .navigationBarDarkIcon(resources.configuration.uiMode != 33)
            .init()

        setSupportActionBar(binding.toolbar)


        binding.ctl.title = "AI绘画列表"
        binding.ctl.subtitle = "点击查看详情"
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        binding.srl.setOnLoadMoreListener {
            Log.d(TAG, "initActivity: setOnLoadMoreListener")
            getBaiduAiPaintOrderList(false)
        }
        binding.srl.setOnRefreshListener {
            // Load-more is turned back on first because reaching the last page disables it.
            binding.srl.setEnableLoadMore(true)
            getBaiduAiPaintOrderList(true)
        }
        // Starts the first load through the refresh listener above.
        binding.srl.autoRefresh()
    }


}
