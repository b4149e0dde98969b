/*
 * Lists floors by name with a radio button per row, and passes the floor of any row whose button
 * changes state to itemsSelct.
 */
package com.ralrizo.View.Adapter

import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import com.ralrizo.common.BaseRecyclerAdapter
import com.ralrizo.common.apiconfig.model.Store.Floor
import com.ralrizo.store.R

class FilterStoreByFloorsAdapter( val floorModelList: List<Floor>, layout: Int, val itemsSelct:(Floor)->Unit) :
    BaseRecyclerAdapter<Floor>(floorModelList, layout, null)  {
    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, postiton: Int) {
        super.onBindViewHolder(holder, postiton)
        get_arrayData().getOrNull(postiton)?.let {
            holder.itemView.findViewById<TextView>(R.id.row_filter_name_fllor).text = it.name

        }
    }
    override    fun setUpView(itemView: View?, holder: BaseRecyclerViewHolder) {
        super.setUpView(itemView, holder)
        // The listener is set once per holder and resolves the floor from adapterPosition when it
        // fires, because a recycled holder shows other rows over time.
        itemView?.let { it.findViewById<RadioButton>(R.id.row_filter_floor_radio)?.setOnCheckedChangeListener { buttonView, isChecked ->
            itemsSelct(get_arrayData()[holder.adapterPosition])
        } }
    }
}
