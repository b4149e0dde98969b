/*
 * Lists redeemed code entries as rows of gift name and code; setUpView attaches the tap once per
 * row, and onBindViewHolder fills the row on each bind.
 */
package com.ms.tung.locationmap.View

import android.view.View
import android.widget.TextView
import com.ms.tung.locationmap.R
import com.ralrizo.common.BaseRecyclerAdapter
import com.ralrizo.common.apiconfig.model.Redeem.ContentRedeemHistory

/**
 * The member's redeemed ride codes, one row each (gift name and code); a tap hands the row's
 * code on.
 */
class GrabCodeAdapter(
    listCode: List<ContentRedeemHistory>,
    layout: Int,
    val itemClick: (ContentRedeemHistory) -> Unit
) : BaseRecyclerAdapter<ContentRedeemHistory>(listCode, layout, null) {
    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        // For a position past the end of the list, getOrNull leaves the row as it is, and a null
        // name or code shows as empty text.
        get_arrayData().getOrNull(position)?.let {
            holder.itemView.findViewById<TextView>(R.id.row_grab_code_name).text = it.itemName ?: ""
            holder.itemView.findViewById<TextView>(R.id.row_grab_code_code).text = it.redeemCode ?: ""
        }
    }

    override fun setUpView(itemView: View?, holder: BaseRecyclerViewHolder) {
        // The position is read when the tap happens, so a recycled row hands on the entry it shows
        // at that moment.
        holder.itemView.setOnClickListener { itemClick(get_arrayData()[holder.adapterPosition]) }
    }
}
