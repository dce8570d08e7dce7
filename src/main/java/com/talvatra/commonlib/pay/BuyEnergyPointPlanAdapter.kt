/*
 * Binds each purchase plan to the item layout through a single view type. Each row shows the
 * select flag as its selected state, the plan name, both prices divided by 100 to two decimals,
 * and the current price as a share of the original, shown in the "折" format.
 */
package com.talvatra.commonlib.pay

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.talvatra.commonlib.pay.databinding.LayoutItemBuyEnergyBinding
import com.talvatra.commonlib.pay.vo.EnergyPointPayPlanResVO
import com.talvatra.lib.common.adapter.BaseBindingAdapter
import java.math.BigDecimal

class BuyEnergyPointPlanAdapter(mData: List<EnergyPointPayPlanResVO>?) :
    BaseBindingAdapter<EnergyPointPayPlanResVO?>(mData) {

    /**
     * Every row returns the same constant, so all rows share one layout.
     */
    override fun getItemViewType(position: Int, itemData: EnergyPointPayPlanResVO?): Int {
        return 1
    }

    override fun onBindView(
        binding: ViewBinding?,
        vo: EnergyPointPayPlanResVO?,
        position: Int,
        payload: Int,
        payloads: MutableList<EnergyPointPayPlanResVO?>?
    ) {
        binding as LayoutItemBuyEnergyBinding
        // The select flag is set by the activity's click handler, and this line mirrors it into
        // the view's selected state.
        binding.csl.isSelected = vo?.select == true
        binding.tvPlanName.text = vo?.planName
        vo?.planPriceOrigin?.apply {
            // Truncates instead of rounding, so 1999 shows as ¥19.99 and 19999 as ¥199.99.
            BigDecimal(this).divide(BigDecimal(100), 2, BigDecimal.ROUND_DOWN)
                .let { binding.tvOriginPrice.text = "原价: ¥$it" }
        }
        vo?.planPriceNow?.apply {
            BigDecimal(this).divide(BigDecimal(100), 2, BigDecimal.ROUND_DOWN)
                .let { binding.tvPriceNow.text = "现价: ¥$it" }
        }
        // The ratio is truncated to two decimals before it is multiplied by 10. For example, 666
        // over 1000 gives 0.66, shown as "6.6折". The original price must be non-zero, because
        // BigDecimal.divide throws ArithmeticException on zero.
        vo?.planPriceNow?.let { now ->
            vo.planPriceOrigin?.let { origin ->
                BigDecimal(now).divide(BigDecimal(origin), 2, BigDecimal.ROUND_DOWN).multiply(BigDecimal(10))
                    .setScale(1, BigDecimal.ROUND_DOWN)
                    .let { binding.tvPriceDiscount.text = "折扣: ${it}折" }
            }
        }
    }

    /**
     * Returns the binding class for the single view type; onBindView casts its binding to this
     * same class.
     */
    override fun onCreateView(parent: ViewGroup, viewType: Int): Class<out ViewBinding> {
        return LayoutItemBuyEnergyBinding::class.java
    }
}
