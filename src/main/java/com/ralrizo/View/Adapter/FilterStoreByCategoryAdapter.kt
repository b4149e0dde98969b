/*
 * Shows store categories as rows with an image and a name, and reports the picked category through
 * itemSelect. Rows are bound by position in onBindViewHolder, while setUpView wires each holder's
 * radio button once and looks up the category at event time.
 */
package com.ralrizo.View.Adapter

import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import com.ralrizo.common.BaseRecyclerAdapter
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Store.CategoryModel
import com.ralrizo.store.R

class FilterStoreByCategoryAdapter( categoryModels: List<CategoryModel>, layout: Int,val itemSelect:(CategoryModel)->Unit) :
    BaseRecyclerAdapter<CategoryModel>(categoryModels, layout, null) {
    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, postiton: Int) {
        super.onBindViewHolder(holder, postiton)
        // getOrNull skips binding when the position lies outside the data list instead of
        // throwing.
        get_arrayData().getOrNull(postiton)?.let {
            Common.instaces.loadImgageFromURL(
                holder.itemView.findViewById(R.id.row_filter_image),
                it.categoryImage,
                R.mipmap.icon_tatca_filter
            )
            holder.itemView.findViewById<TextView>(R.id.row_filter_name_category).text =
                it.categoryName
        }
    }

    override fun setUpView(itemView: View?, holder: BaseRecyclerViewHolder) {
        super.setUpView(itemView, holder)
        itemView?.let {
            it?.run {
                // isChecked is ignored, so itemSelect receives the row's category on every state
                // change of its radio button, unchecking included.
                it.findViewById<RadioButton>(R.id.row_filter_radio_chose)?.setOnCheckedChangeListener { buttonView, isChecked ->
                    itemSelect(get_arrayData()[holder.adapterPosition])
                }
            }

        }
    }
}
