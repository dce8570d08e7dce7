/*
 * Scroll listener that passes each scroll-state change straight to the base class and adds no
 * behavior.
 */
package com.pingan.cardear.module.common.recyclerview

import androidx.recyclerview.widget.RecyclerView

class ImageScrollLoadListener: RecyclerView.OnScrollListener(){

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }
}
