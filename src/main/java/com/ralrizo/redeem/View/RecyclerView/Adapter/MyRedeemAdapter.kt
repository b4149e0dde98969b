/*
 * Binds redeem-history rows in a RecyclerView. Each bound position reads its ContentRedeemHistory
 * from the base adapter's _arrayData and fills in the status, item name, validity date and outlet
 * logo. The status string decides how the time and status texts look. Binding also drives paging:
 * near the end of a long list it calls the loadMore callback supplied by the owner. Taps go
 * through a listener set once per holder in setUpView, which hands the tapped item to itemSelect.
 */
package com.ralrizo.redeem.View.RecyclerView.Adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralrizo.common.BaseRecyclerAdapter
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Redeem.ContentRedeemHistory
import com.ralrizo.redeem.R

class MyRedeemAdapter(
    listRedeem: MutableList<ContentRedeemHistory>,
    layout: Int,
    val itemSelect: (ContentRedeemHistory) -> Unit,
    val loadMore: () -> Unit
) : BaseRecyclerAdapter<ContentRedeemHistory>(listRedeem, layout, null) {

    override fun onBindViewHolder(
        holder: BaseRecyclerViewHolder,
        postiton: Int
    ) {
        // The base binding runs first, and the lines below then overwrite this row's views.
        super.onBindViewHolder(holder, postiton)

        // getOrNull means a position outside the data skips all the item-specific binding below.
        val redeem = _arrayData.getOrNull(postiton)
        redeem?.let {
            // Matching is exact and case-sensitive against the three status strings.
            when (it.status) {
                "Pending" -> {
                    holder.itemView.findViewById<TextView>(R.id.my_redeem_time).text = it.expireMessage
                    // This must be set back to VISIBLE because a recycled holder may come from an
                    // Expired or Taked row that hid it.
                    holder.itemView.findViewById<TextView>(R.id.my_redeem_time).visibility = View.VISIBLE

                    holder.itemView.findViewById<TextView>(R.id.my_redeem_status).text = it.messageStatus
                    holder.itemView.findViewById<TextView>(R.id.my_redeem_status).setTextColor(Color.parseColor("#4a90e2"))
                }
                "Expired" -> {
                    // INVISIBLE hides the time but keeps its space in the layout, unlike GONE.
                    holder.itemView.findViewById<TextView>(R.id.my_redeem_time).visibility = View.INVISIBLE

                    holder.itemView.findViewById<TextView>(R.id.my_redeem_status).text = it.messageStatus
                    holder.itemView.findViewById<TextView>(R.id.my_redeem_status).setTextColor(Color.parseColor("#80000000"))
                }
                "Taked" -> {
                    holder.itemView.findViewById<TextView>(R.id.my_redeem_time).visibility = View.INVISIBLE

                    holder.itemView.findViewById<TextView>(R.id.my_redeem_status).text = it.messageStatus
                    holder.itemView.findViewById<TextView>(R.id.my_redeem_status).setTextColor(Color.parseColor("#1bb934"))
                }
            }

            holder.itemView.findViewById<TextView>(R.id.my_redeem_Name_Redeem).text = it.itemName

            val date = Common.instaces.convertDateTimeToString(it.toDate)
            // Only the exact value "VN" selects the Vietnamese text; any other language value gets
            // the English one.
            if(Common.instaces.language == "VN"){
                holder.itemView.findViewById<TextView>(R.id.my_redeem_ToDate).text = "Có hiệu lực đến ngày ${date}"
            }else{
                holder.itemView.findViewById<TextView>(R.id.my_redeem_ToDate).text = "Valid day to $date"
            }


            // Loads outletImage into the logo view, with R.mipmap.default_logo passed as the third
            // argument.
            Common.instaces.loadImgageFromURL(
                holder.itemView.findViewById<ImageView>(R.id.my_redeem_Logo),
                it.outletImage,
                R.mipmap.default_logo
            )
            // Request the next page when a long list is scrolled near its end
            if (_arrayData.size > 16 && postiton >= _arrayData.size - 4) {
                // With 20 rows, binding each of positions 16 to 19 calls loadMore; lists of 16
                // rows or fewer never call it.
                loadMore()
            }
        }
    }

    override fun setUpView(itemView: View?, holder: BaseRecyclerViewHolder) {
        super.setUpView(itemView, holder)
        // The listener is attached once per holder. It reads adapterPosition at click time, so it
        // follows whatever row the holder is bound to; a row being updated, removed or cleared
        // has no item, and its tap does nothing.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                itemSelect(_arrayData.getOrNull(holder.adapterPosition) ?: return)
            }
        })
    }
}
