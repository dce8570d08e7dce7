/*
 * Base RecyclerView adapter that leaves item view creation and binding to subclasses and sends
 * taps on any item view to an overridable onItemClick. The nested Holder caches child views by id,
 * so repeated getView calls for one id search the item view only once.
 */
package com.pingan.cardear.module.common.recyclerview

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

abstract class AbstractAdapter<T>(itemList: List<T>) : RecyclerView.Adapter<AbstractAdapter.Holder>() {

    var itemList: List<T> = itemList

    abstract fun createItemView(parent: ViewGroup, viewType: Int): View

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = createItemView(parent, viewType)
        val holder = Holder(view)
        holder.itemView.setOnClickListener {
            // The position is read at click time because holders are reused; NO_POSITION means the
            // item is gone or pending layout, so the tap is dropped.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onItemClick(it, adapterPosition)
            }
        }
        return holder
    }

    open fun onItemClick(view: View, position: Int) {

    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val views = SparseArray<View>()

        fun <T : View> getView(@IdRes viewId: Int): T {
            val view = views.get(viewId) ?: itemView.findViewById<View>(viewId)
                .apply { views.put(viewId, this) }
            return view as T
        }
    }
}
