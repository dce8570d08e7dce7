/*
 * Renders a mixed home feed of HomeItem entries, each carrying a viewType and a JSON string.
 * getItemViewType reads each item's viewType, onCreateView maps that type to a view-binding class,
 * and onBindView casts the binding back to that same class. It then parses item.json through
 * JsonUtils with a type token: banner data feeds a BannerAdapter, and normal data fills a nested
 * two-column grid. Clicks in the grid are passed on by name to the listener set through
 * setOnChildItemClickListener.
 */
package com.talvatra.mesure.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import banner.BannerItem
import com.talvatra.lib.common.bean.NormalHomeBean
import com.talvatra.mesure.databinding.CardHomeFeedAdBannerBinding
import com.talvatra.mesure.databinding.CardHomeFeedNormalBinding
import com.ralverel.toolbox.adapter.BannerAdapter
import com.ralverel.toolbox.base.BaseAdapter
import com.ralverel.toolbox.databinding.CardHomeFeedBannerBinding
import com.ralverel.toolbox.databinding.ItemButtonBinding
import home.HomeItem
import home.HomeItemType
import app.json.JsonUtils

class HomeFragmentAdapter(data: ArrayList<HomeItem>?) : BaseAdapter<HomeItem>(data) {
    override fun onBindView(
        binding: ViewBinding?,
        item: HomeItem?,
        position: Int,
        viewType: Int,
        list: ArrayList<HomeItem>?
    ) {

        // Each cast below relies on onCreateView returning the matching binding class for this
        // viewType; a mismatch throws ClassCastException.
        if (viewType == HomeItemType.BANNER) {
            val bannerBean: List<BannerItem>? = JsonUtils.fromJson(
                item?.json, BannerListTypeToken().type
            )
            (binding as CardHomeFeedBannerBinding).banner.setAdapter(BannerAdapter())
                .create(bannerBean)
        } else if (viewType == HomeItemType.NORMAL) {
            // This shadows the binding parameter with its cast form.
            val binding = binding as CardHomeFeedNormalBinding
            val normalList =
                JsonUtils.fromJson<ArrayList<NormalHomeBean>>(
                    item?.json, NormalListTypeToken().type
                )


            // The span count of 2 lays the normal items out two per row.
            val layoutManager: RecyclerView.LayoutManager =
                GridLayoutManager(binding.root.context, 2)
            binding.rvCardHomeFeedNormal.layoutManager = layoutManager
            // A new inner adapter and layout manager are built on every bind, so a recycled row
            // takes on the new item's list.
            val adapter = NormalItemAdapter(normalList)
            // Only the bean's name is forwarded. The listener field is read when the click
            // happens, so it may be set after binding.
            adapter.setOnItemClickListener { view, bean, position -> onItemChildClickListener?.onChildItemClick(view, bean?.name) }
            binding.rvCardHomeFeedNormal.adapter = adapter
        } else if (viewType == HomeItemType.AD_BANNER) {
            val binding = binding as CardHomeFeedAdBannerBinding

        }

    }

    override fun getItemViewType(position: Int, itemData: HomeItem?): Int {
        // A null item falls back to type 1.
        return itemData?.viewType ?: 1
    }

    override fun onCreateView(
        parent: ViewGroup,
        viewType: Int
    ): Class<out ViewBinding> {


        // Any type matching none of the three constants gets ItemButtonBinding; keep this mapping
        // in step with the casts in onBindView.
        if (viewType == HomeItemType.BANNER) {
            return CardHomeFeedBannerBinding::class.java
        } else if (viewType == HomeItemType.NORMAL) {
            return CardHomeFeedNormalBinding::class.java
        } else if (viewType == HomeItemType.AD_BANNER) {
            return CardHomeFeedAdBannerBinding::class.java
        } else {
            return ItemButtonBinding::class.java
        }
    }

    /**
     * When this is null, clicks in the nested grid are ignored.
     */
    private var onItemChildClickListener: OnChildItemClickListener? = null


    fun setOnChildItemClickListener(listener: OnChildItemClickListener?) {

        this.onItemChildClickListener = listener
    }

    /**
     * Callback that receives the clicked view and the name of the clicked item.
     */
    interface OnChildItemClickListener {

        fun onChildItemClick(view: View?, data: String?)
    }
}
