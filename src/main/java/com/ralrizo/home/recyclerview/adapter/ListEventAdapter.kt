/*
 * Adapts a list of GetEventResult for a RecyclerView through BaseRecyclerAdapter. It passes the
 * list and row layout with null as the third argument. Binding and row setup defer to the base
 * class.
 */
package com.ralrizo.home.recyclerview.adapter

import android.view.View

import com.ralrizo.common.BaseRecyclerAdapter
import com.ralrizo.common.apiconfig.model.news.GetEventResult

class ListEventAdapter(
    var lstEvent: List<GetEventResult>,
    layout: Int,
    val itemsSelect : (GetEventResult)-> Unit
) : BaseRecyclerAdapter<GetEventResult>(lstEvent, layout,null) {

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, postiton: Int) {
        super.onBindViewHolder(holder, postiton)
        val getEvent = get_arrayData().getOrNull(postiton)
    }

    override fun setUpView(itemView: View?, holder: BaseRecyclerViewHolder) {
        super.setUpView(itemView, holder)
        holder.itemView.setOnClickListener {

        }
    }
}
