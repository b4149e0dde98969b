/*
 * Shows the member's approved transactions in a paged vertical list with pull to refresh.
 * onViewCreated asks TransactionVM for page zero. The first response sets pageCount, replaces
 * lstTransaction and builds the RecyclerView, and later responses are appended to that same list.
 * The adapter's callback moves currentPage forward and requests the next page. A refresh resets
 * currentPage, pageCount and fistRequest, so the next response starts the list over. Token, member
 * id and language come from the shared Common member info.
 */
package com.ralrizo.profile.view.Fragment.Transaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralrizo.common.AppConstant
import com.ralrizo.common.BaseFragment
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Transaction.InputSearchTrans
import com.ralrizo.common.apiconfig.model.Transaction.TransStatus
import com.ralrizo.common.apiconfig.model.Transaction.Transaction
import com.ralrizo.profile.R
import com.ralrizo.profile.VM.TransactionVM
import com.ralrizo.profile.view.Adapter.ApprovedAdapter

class ApprovedBillFragment : BaseFragment() {
    private var transID: String? = null

    var lstTransaction = ArrayList<Transaction>()
    var approvedAdapter: ApprovedAdapter? = null
    /**
     * Chooses the observer's branch: true means the next response replaces the list and rebuilds
     * the adapter, false means it is appended.
     */
    var fistRequest = true
    private var pageSize = AppConstant.PAGE_SIZE
    private var currentPage = 0
    /**
     * Stays 0 until the first response arrives, so before then the adapter callback requests
     * nothing, because 0 < 0 - 1 is false.
     */
    private var pageCount = 0
    private var isNotification = false
    private var postionItems = 0

    private val transVM by lazy {
        ViewModelProviders.of(this).get(TransactionVM::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mView = inflater.inflate(R.layout.fragment_approved_bill, container, false)
        // Any arguments bundle marks the screen as opened from a notification, even one without a
        // TransID key; in that case transID stays null.
        if (arguments != null) {
            transID = arguments?.getString("TransID")
            isNotification = true
        }
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lstTransaction.clear()
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.refreshApproved)
        // Putting currentPage back to 0 makes inputGetTransaction ask for the first page again.
        refresh.setOnRefreshListener {
            currentPage = 0
            pageCount = 0
            fistRequest = true
            val refresh = view.findViewById<SwipeRefreshLayout>(R.id.refreshApproved)
            // The spinner is hidden as soon as the request starts, not when its response arrives.
            refresh.isRefreshing = false
            getTransation()
            lstTransaction.clear()
            approvedAdapter?.notifyDataSetChanged()


        }
        getTransation()
    }

    private fun getTransation() {
        val res = transVM.getTrans(appExecutors, inputGetTransaction())
        // When getTrans returns null, nothing is observed and the list stays as it is.
        if (res != null) {
            res.observe(this) { resource ->
                loading(resource) { response ->
                    if (fistRequest) {
                        fistRequest = false
                        pageCount = response?.content?.pageCount ?: 0
                        // A new ArrayList is assigned here, so the old adapter keeps pointing at
                        // the previous list until buildScreen binds a new adapter to this one.
                        this.lstTransaction = ArrayList(response?.content?.data ?: ArrayList())
                        approvedAdapter?.notifyDataSetChanged()
                        buildScreen()
                    } else {
                        // Later pages are appended in place; a null content or data adds no rows.
                        this.lstTransaction.addAll(response?.content?.data ?: ArrayList())
                        approvedAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun inputGetTransaction(): InputSearchTrans {
        return InputSearchTrans().apply {
            tokenInfo = Common.instaces.memberInfo?.token
            memId = Common.instaces.memberInfo?.profile?.memId

            // The qualified this is needed because inside apply, pageSize would refer to
            // InputSearchTrans's own field; pageIndex is zero-based like currentPage.
            pageSize = this@ApprovedBillFragment.pageSize
            pageIndex = currentPage
            transStatus = TransStatus.Approved
            language = Common.instaces.language

            // Reading resources requires the fragment to be attached when the request is built.
            appName = resources.getString(R.string.appName)
        }
    }

    /**
     * Runs after the first response (and after a pull to refresh) and replaces the layout manager
     * and adapter, so the adapter holds the new lstTransaction; later pages add to that list.
     */
    internal fun buildScreen() {
        val recyler = requireView().findViewById<RecyclerView>(R.id.recycler_biil_approved)
        recyler.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(recyler.context)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyler.layoutManager = layoutManager
        approvedAdapter = ApprovedAdapter(lstTransaction, R.layout.approved_item) {
            // The adapter's callback requests the next page only while one is left: page indexes
            // start at zero, so with pageCount 3 the valid pages are 0, 1 and 2.
            if (currentPage < pageCount - 1) {
                currentPage++
                getTransation()
            }

        }




        recyler.adapter = approvedAdapter
    }

}
