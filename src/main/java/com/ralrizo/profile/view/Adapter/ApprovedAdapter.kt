/*
 * Binds approved Transaction records into RecyclerView rows through BaseRecyclerAdapter. Each row
 * gets date, bill, outlet, point, reviewer and price labels, plus a bill image loaded by Common.
 * Two lazily built formatters are shared by every row of one adapter instance. Binding a position
 * near the tail of a long list calls the loadMore callback, so the caller can append the next page
 * as the user scrolls. During setup, a button in each row is wired to show or hide a detail
 * section, and the row's root layout is handed to LangugageMangager.
 */
package com.ralrizo.profile.view.Adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralrizo.common.BaseRecyclerAdapter
import com.ralrizo.common.Common
import com.ralrizo.common.LangugageMangager
import com.ralrizo.common.apiconfig.model.Transaction.Transaction
import com.ralrizo.profile.R
import java.text.DecimalFormat
import java.text.SimpleDateFormat

class ApprovedAdapter(val transitions: List<Transaction>, layout:Int, val loadMore : () -> Unit) : BaseRecyclerAdapter<Transaction>(transitions, layout, null){

    /**
     * Built on the first bind and reused for every row of this adapter; the pattern prints 24-hour
     * time before day/month/year.
     */
    private val simpleDateFormat by lazy{
        SimpleDateFormat("HH:mm dd/MM/yyyy")
    }

    private val formater by lazy{
        // Groups thousands, so 1234567 becomes 1,234,567 where the default locale groups with
        // commas; fraction digits are rounded away because the pattern has none.
        DecimalFormat("#,###")
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, postiton: Int) {
        super.onBindViewHolder(holder, postiton)
        // getOrNull turns an out-of-range position into null, and the null-safe apply then skips
        // all binding below for that row.
        val data = _arrayData.getOrNull(postiton)
        data?.apply {
            val reviewDate = data.reviewDate
            // Each date label is cleared, then set only when its date is non-null.
            holder.itemView.findViewById<TextView>(R.id.tvApprovedDate).text = ""
            holder.itemView.findViewById<TextView>(R.id.tvBillDate).text = ""
            holder.itemView.findViewById<TextView>(R.id.tvSubmitDate).text = ""
            if(reviewDate != null){
                with(holder.itemView.findViewById<TextView>(R.id.tvApprovedDate)){
                    text = simpleDateFormat.format(reviewDate) ?: ""
                }
            }
            val billDateTimeA = data.billDateTimeA
            if(billDateTimeA != null){
                with(holder.itemView.findViewById<TextView>(R.id.tvBillDate)){
                    text = simpleDateFormat.format(billDateTimeA)
                }
            }
            val uploadImageDateTime = data.uploadImageDateTime
            if(uploadImageDateTime != null){
                with(holder.itemView.findViewById<TextView>(R.id.tvSubmitDate)){
                    text = simpleDateFormat.format(uploadImageDateTime)
                }
            }
            with(holder.itemView.findViewById<TextView>(R.id.tvBillId)){
                text = data.billNumber ?: ""
            }
            with(holder.itemView.findViewById<TextView>(R.id.tvTitle)){
                text = data.outletName ?: ""
            }
            with(holder.itemView.findViewById<TextView>(R.id.tvAddress)){
                text = "${data.floorName} ${data.outletAdress}"
            }
            with(holder.itemView.findViewById<TextView>(R.id.tvPoint)){
                // The point gain and the bill total both go through the shared formatter, with
                // their prefix or suffix added as plain text.
                text = "+  ${formater.format(data.pointGain)}"
            }
            with(holder.itemView.findViewById<TextView>(R.id.tvReviewBy)){
                text = data.reviewBy ?: ""
            }
            with(holder.itemView.findViewById<TextView>(R.id.tvPrice)){
                text = "${formater.format(data.billTotal )}đ"
            }
            with(holder.itemView.findViewById<ImageView>(R.id.ivBill)){
                Common.instaces.loadImageFromURlSalle(this, data.imageFileName, R.mipmap.bg_account)
            }
            // Request the next page when the list is nearly scrolled to its end
            if(_arrayData.size > 15 && postiton > _arrayData.size -5){
                // With 20 items, positions 16 to 19 pass the check. Lists of 15 or fewer never
                // trigger it. Each bind of a qualifying position calls loadMore again.
                loadMore()
            }
        }
    }

    override fun setUpView(itemView: View?, holder: BaseRecyclerViewHolder) {
        super.setUpView(itemView, holder)
        // INVISIBLE and GONE both count as collapsed. A click on a collapsed row shows the detail
        // layout and swaps the button text; otherwise the layout is hidden with GONE and the other
        // text is restored.
        holder.itemView.findViewById<TextView>(R.id.tvExpend).setOnClickListener {
            if(itemView?.findViewById<LinearLayout>(R.id.layoutDetail)?.visibility == View.INVISIBLE ||
                    itemView?.findViewById<LinearLayout>(R.id.layoutDetail)?.visibility == View.GONE ){
                itemView?.findViewById<LinearLayout>(R.id.layoutDetail)?.visibility = View.VISIBLE
                itemView?.findViewById<TextView>(R.id.tvExpend)?.text = "Ẩn chi tiết"
            } else {
                itemView?.findViewById<LinearLayout>(R.id.layoutDetail)?.visibility = View.GONE
                itemView?.findViewById<TextView>(R.id.tvExpend)?.text = "Xem chi tiết"
            }
        }
        itemView?.findViewById<LinearLayout>(R.id.approved_items)?.run{
            // The row's root layout and its tag, converted to a string, are passed to the shared
            // LangugageMangager instance.
            LangugageMangager.getInstance().translateLanguage(this, tag.toString())
        }
    }
}
