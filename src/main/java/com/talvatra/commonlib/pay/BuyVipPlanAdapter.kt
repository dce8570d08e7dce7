/*
 * Binds each membership plan to one card in the grid: its name, prices, discount, bonus energy
 * points and selected state. Prices arrive as integer cents and are formatted with BigDecimal
 * using round-down, so a value like 1999 shows as 19.99. All items share a single layout type. The
 * selected highlight comes from the item's select flag, which BuyVipActivity sets before calling
 * notifyDataSetChanged.
 */
package com.talvatra.commonlib.pay

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.talvatra.commonlib.pay.databinding.LayoutItemBuyVipBinding
import com.talvatra.commonlib.pay.vo.VipPayPlanResVO
import com.talvatra.lib.common.adapter.BaseBindingAdapter
import java.math.BigDecimal

class BuyVipPlanAdapter(data: List<VipPayPlanResVO>?): BaseBindingAdapter<VipPayPlanResVO>(data) {
    override fun onCreateView(parent:ViewGroup,viewType: Int,): Class<out ViewBinding> {
        return LayoutItemBuyVipBinding::class.java
    }

    override fun getItemViewType(position: Int, itemData: VipPayPlanResVO?): Int {
        return 1
    }


    override fun onBindView(
        viewBinding: ViewBinding?,
        itemData: VipPayPlanResVO?,
        position: Int,
        viewType: Int,
        payloads: List<VipPayPlanResVO>?
    ) {
        // Every item uses LayoutItemBuyVipBinding, so this cast matches onCreateView.
        val binding = (viewBinding as LayoutItemBuyVipBinding)
        binding.csl.isSelected = itemData?.select == true
        binding.tvPlanName.text = itemData?.planName
        val origin = itemData?.planPriceOrigin
        val now = itemData?.planPriceNow
        if(origin != null){
            // Divides cents by 100 at two decimals, rounding down; 2999 becomes 29.99.
            val originPrice = BigDecimal(origin.toInt()).divide(BigDecimal(100),2, BigDecimal.ROUND_DOWN)
            binding.tvOriginPrice.text = "原价: ¥$originPrice"
        }
        if(now != null){
            val price = BigDecimal(now.toInt()).divide(BigDecimal(100),2, BigDecimal.ROUND_DOWN)
            binding.tvPriceNow.text = "现价: ¥$price"
        }
        if(now != null && origin != null){
            // Ratio to two decimals, times ten, one decimal: now 1999 and origin 2999 give 0.66
            // and then 6.6折.
            val discount = BigDecimal(now.toInt())
                .divide(BigDecimal(origin.toInt()),2,BigDecimal.ROUND_DOWN)
                .multiply(BigDecimal(10))
                .setScale(1, BigDecimal.ROUND_DOWN)
            binding.tvPriceDiscount.text = "折扣: ${discount}折"
        }
        val sendEnergyPoint = itemData?.sendEnergyPoint
        // Zero and null both hide the bonus line, so only a positive or negative count is shown.
        if(sendEnergyPoint != null){
            if(sendEnergyPoint != 0){
                binding.tvEnergySend.visibility = View.VISIBLE
                binding.tvEnergySend.text = "送能量: ${sendEnergyPoint}点"
            }else{
                binding.tvEnergySend.visibility = View.GONE
            }
        }else{
            binding.tvEnergySend.visibility = View.GONE
        }

    }

}
