/*
 * Binds NormalHomeBean entries into a list with a single row type, LayoutItemNormalDataBinding.
 * Each row shows the bean's name and desc, then loads its drawable into ivIcon with Glide, showing
 * the launcher-foreground placeholder and cross-fading to the loaded image.
 */
package com.talvatra.mesure.adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.talvatra.lib.common.bean.NormalHomeBean
import com.talvatra.mesure.R
import com.talvatra.mesure.databinding.LayoutItemNormalDataBinding
import com.ralverel.toolbox.base.BaseAdapter

class NormalItemAdapter(data: ArrayList<NormalHomeBean>?) : BaseAdapter<NormalHomeBean>(data) {
    override fun onBindView(
        binding: ViewBinding?,
        bean: NormalHomeBean?,
        position: Int,
        viewType: Int,
        list: ArrayList<NormalHomeBean>?
    ) {
        // Safe only because onCreateView always returns this binding class.
        val itemBinding = binding as LayoutItemNormalDataBinding
        itemBinding.tv.text = bean?.name
        itemBinding.tvDesc.text = bean?.desc
        val request = Glide.with(itemBinding.root.context)
            .load(bean?.drawable)
            .placeholder(R.drawable.ic_launcher_foreground)
        // With cross-fade enabled, the placeholder fades out while the image fades in, instead of
        // staying under it.
        val crossFadeFactory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
        request.transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
            .into(itemBinding.ivIcon)
    }

    override fun getItemViewType(position: Int, itemData: NormalHomeBean?): Int {
        // A constant type means every row shares one layout.
        return 1
    }

    override fun onCreateView(
        parent: ViewGroup,
        viewType: Int
    ): Class<out ViewBinding> {
        return LayoutItemNormalDataBinding::class.java
    }
}
