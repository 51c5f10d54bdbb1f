/*
 * Base list adapter that owns its item list, inflates one row layout per holder and leaves filling
 * each row to bind.
 */
package com.bellerio.common.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T>(private val layoutRes: Int) : RecyclerView.Adapter<BaseAdapter.Holder>() {

    private val items = mutableListOf<T>()

    /**
     * Returns the live list, not a copy, so callers that change it must notify the adapter
     * themselves.
     */
    fun getItems(): MutableList<T> = items

    fun addItems(list: List<T>) {
        items.addAll(list)
        // Rebinds every row; appending 5 rows to 20 redraws all 25.
        notifyDataSetChanged()
    }

    abstract fun bind(view: View, item: T, position: Int)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = bind(holder.itemView, items[position], position)

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
