/*
 * Scroll listener that calls loadMore when scrolling stops near the end of the list. On each idle
 * state it takes the last visible position from a linear or staggered-grid layout manager and
 * compares it with the item count, either within startOffset items of the end or, when startOffset
 * is -1, only at the true bottom. The caller sets isLoadingMore and canLoadMore to block repeat
 * requests, and checkLoadNext re-runs the test on the list seen at the last idle state.
 */
package com.pingan.cardear.module.common.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class LoadMoreScrollListener(private val startOffset: Int = 2,private val spanSize:Int) : RecyclerView.OnScrollListener() {
    var isLoadingMore: Boolean = false
    var canLoadMore: Boolean = true

    private var lastRecyclerView: RecyclerView? = null

    private val mSpanArray: IntArray

    init {
        // The staggered-grid lookup writes one last-visible position per span into this array.
        this.mSpanArray = IntArray(spanSize)
    }

    private fun isSlideToBottom(rv: RecyclerView): Boolean {

        // Bottom is reached when extent plus offset covers the full range.
        val verticalExtent = rv.computeVerticalScrollExtent()
        val verticalOffset = rv.computeVerticalScrollOffset()
        val maxScrollDistance = rv.computeVerticalScrollRange()
        return verticalExtent + verticalOffset >= maxScrollDistance
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

            lastRecyclerView = recyclerView
            // Stays -1 for layout managers other than linear or staggered grid.
            var lastVisibleItemPosition = -1
            if (recyclerView.layoutManager is LinearLayoutManager) {
                lastVisibleItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            } else if (recyclerView.layoutManager is StaggeredGridLayoutManager) {
                val layoutManager =
                    recyclerView.layoutManager as StaggeredGridLayoutManager
                layoutManager.findLastVisibleItemPositions(mSpanArray)
                // The largest position across all spans is taken as the last visible one.
                try {
                    lastVisibleItemPosition = mSpanArray.maxOrNull() ?: -1
                } catch (e: Exception) {
                }

            }
            val totalCount = recyclerView.layoutManager?.itemCount ?: 0
            // startOffset == -1 means: load only once the list is scrolled fully to the bottom
            val canLoad = if (startOffset == -1) {
                // The position test alone can pass while the last item is only partly shown, so
                // the scroll extent must also reach the full range.
                lastVisibleItemPosition >= totalCount - 1
                        && isSlideToBottom(recyclerView)
                        && !isLoadingMore
                        && canLoadMore
            } else {

                // Example: with startOffset 2 and 20 items, loading starts once position 18 is
                // visible.
                lastVisibleItemPosition >= 0
                        && lastVisibleItemPosition >= totalCount - startOffset
                        && !isLoadingMore
                        && canLoadMore
            }
            if (canLoad) {
                loadMore()
            }
        }
    }

    fun checkLoadNext() {
        // Needs an earlier idle scroll state, since lastRecyclerView is null until then and the !!
        // throws.
        onScrollStateChanged(lastRecyclerView!!, RecyclerView.SCROLL_STATE_IDLE)
    }

    abstract fun loadMore()
}
