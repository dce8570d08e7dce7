/*
 * View holder that finds each child view by id once, caches it in a sparse array and returns it
 * cast to the requested type.
 */
package com.pingan.cardear.module.common.recyclerview

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class SparseArrayViewHolder(
    val convertView: View
) : RecyclerView.ViewHolder(convertView) {

    private var mViews: SparseArray<View>? = SparseArray()

    fun <T : View> getView(paramInt: Int): T {
        val view = mViews!![paramInt] ?: convertView.findViewById<View>(paramInt)
            .apply { mViews!!.put(paramInt, this) }

        return view as T
    }
}
