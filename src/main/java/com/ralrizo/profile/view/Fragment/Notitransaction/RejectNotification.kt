/*
 * Shows one rejected transaction, including the reviewer's notes. onCreateView inflates the reject
 * layout and reads the Transaction from the "dataTransDetails" argument. onViewCreated then hands
 * the activity's reject_items layout and its tag to the TransationNotification host and calls
 * bindDataToText. Binding has no null check on the transaction, so every field is filled from
 * whatever the field holds.
 */
package com.ralrizo.profile.view.Fragment.Notitransaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Transaction.Transaction
import com.ralrizo.profile.R
import com.ralrizo.profile.view.TransationNotification
import java.text.DecimalFormat
import java.text.SimpleDateFormat

class RejectNotification:Fragment() {
    var transaction: Transaction?=null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view =inflater.inflate(R.layout.reject_item, container, false)
        // The transaction is read during view creation, so it is already set when onViewCreated
        // binds it.
        this.transaction = arguments?.getSerializable("dataTransDetails") as Transaction?
        return view
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! operators throw if the fragment has no activity or the layout is not found in the
        // activity's hierarchy.
        val layout =activity!!.findViewById<LinearLayout>(R.id.reject_items)
        (activity as TransationNotification).translateLanguage(layout!!,layout.tag.toString())
        bindDataToText()
    }
    private fun bindDataToText() {

            val format = SimpleDateFormat("HH:mm dd/MM/yyyy")
            val dateUp = format.format(transaction?.uploadImageDateTime)

            // A null review date leaves the date field blank rather than formatting it.
            if (transaction?.reviewDate==null){
                requireView().findViewById<TextView>(R.id.tvApprovedDate).text=""
            }else {
                val date = format.format(transaction?.reviewDate)
                requireView().findViewById<TextView>(R.id.tvApprovedDate).text=date
            }

            // The bill date is handled the same way: blank when null, otherwise shown in the
            // hour-then-date pattern.
            if (transaction?.billDateTimeA == null)
                requireView().findViewById<TextView>(R.id.tvBillDate).text = ""
            else {
                val date = format.format(transaction?.billDateTimeA)
                requireView().findViewById<TextView>(R.id.tvBillDate).text=date
            }

            requireView().findViewById<TextView>(R.id.tvBillId).text=(transaction?.billNumber)
            requireView().findViewById<TextView>(R.id.tvTitle).text=(transaction?.outletName)
            // The address joins the floor name and the outlet address with one space between them.
            requireView().findViewById<TextView>(R.id.tvAddress).text=((transaction?.floorName).toString()+" "+transaction?.outletAdress)
            requireView().findViewById<TextView>(R.id.tvSubmitDate).text=(dateUp)
            // Concatenating with an empty string turns the review notes into text for the view.
            requireView().findViewById<TextView>(R.id.tvReject).text=("" + transaction?.reviewNotes)
            requireView().findViewById<TextView>(R.id.tvReviewBy).text=(transaction?.reviewBy)
            // Uses the same thousands grouping as the approved screen, so a total of 250000 is
            // shown as 250,000đ.
            val fomatter = DecimalFormat("#,###")
            val price = fomatter.format(transaction?.billTotal)
            requireView().findViewById<TextView>(R.id.tvPrice).text=("${price}đ")
            // The detail block is shown before the image load starts.
            requireView().findViewById<LinearLayout>(R.id.reject_layoutDetail).visibility = View.VISIBLE
            // The image goes into ivBill, with bg_account passed as the resource argument.
            Common.instaces.loadImgageFromURL(requireView().findViewById(R.id.ivBill), transaction?.imageFileName, R.mipmap.bg_account)
        }
}
