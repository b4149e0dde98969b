/*
 * Shows a three-tab bill history screen (Pending, Approved and Reject, in that order), with each
 * tab a fragment supplied to a ViewPager through BillHistoryAdapter. onCreate first checks the
 * shared member session and sends the user to login if there is none. It then reads notification
 * extras. A status string sets flags that choose the starting tab, and a transaction ID with its
 * status is passed as arguments to the matching fragment before that fragment is added. Tab titles
 * and the title bar go through the language lookup helpers.
 */
package com.ralrizo.profile.view

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.CommonAppInterface
import com.ralrizo.common.db.vm.MemberInfoViewModel
import com.ralrizo.profile.Model.Adapter.BillHistoryAdapter
import com.ralrizo.profile.R
import com.ralrizo.profile.view.Fragment.Transaction.ApprovedBillFragment
import com.ralrizo.profile.view.Fragment.Transaction.PendingBillFragment
import com.ralrizo.profile.view.Fragment.Transaction.RejectBillFragment

class BillHistoryActivity  : BaseActivity() {

    private var ivBack: ImageView? = null
    private var tvTitle: TextView? = null
    private var adapter: BillHistoryAdapter? = null
    /**
     * Either notification extra can set this flag or isReject, and each flag picks which tab is
     * selected once the tabs exist. If both end up true, the Reject tab wins because it is
     * selected last.
     */
    private var isApprove: Boolean = false
    private var isReject: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_point)
        val actionBar = supportActionBar
        actionBar?.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        actionBar?.setDisplayShowCustomEnabled(true)
        actionBar?.setCustomView(R.layout.titlebar)
        actionBar?.setHomeButtonEnabled(true)
        // This must run before tvTitle and ivBack are used below, because until then both are null
        // and the safe calls would do nothing.
        bindControl()

        if (Common.instaces.memberInfo == null) {//session end
            val viewModel = ViewModelProviders.of(this).get(MemberInfoViewModel::class.java)
            viewModel.clearData()
            Common.instaces.memberInfo = null
            CommonAppInterface.app.showLogin()
            // Returning here stops onCreate before any tabs are built without a member; onCreate
            // itself does not finish the activity.
            return
        }

        val DataFromNotiList = intent.getStringExtra("DataFromNotiList")
        if (DataFromNotiList != null && DataFromNotiList.isNotEmpty()) {
            // The comparison is exact and case-sensitive, so for example "approved" sets neither
            // flag.
            if (DataFromNotiList == "Approved") {
                isApprove = true
            }
            if (DataFromNotiList == "Reject") {
                isReject = true
            }
        }

        val receivingIntent = intent
        val notiNewsID = receivingIntent.getStringExtra("NotiNewsID")
        val transStatus = receivingIntent.getStringExtra("TransStatus")

        val bundleApprove = Bundle()
        val bundleReject = Bundle()

        //bundle for sending data to each tab fragment from notification
        if (!TextUtils.isEmpty(notiNewsID) && !TextUtils.isEmpty(transStatus)) {
            if (transStatus == "Approved") {
                bundleApprove.putString("TransID", notiNewsID)
                bundleApprove.putString("TransStatus", transStatus)
                isApprove = true
            }

            if (transStatus == "Reject") {
                bundleReject.putString("TransID", notiNewsID)
                bundleReject.putString("TransStatus", transStatus)
                isReject = true
            }
        }

        tvTitle?.text = resources.getText(R.string.InvoiceHistory)
        ivBack?.setOnClickListener { finish() }

        adapter = BillHistoryAdapter(supportFragmentManager)

        val wrapper = findViewById<LinearLayout>(R.id.activity_get_point)

        //Fragment
        val fragmentApprove = ApprovedBillFragment()
        fragmentApprove.arguments = bundleApprove

        val fragmentReject = RejectBillFragment()
        fragmentReject.arguments = bundleReject

        // The order of these calls fixes the tab indices (0 pending, 1 approved, 2 reject), and
        // the tab selection below relies on them.
        adapter?.addFragment(PendingBillFragment(), wrapper.getLanguageByKey(resources.getString(R.string.WaitingApproveList)))
        adapter?.addFragment(fragmentApprove, wrapper.getLanguageByKey(resources.getString(R.string.Approved)))
        adapter?.addFragment(fragmentReject, wrapper.getLanguageByKey(resources.getString(R.string.Reject)))

        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = adapter

        //Tab
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        // This builds the tabs from the adapter's page titles, so it has to come after
        // viewPager.adapter is set.
        tabLayout.setupWithViewPager(findViewById(R.id.viewPager))
        tabLayout.setTabTextColors(resources.getColor(R.color.colorBlack), resources.getColor(R.color.colorLightOrgange))

        //notification
        if (isApprove) {
            val tab = tabLayout.getTabAt(1)
            tab?.select()
        }

        if (isReject) {
            val tab = tabLayout.getTabAt(2)
            tab?.select()
        }

        //language
        val titleBar = findViewById<ConstraintLayout>(R.id.title_bar)
        titleBar.tag = "InvoiceHistory"
        translateLanguage(titleBar, titleBar.tag.toString())
    }

    internal fun bindControl() {
        ivBack = findViewById(R.id.imgback)
        tvTitle = findViewById(R.id.custombar_Title)
    }
}
