/*
 * Binds a ConsumeRuleUI entry into a title-style row with three text lines, hiding a line only
 * when its string is present but empty. The logic matches ConsumeRuleDescAdapter and differs only
 * in the layout binding it inflates.
 */
package com.talvatra.commonlib.ai

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.talvatra.commonlib.ai.databinding.LayoutItemComsumeRuleTitleBinding
import com.talvatra.commonlib.ai.vo.ConsumeRuleUI
import com.talvatra.lib.common.adapter.BaseBindingAdapter

class ConsumeRuleTitleAdapter(data: MutableList<ConsumeRuleUI>?) :
    BaseBindingAdapter<ConsumeRuleUI>(data) {
    override fun getItemViewType(position: Int, itemData: ConsumeRuleUI?): Int {
        return 1
    }

    override fun onBindView(
        binding: ViewBinding?,
        planState: ConsumeRuleUI?,
        position: Int,
        viewType: Int,
        list: MutableList<ConsumeRuleUI>?
    ){
        // Safe to cast because onCreateView always supplies this binding class.
        val binding = binding as LayoutItemComsumeRuleTitleBinding

        // A null item or null text fails the `== true` test, so the line stays visible with null
        // text; only "" hides it.
        if (planState?.descOne?.isEmpty() == true) {
            binding.tvPlanName1.visibility = View.GONE
        } else {
            // Setting VISIBLE again undoes a GONE left on a recycled row.
            binding.tvPlanName1.visibility = View.VISIBLE
            binding.tvPlanName1.text = planState?.descOne
        }
        if (planState?.descTwo?.isEmpty() == true) {
            binding.tvPlanName2.visibility = View.GONE
        } else {
            binding.tvPlanName2.visibility = View.VISIBLE
            binding.tvPlanName2.text = planState?.descTwo
        }
        if (planState?.descThree?.isEmpty() == true) {
            binding.tvPlanName3.visibility = View.GONE
        } else {
            binding.tvPlanName3.visibility = View.VISIBLE
            binding.tvPlanName3.text = planState?.descThree
        }
    }

    override fun onCreateView(
        parent: ViewGroup,
        viewType: Int
    ): Class<out ViewBinding> {
        return LayoutItemComsumeRuleTitleBinding::class.java
    }
}
