/*
 * Shows selectable size options, rendering each ConsumeRuleUISelectSize as a width-by-height label
 * and mirroring its select flag in the row container's selected state. Every row uses one view
 * type, and this adapter only reads the flag, never changes it.
 */
package com.talvatra.commonlib.ai

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.talvatra.commonlib.ai.databinding.LayoutItemAiPaintSizeClickDescBinding
import com.talvatra.commonlib.ai.vo.ConsumeRuleUISelectSize
import com.talvatra.lib.common.adapter.BaseBindingAdapter

class AiPaintSizeDescClickAdapter(data: MutableList<ConsumeRuleUISelectSize>?) :
    BaseBindingAdapter<ConsumeRuleUISelectSize>(data) {

    override fun onCreateView(
        parent: ViewGroup,
        viewType: Int
    ): Class<out ViewBinding> {
        return LayoutItemAiPaintSizeClickDescBinding::class.java
    }

    override fun onBindView(
        holder: ViewBinding?,
        itemData: ConsumeRuleUISelectSize?,
        position: Int,
        viewType: Int,
        datas: MutableList<ConsumeRuleUISelectSize>?
    ) {
        val itemBinding = holder as LayoutItemAiPaintSizeClickDescBinding
        val size = itemData?.size
        // For example, width 1024 and height 768 give "1024x768"; a null item or size clears the
        // label.
        itemBinding.tvPlanName.text = if (size != null) "${size.width}x${size.height}" else null
        // A null item counts as not selected, so a recycled row loses any old highlight.
        itemBinding.csl.isSelected = itemData != null && itemData.select
    }

    override fun getItemViewType(position: Int, itemData: ConsumeRuleUISelectSize?): Int {
        return 1
    }



}
