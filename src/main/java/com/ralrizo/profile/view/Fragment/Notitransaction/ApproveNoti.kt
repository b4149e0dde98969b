/*
 * Shows the details of one approved transaction passed in the fragment arguments. onCreateView
 * inflates the approved layout. onViewCreated first hands the activity's approved_items layout and
 * its tag to the host's translateLanguage. It then reads the Transaction stored under
 * "dataTransDetails" and calls bindDataToText, which fills each view through requireView. The
 * detail block is made visible only when a transaction was supplied.
 */
package com.ralrizo.profile.view.Fragment.Notitransaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ralrizo.common.BaseFragment
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Transaction.Transaction
import com.ralrizo.profile.R
import com.ralrizo.profile.view.TransationNotification
import java.text.DecimalFormat
import java.text.SimpleDateFormat

class ApproveNoti :BaseFragment(){
    internal var transaction: Transaction? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.approved_item, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout is looked up in the activity's hierarchy, not this fragment's view. The cast
        // assumes the host is TransationNotification, and nothing runs if the layout is absent.
        activity?.findViewById<LinearLayout>(R.id.approved_items)?.let { (activity as TransationNotification).translateLanguage(it, it.tag.toString()) }
        // This must run before bindDataToText, which reads this field.
        transaction = arguments?.getSerializable("dataTransDetails") as Transaction?
        bindDataToText()
    }

    private fun bindDataToText() {
        // With no transaction, nothing is bound and layoutDetail is not made visible here.
        if (transaction != null) {
            // This gives hour and minute first, then day, month and four-digit year.
            val format = SimpleDateFormat("HH:mm dd/MM/yyyy")
            val dateUp = format.format(transaction?.uploadImageDateTime)

            // A missing review date leaves the field blank instead of formatting it.
            if (transaction?.reviewDate == null) {
                requireView().findViewById<TextView>(R.id.tvApprovedDate).text = ""
            } else {
                val date = format.format(transaction?.reviewDate)
                requireView().findViewById<TextView>(R.id.tvApprovedDate).text = date
            }

            if (transaction?.billDateTimeA == null)
                requireView().findViewById<TextView>(R.id.tvBillDate).text = ""
            else {
                val date = format.format(transaction?.billDateTimeA)
                requireView().findViewById<TextView>(R.id.tvBillDate).text = date
            }

            requireView().findViewById<TextView>(R.id.tvBillId).text = transaction?.billNumber ?: ""
            requireView().findViewById<TextView>(R.id.tvTitle).text = transaction?.outletName ?: ""
            requireView().findViewById<TextView>(R.id.tvAddress).text = transaction?.floorName ?: " ${transaction?.outletAdress}"?: ""

            requireView().findViewById<TextView>(R.id.tvSubmitDate).text = dateUp
            // Groups thousands with no decimals, so 1234567 becomes 1,234,567 with the locale's
            // grouping separator.
            val fomatter = DecimalFormat("#,###")
            val pointGain = fomatter.format(transaction?.pointGain ?: "")
            // Points are shown with a leading plus sign, for example +1,500.
            requireView().findViewById<TextView>(R.id.tvPoint).text = "+$pointGain"
            requireView().findViewById<TextView>(R.id.tvReviewBy).text = transaction?.reviewBy ?: ""
            val price = fomatter.format(transaction?.billTotal ?: "")
            requireView().findViewById<TextView>(R.id.tvPrice).text = "${price}đ"
            // A missing file name is passed as an empty string, together with the bg_account
            // resource.
            Common.instaces.loadImgageFromURL(requireView().findViewById(R.id.ivBill), transaction?.imageFileName ?: "", R.mipmap.bg_account)
            // The detail block is revealed only after all its fields are filled.
            requireView().findViewById<LinearLayout>(R.id.layoutDetail).visibility = View.VISIBLE

        }

    }

}
