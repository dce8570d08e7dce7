/*
 * Renders each sub-task of an AI paint result as a card showing its order, status, progress and
 * error text, and a nested vertical list of its final images. The status, progress and error texts
 * come from AiPaintOrderDetailActivity's describe helpers, and a null error description becomes an
 * empty string. Each bind gives the nested RecyclerView a new layout manager and item adapter.
 */
package com.talvatra.commonlib.ai

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.talvatra.commonlib.ai.databinding.LayoutItemAiPaintDetailBinding
import com.talvatra.commonlib.ai.vo.BaiduProxyAiPaintGetImgSubTaskResultItemData
import com.talvatra.lib.common.adapter.BaseBindingAdapter

class BaiduAiPaintDetailAdapter(data: MutableList<BaiduProxyAiPaintGetImgSubTaskResultItemData>?) :
    BaseBindingAdapter<BaiduProxyAiPaintGetImgSubTaskResultItemData>(data) {

    var adapter: BaiduAiPaintDetailItemAdapter? = null

    override fun onCreateView(
        parent: ViewGroup,
        viewType: Int
    ): Class<out ViewBinding> {
        return LayoutItemAiPaintDetailBinding::class.java
    }

    override fun onBindView(
        binding: ViewBinding?,
        data: BaiduProxyAiPaintGetImgSubTaskResultItemData,
        position: Int,
        viewType: Int,
        datas: MutableList<BaiduProxyAiPaintGetImgSubTaskResultItemData>?
    ) {
        // Smart cast: after this line, binding is used as LayoutItemAiPaintDetailBinding, and any
        // other binding type throws ClassCastException.
        binding as LayoutItemAiPaintDetailBinding
        // The position is zero-based, so the first row shows sub-task 1.
        binding.tvSubTaskOrder.text = "子任务: ${position + 1}"
        val metaStatus = AiPaintOrderDetailActivity.describeTaskStatus(data.sub_task_status)
        binding.tvPlanName1.text = "单风格图片状态: $metaStatus"

        val metaProgress = AiPaintOrderDetailActivity.describeTaskProgress(data.sub_task_progress)
        binding.tvPlanName2.text = "单任务图片生成进度: $metaProgress"
        val metaError = AiPaintOrderDetailActivity.describeErrorCode(data.sub_task_error_code) ?: ""
        binding.tvPlanName3.text = "单风格任务错误信息: $metaError"

        val finalImageList = data.final_image_list
        // Only a non-null image list rebinds the nested list; when it is null, the nested
        // RecyclerView keeps whatever it held before.
        if (finalImageList != null) {
            finalImageList.isEmpty()
            val layoutManager = LinearLayoutManager(binding.root.context)
            binding.rv.layoutManager = layoutManager

            // a fresh item adapter per bind; the adapter property is left unchanged
            val itemAdapter = BaiduAiPaintDetailItemAdapter(finalImageList.toMutableList())
            binding.rv.adapter = itemAdapter
        }
    }

    override fun getItemViewType(
        position: Int,
        data: BaiduProxyAiPaintGetImgSubTaskResultItemData
    ): Int {
        return 1
    }


}
