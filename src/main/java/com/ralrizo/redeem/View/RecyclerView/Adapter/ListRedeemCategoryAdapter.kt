package com.ralrizo.redeem.View.RecyclerView.Adapter

import android.view.View
import android.widget.TextView
import com.ralrizo.common.BaseRecyclerAdapter
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Redeem.ItemRedeem

class ListRedeemCategoryAdapter(
    lstItemRedeem: List<ItemRedeem>,
    layout: Int,
    val itemsSelect: (ItemRedeem) -> Unit, val loadMore: () -> Unit
) :
    BaseRecyclerAdapter<ItemRedeem>(lstItemRedeem, layout, null) {


    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, postiton: Int) {
        super.onBindViewHolder(holder, postiton)
        val item = _arrayData.getOrNull(postiton)
        item?.let {
            Common.instaces.loadImgageFromURL(
                holder.itemView.findViewById(com.ralrizo.redeem.R.id.items_category_redeem_logo),
                it.outletImage,
                com.ralrizo.redeem.R.mipmap.default_logo
            )
            Common.instaces.loadImgageFromURL(
                holder.itemView.findViewById(com.ralrizo.redeem.R.id.items_category_redeem_background),
                it.image?.thumbPath ?: "",
                com.ralrizo.redeem.R.mipmap.default_logo
            )
            holder.itemView.findViewById<TextView>(com.ralrizo.redeem.R.id.items_category_redeem_StoreName).text = it.outletName ?: ""
            // The label is fixed in code here, unlike ListGiftAdapter, which reads R.string.Point.
            holder.itemView.findViewById<TextView>(com.ralrizo.redeem.R.id.items_category_redeem_point).text = "${it.points} điểm"
            holder.itemView.findViewById<TextView>(com.ralrizo.redeem.R.id.items_category_redeem_name_Redemm).text = it.itemName ?: ""
            // Request the next page when binding one of the last items of a long list
            if(_arrayData.size > 15){
                // With 20 items, binding positions 16 to 19 calls loadMore. Lists of 15 or fewer
                // never request more. Every bind in that range fires again, so loadMore must
                // tolerate repeated calls while a page loads.
                if(postiton > _arrayData.size - 5){
                    loadMore()
                }
            }
        }

    }

    override fun setUpView(itemView: View, holder: BaseRecyclerViewHolder) {
        super.setUpView(itemView, holder)
        // The listener is set once per holder and looks up the item when clicked; a row being
        // updated or removed has no item, and its tap does nothing.
        holder.itemView.setOnClickListener {
            itemsSelect(_arrayData.getOrNull(holder.adapterPosition) ?: return@setOnClickListener)
        }
    }


}
