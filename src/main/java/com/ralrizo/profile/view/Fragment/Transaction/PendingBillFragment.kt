/*
 * Shows the member's pending transactions in a paged vertical list with pull to refresh, following
 * the same flow as the approved list. getData asks TransactionVM for the page in currentPage. The
 * first response after start or refresh replaces lstTransation, sets pageCount and rebuilds the
 * RecyclerView, and later responses are added to that list. The adapter's callback moves
 * currentPage forward and requests again, and fistRequest is what separates a first page from a
 * later one.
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
import com.ralrizo.profile.view.Adapter.PendingBillAdapter

class PendingBillFragment : BaseFragment() {

    private val trasnVM by lazy {
        ViewModelProviders.of(this).get(TransactionVM::class.java)
    }
    /**
     * This is the list the adapter reads; it is reassigned on each first response and only
     * appended to afterwards.
     */
    var lstTransation = ArrayList<Transaction>()
    var fistRequest = true
    var pendingAdapter: PendingBillAdapter? = null
    private var pageSize = AppConstant.PAGE_SIZE
    private var currentPage = 0
    private var pageCount = 0


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pending_bill, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lstTransation.clear()
        val refresh = requireView().findViewById<SwipeRefreshLayout>(R.id.pending_itemsRefresh)
        // fistRequest is set again, so the refreshed first page replaces the emptied list and
        // gives pageCount.
        refresh.setOnRefreshListener {
            // The list is emptied and the adapter told at once, so the old rows disappear while
            // the first page is loading.
            lstTransation.clear()
            pendingAdapter?.notifyDataSetChanged()
            currentPage = 0
            pageCount = 0
            fistRequest = true
            getData()
            val refresh = requireView().findViewById<SwipeRefreshLayout>(R.id.pending_itemsRefresh)
            // The spinner is hidden right after the request starts, not when its response arrives.
            refresh.isRefreshing = false
        }

        getData()

    }

    private fun getData() {
        val res = trasnVM.getTrans(appExecutors, inputGetData())
        // When getTrans returns null, nothing is observed and the list stays as it is.
        if (res != null) {
            res.observe(this) { resource ->
                loading(resource) { response ->
                    if (fistRequest) {
                        fistRequest = false
                        // pageCount is read from the first response, and again after a refresh.
                        pageCount = response?.content?.pageCount ?: 0
                        this.lstTransation = ArrayList(response?.content?.data ?: ArrayList())
                        pendingAdapter?.notifyDataSetChanged()
                        // The adapter is rebuilt only here, so it binds to the list replaced
                        // above; later pages are added to that list.
                        buildRecylcer()
                    } else {
                        // Each item of a later page is appended with a full data-set notification
                        // after every add; a null page adds nothing.
                        for (transaction in response?.content?.data ?: arrayListOf()) {
                            lstTransation.add(transaction)
                            pendingAdapter?.notifyDataSetChanged()

                        }
                    }
                }
            }
        }
    }

    private fun inputGetData(): InputSearchTrans {
        // memberInfo is read once, so token and memId come from the same snapshot; both are null
        // when no member is stored.
        val user = Common.instaces.memberInfo
        return InputSearchTrans().apply {
            tokenInfo = user?.token
            memId = user?.profile?.memId
            // The qualified this is needed because inside apply, pageSize would refer to
            // InputSearchTrans's own field.
            pageSize = this@PendingBillFragment.pageSize
            pageIndex = currentPage
            // The Pending status picks which transactions the server returns; unlike the approved
            // request, no appName is set.
            transStatus = TransStatus.Pending
            language = Common.instaces.language
        }

    }

    internal fun buildRecylcer() {
        val recyclerPending = requireView().findViewById<RecyclerView>(R.id.lvTrans)
        recyclerPending.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(recyclerPending.context)
        // Nested scrolling is turned off, so this list does not share its scroll with a scrolling
        // parent.
        recyclerPending.isNestedScrollingEnabled = false
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerPending.layoutManager = layoutManager
        pendingAdapter = PendingBillAdapter(lstTransation, R.layout.pending_item) {
            // The adapter's callback requests the next page only while one is left: page indexes
            // start at zero, so with pageCount 3 the valid pages are 0, 1 and 2.
            if (currentPage < pageCount - 1) {
                currentPage++
                getData()
            }
        }
        recyclerPending.adapter = pendingAdapter
    }

}
