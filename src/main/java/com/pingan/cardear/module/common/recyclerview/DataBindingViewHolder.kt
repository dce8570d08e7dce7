/*
 * Holder that keeps a data binding and caches child views of its root.
 */
package com.pingan.cardear.module.common.recyclerview

import androidx.databinding.ViewDataBinding

class DataBindingViewHolder(
    val binding: ViewDataBinding
) : SparseArrayViewHolder(binding.root) {
}
