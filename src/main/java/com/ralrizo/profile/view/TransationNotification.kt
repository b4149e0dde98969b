/*
 * Shows the outcome of one transaction opened from a push notification. onCreate reads the
 * transaction id and status from a BaseFCMModel extra, falling back to getExtraNoti when the
 * intent carries none, and turns the status into the isApprove or isReject flag. getBillDetails
 * then asks NotiTransVM for the transaction details. When loading hands over the content,
 * getTransDetailsSucces places ApproveNoti or RejectNotification into the transaction_noti
 * container through the transaction opened in onCreate. bindControl, the flag parsing and the
 * transaction setup all run before getBillDetails registers its observer.
 */
package com.ralrizo.profile.view

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Firbase.BaseFCMModel
import com.ralrizo.common.apiconfig.model.Login.TokenInfo
import com.ralrizo.common.apiconfig.model.Transaction.InputGetTransDetails
import com.ralrizo.common.apiconfig.model.Transaction.Transaction
import com.ralrizo.common.db.local.Member.MemberInfo
import com.ralrizo.profile.R
import com.ralrizo.profile.VM.NotiTransVM
import com.ralrizo.profile.view.Fragment.Notitransaction.ApproveNoti
import com.ralrizo.profile.view.Fragment.Notitransaction.RejectNotification

class TransationNotification : BaseActivity() {

    /**
     * Created on first use and scoped to this activity through ViewModelProviders, so the same
     * NotiTransVM instance outlives configuration changes.
     */
    private val noiTrans : NotiTransVM by lazy {
        ViewModelProviders.of(this).get(NotiTransVM::class.java)
    }

    private var btnBack : ImageView? = null
    private var txtTitle : TextView? = null
    private var fragmentTransaction : FragmentTransaction? = null

    private var transID : String? = null
    private var transType : String? = null
    private var isApprove : Boolean = false
    private var isReject : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transation_notification)

        supportActionBar?.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setCustomView(R.layout.title_term_condition)
        supportActionBar?.setHomeButtonEnabled(true)
        bindControl()
        // The extra key is a string resource, so the sender must use the same resource value; a
        // missing extra yields null and leads to the getExtraNoti fallback.
        var data = intent.getSerializableExtra(resources.getString(R.string.dataNoti)) as BaseFCMModel?
        if (data != null) {
            // A missing key leaves transID or transType null, and that null is passed on unchanged
            // to the details request and to BillHistoryActivity.
            transID = data.parameter?.get("TransID")
            transType = data.parameter?.get("TransStatus")
        }else{
            data = getExtraNoti()
            if (data != null){
                transID = data.parameter?.get("TransID")
                transType = data.parameter?.get("TransStatus")
            }
        }

        // At most one flag can be true, since each needs a different exact, case-sensitive status;
        // any other status, or none, leaves both false and no fragment is added.
        if (transType == "Approved") isApprove = true

        if (transType == "Reject") isReject = true


        // Passes the transaction id under the NotiNewsID key together with its status; this
        // activity is not finished, so it stays on the back stack.
        findViewById<Button>(R.id.transnotification_BackToTrans).setOnClickListener {
            val intent = Intent(this, BillHistoryActivity::class.java)
            intent.putExtra("NotiNewsID", transID)
            intent.putExtra("TransStatus", transType)
            startActivity(intent)
        }

        // A single transaction is opened here and committed in getTransDetailsSucces. A
        // FragmentTransaction allows only one commit, so at most one fragment can be added through
        // it; none when the rebuilt screen already holds the restored one.
        fragmentTransaction = if (supportFragmentManager.findFragmentById(R.id.transaction_noti) == null) supportFragmentManager.beginTransaction() else null

        btnBack?.setOnClickListener {
            this.finish()
        }
        txtTitle?.text = this.resources.getText(R.string.getpoint_title)
        getBillDetails()

        val layout = findViewById<LinearLayout>(R.id.transation_notification)
        // Kotlin's toString on a null tag gives the text "null" rather than throwing, so a layout
        // without a tag passes that text on.
        translateLanguage(layout, layout.tag.toString())
    }

    private fun bindControl(){
        btnBack = findViewById(R.id.termAndConditon_imgback)
        txtTitle = findViewById(R.id.termAndConditon_Title)
    }

    private fun getBillDetails(){
        // A null LiveData means nothing is observed and no fragment is ever added; otherwise the
        // observer follows this activity's lifecycle.
        noiTrans.getTransDetails(appExecutors, inputBillDetails())?.observe(this, Observer {
            loading(it){
                this.getTransDetailsSucces(it.content)
            }
        })
        getAccount{}
    }

    /**
     * The token object from the shared member session is changed in place with this device's
     * hardwareID before being attached. Every member field is null when no member is stored.
     */
    private fun inputBillDetails() : InputGetTransDetails{
        val input = InputGetTransDetails()
        val memberInfo: MemberInfo? = Common.instaces.memberInfo
        val token: TokenInfo? = memberInfo?.token
        token?.hardwareID = this.hardwareID
        input.memID = memberInfo?.profile?.memId
        input.tokenInfo = token
        input.language = Common.instaces.language
        input.appName = resources.getString(R.string.appName)
        input.transID = this.transID
        return input
    }

    /**
     * The details, possibly null, become the dataTransDetails argument of the chosen fragment.
     * When fragmentTransaction is null because a restored fragment already fills the container,
     * both add and commit are skipped.
     */
    fun getTransDetailsSucces(transDetails : Transaction?){
        if (isApprove){
            val viewApprove = ApproveNoti()
            val bundle = Bundle()
            bundle.putSerializable("dataTransDetails", transDetails)
            viewApprove.arguments = bundle
            fragmentTransaction?.add(R.id.transaction_noti, viewApprove)
            fragmentTransaction?.commit()
        }

        if (isReject){
            val rejectNoti = RejectNotification()
            val bundle = Bundle()
            bundle.putSerializable("dataTransDetails", transDetails)
            rejectNoti.arguments = bundle
            fragmentTransaction?.add(R.id.transaction_noti, rejectNoti)
            fragmentTransaction?.commit()
        }
    }

}
