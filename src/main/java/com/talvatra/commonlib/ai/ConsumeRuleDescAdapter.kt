/*
 * Binds a ConsumeRuleUI entry into a row of up to three description lines. Each line is hidden
 * only when its string is present but empty, and is otherwise shown with that text. The logic
 * matches ConsumeRuleTitleAdapter and differs only in layout binding.
 */
package com.talvatra.commonlib.ai

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.talvatra.commonlib.ai.databinding.LayoutItemComsumeRuleTitleDescBinding
import com.talvatra.commonlib.ai.vo.ConsumeRuleUI
import com.talvatra.lib.common.adapter.BaseBindingAdapter

class ConsumeRuleDescAdapter(data: MutableList<ConsumeRuleUI>?) :
    BaseBindingAdapter<ConsumeRuleUI>(data) {
    /**
     * One view type, so every row inflates the layout returned by onCreateView.
     */
    override fun getItemViewType(position: Int, itemData: ConsumeRuleUI?): Int {
        return 1
    }

    override fun onBindView(
        binding: ViewBinding?,
        planState: ConsumeRuleUI?,
        position: Int,
        viewType: Int,
        list: MutableList<ConsumeRuleUI>?
    ) {
        val binding = binding as LayoutItemComsumeRuleTitleDescBinding

        // The `== true` check only hides a line whose text is non-null and empty; a null item or
        // null descOne keeps the view visible and sets its text to null.
        if (planState?.descOne?.isEmpty() == true) {
            binding.tvPlanName1.visibility = View.GONE
        } else {
            binding.tvPlanName1.visibility = View.VISIBLE
            // Visibility is reset on every bind because recycled rows may carry GONE from an
            // earlier item.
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
        return LayoutItemComsumeRuleTitleDescBinding::class.java
    }
}
