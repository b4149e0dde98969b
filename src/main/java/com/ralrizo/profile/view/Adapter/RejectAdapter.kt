/*
 * Shows transaction records in recycler rows and asks for more data when the user nears the end of
 * the list. onBindViewHolder fills each row from the Transaction at its position. It formats dates
 * and the bill total with lazily built formatters that every row shares. When the list is long
 * enough, it also calls loadmore. setUpView wires each row's details toggle and hands the row
 * layout to LangugageMangager. The list given to the constructor is passed to BaseRecyclerAdapter
 * and read back through get_arrayData.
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

class RejectAdapter(
	val transactions: MutableList<Transaction>, layout: Int,
	val loadmore: () -> Unit
) : BaseRecyclerAdapter<Transaction>(
	transactions, layout, null
) {
	
	/**
	 * The pattern puts 24-hour time before day/month/year; the formatter is built on first use and
	 * reused for every row.
	 */
	private val simpleDateFormat by lazy { SimpleDateFormat("HH:mm dd/MM/yyyy") }
	/**
	 * The pattern groups thousands with no decimals, so 1500000 becomes 1,500,000 under a
	 * comma-separator locale before đ is appended.
	 */
	private val formater by lazy { DecimalFormat("#,###") }
	
	override fun onBindViewHolder(
		holder: BaseRecyclerViewHolder, position: Int
	) {
		super.onBindViewHolder(holder, position)
		
		// getOrNull skips binding when the position is past the end of the list.
		get_arrayData().getOrNull(position)?.let { transaction ->
			// The date labels are cleared first, as a recycled row still shows its last dates.
			holder.itemView.findViewById<TextView>(R.id.tvApprovedDate).setText("")
			holder.itemView.findViewById<TextView>(R.id.tvBillDate).setText("")
			holder.itemView.findViewById<TextView>(R.id.tvSubmitDate).setText("")
			// Each date is written only when present, so a missing one stays blank after the
			// clearing above.
			transaction.reviewDate?.let {
				holder.itemView.findViewById<TextView>(R.id.tvApprovedDate)
					.setText(simpleDateFormat.format(it) ?: "")
			}
			transaction.billDateTimeA?.let {
				
				holder.itemView.findViewById<TextView>(R.id.tvBillDate)
					.setText(simpleDateFormat.format(it))
			}
			
			transaction.uploadImageDateTime?.let {
				holder.itemView.findViewById<TextView>(R.id.tvSubmitDate)
					.setText(simpleDateFormat.format(it))
			}
			
			holder.itemView.findViewById<TextView>(R.id.tvBillId)
				.setText(transaction.billNumber ?: "")
			holder.itemView.findViewById<TextView>(R.id.tvTitle)
				.setText(transaction.outletName ?: "")
			holder.itemView.findViewById<TextView>(R.id.tvAddress)
				.setText("${transaction.floorName} ${transaction.outletAdress}")
			
			holder.itemView.findViewById<TextView>(R.id.tvReviewBy)
				.setText(transaction.reviewBy ?: "")
			
			holder.itemView.findViewById<TextView>(R.id.tvPrice)
				.setText("${formater.format(transaction.billTotalA)}đ")
			
			holder.itemView.findViewById<TextView>(R.id.tvReject)
				.setText(transaction.reviewNotes ?: "")
			Common.instaces.loadImageFromURlSalle(
				holder.itemView.findViewById<ImageView>(R.id.ivBill),
				transaction.imageFileName ?: "",
				R.mipmap.bg_account
			)
			
			// Request the next page when nearing the end of a long list
			if (get_arrayData().size > 15 && position > get_arrayData().size - 5) {
				// With 20 items the check holds for positions 16 to 19, so binding any of the last
				// four rows calls loadmore; lists of 15 or fewer items never trigger it.
				loadmore()
			}
			
		}
		
	}
	
	
	override fun setUpView(itemView: View?, holder: BaseRecyclerViewHolder) {
		super.setUpView(itemView, holder)
		// Each click toggles the details layout. If it is INVISIBLE or GONE it becomes visible and
		// the label switches to the hide text; otherwise it is set to GONE and the label switches
		// to the show text.
		holder.itemView.findViewById<TextView>(R.id.tvExpend)?.setOnClickListener {
			
			if (itemView?.findViewById<LinearLayout>(R.id.reject_layoutDetail)?.visibility in listOf(
					View.INVISIBLE,
					View.GONE
				)
			) {
				itemView?.findViewById<LinearLayout>(R.id.reject_layoutDetail)?.visibility =
					View.VISIBLE
				itemView?.findViewById<TextView>(R.id.tvExpend)?.text = "Ẩn chi tiết"
			} else {
				itemView?.findViewById<LinearLayout>(R.id.reject_layoutDetail)?.visibility =
					View.GONE
				itemView?.findViewById<TextView>(R.id.tvExpend)?.text = "Xem chi tiết"
				
			}
		}
		
		itemView?.findViewById<LinearLayout>(R.id.reject_items)
			.apply {
				// Kotlin's nullable toString turns a missing tag into the string "null" before it
				// is passed on.
				LangugageMangager.getInstance()
					.translateLanguage(this, this?.tag.toString())
			}
		
	}
}
