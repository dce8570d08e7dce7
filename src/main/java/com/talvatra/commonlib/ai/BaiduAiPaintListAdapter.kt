/*
 * Binds one paint-task summary per row, mapping the numeric version and reference-image flags to
 * labels. Tapping a row serializes the whole item to JSON and opens AiPaintOrderDetailActivity
 * through the native jump route.
 */
package com.talvatra.commonlib.ai

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.talvatra.commonlib.ai.databinding.LayoutItemAiPaintListBinding
import com.talvatra.commonlib.ai.vo.GetBaiduAiPaintListResVO
import com.talvatra.lib.common.HHBJump
import com.talvatra.lib.common.adapter.BaseBindingAdapter
import app.json.toJson

class BaiduAiPaintListAdapter(data: MutableList<GetBaiduAiPaintListResVO>?) : BaseBindingAdapter<GetBaiduAiPaintListResVO>(data) {
    override fun getItemViewType(
        position: Int,
        itemData: GetBaiduAiPaintListResVO
    ): Int {
        return 1
    }

    override fun onBindView(
        binding: ViewBinding?,
        itemData: GetBaiduAiPaintListResVO,
        position: Int,
        viewType: Int,
        list: MutableList<GetBaiduAiPaintListResVO>?
    ) {
        val binding = binding as LayoutItemAiPaintListBinding
        binding.tvPlanName1.text = "提交任务ID: ${itemData.taskId}"
        binding.tvPlanName2.text = "生成图片大小: ${itemData.sizeMode}"
        binding.tvPlanName3.text = "文本描述词: ${itemData.prompt}"
        // Only 1 and 2 are mapped; any other value gives null, which the string template prints as
        // "null".
        val version = when(itemData.version){
            1->"V1"
            2->"V2"
            else -> null
        }
        binding.tvPlanName4.text = "API版本: $version"
        binding.tvPlanName5.text = "生成图片张数: ${itemData.imageNum}"
        // Here 1 means a reference image was uploaded and 2 means none; other values also print as
        // "null".
        val hasImg = when(itemData.hasImg){
            1->"有"
            2->"无"
            else -> null
        }
        binding.tvPlanName6.text = "是否上传参考图: $hasImg"
        binding.tvPlanName7.text = "参考图影响因子: ${itemData.changeDegree}"
        binding.tvPlanName8.text = "创建时间: ${itemData.createTime}"

        // The detail screen receives the full item as JSON under "key.task.id", not just the task
        // id, wrapped in a JSON map.
        binding.root.setOnClickListener {
            HHBJump.openAppJump(it.context, "native",
                "AiPaintOrderDetailActivity", null,
                mapOf("key.task.id" to itemData.toJson()).toJson()
            )
        }
    }

    override fun onCreateView(
        parent: ViewGroup,
        viewType: Int
    ): Class<out ViewBinding> {
        return LayoutItemAiPaintListBinding::class.java
    }

}
