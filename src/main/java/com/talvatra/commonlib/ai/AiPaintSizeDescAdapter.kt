/*
 * Binds a list of ConsumeRuleUI items into rows that each show the item's descOne text, and every
 * row uses the same view type.
 */
package com.talvatra.commonlib.ai

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.talvatra.commonlib.ai.databinding.LayoutItemAiPaintSizeDescBinding
import com.talvatra.commonlib.ai.vo.ConsumeRuleUI
import com.talvatra.lib.common.adapter.BaseBindingAdapter

class AiPaintSizeDescAdapter(data: MutableList<ConsumeRuleUI>?) :
    BaseBindingAdapter<ConsumeRuleUI>(data) {

    override fun onCreateView(
        parent: ViewGroup,
        viewType: Int
    ): Class<out ViewBinding> {
        return LayoutItemAiPaintSizeDescBinding::class.java
    }

    /**
     * The cast relies on onCreateView's layout binding, and a null item clears the text so that a
     * recycled row does not keep its old label.
     */
    override fun onBindView(
        holder: ViewBinding?,
        itemData: ConsumeRuleUI?,
        position: Int,
        viewType: Int,
        datas: MutableList<ConsumeRuleUI>?
    ) {
        (holder as LayoutItemAiPaintSizeDescBinding).tvPlanName.text = itemData?.descOne
    }

    override fun getItemViewType(position: Int, itemData: ConsumeRuleUI?): Int {
        return 1
    }



}
