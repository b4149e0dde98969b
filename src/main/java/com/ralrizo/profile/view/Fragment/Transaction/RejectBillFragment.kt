/*
 * Shows the member's rejected transactions as a paged list with pull-to-refresh. getData builds a
 * request from the current page and the shared member info, then observes the view model's answer.
 * The first answer sets the page count, replaces the list, and builds the RecyclerView and its
 * adapter. Later answers append to that list. The adapter's end-of-list callback advances
 * currentPage and fetches again, and refresh resets the paging state so the next answer counts as
 * a first one again.
 */
package com.ralrizo.profile.view.Fragment.Transaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.ralrizo.common.AppConstant
import com.ralrizo.common.BaseFragment
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Transaction.InputSearchTrans
import com.ralrizo.common.apiconfig.model.Transaction.TransStatus
import com.ralrizo.common.apiconfig.model.Transaction.Transaction
import com.ralrizo.profile.R
import com.ralrizo.profile.VM.TransactionVM
import com.ralrizo.profile.view.Adapter.RejectAdapter

import kotlinx.android.synthetic.main.fragment_reject_bill.view.*

class RejectBillFragment: BaseFragment() {
    private var transID: String? = null
    private var isNotification = false
    var adapter : RejectAdapter? = null
    // currentPage is zero-based and pageCount comes from the first answer, so with pageCount 3 the
    // pages fetched are 0, 1 and 2.
    private var currentPage = 0
    private var pageCount = 0
    private var pageSize = AppConstant.PAGE_SIZE
    var lstTransation : MutableList<Transaction> = mutableListOf<Transaction>()
    // Stays true until the first answer of a load arrives, and decides between replacing the list
    // and appending to it.
    var fistRequest = true
    private val transVM: TransactionVM by lazy {
        TransactionVM()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val v = inflater.inflate(R.layout.fragment_reject_bill, container, false)

        // Any arguments bundle marks the fragment as opened from a notification, even when it
        // holds no TransID.
        arguments?.let {
            transID = it.getString("TransID")
            isNotification = true
        }

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().refreshReject.setOnRefreshListener {
            // The spinner is hidden at once rather than when the new data arrives.
            requireView().refreshReject.isRefreshing = false
            pageCount = 0
            currentPage = 0
            fistRequest = true
            // Clearing and notifying empties the shown rows before the new first page replaces the
            // list.
            lstTransation.clear()
            adapter?.notifyDataSetChanged()
            getData()
        }
        getData()
    }
    fun buildScreen() {
        // Inside this block, unqualified names such as adapter and layoutManager resolve to the
        // RecyclerView's members before the fragment's, so the fragment's adapter is qualified.
        with(requireView().lvTransReject){
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            val layoutManagerCat = LinearLayoutManager(context)
            layoutManagerCat.orientation = LinearLayoutManager.VERTICAL
            layoutManagerCat.reverseLayout = false
            layoutManager = layoutManagerCat
            // Loads the next page when the list reaches its end
            this@RejectBillFragment.adapter =   RejectAdapter(lstTransation,R.layout.reject_item){
                // With pageCount 3 and currentPage 2 the check fails, so no request follows the
                // last page; a pageCount of 0 never loads more.
                if(currentPage< pageCount-1){
                    currentPage++
                    getData()
                }
            }
           adapter = this@RejectBillFragment.adapter
        }
    }
    private fun getData() {
        transVM.getTrans(appExecutors, inputGetData())?.observe(this, Observer {
            loading(it) { it ->
                if(fistRequest){
                    fistRequest = false
                    pageCount = it.content?.pageCount ?: 0
                    // The list becomes a new object here, so buildScreen must follow to hand the
                    // adapter this list instead of the old one.
                    lstTransation = it.content?.data?.toMutableList() ?: arrayListOf()
                    adapter?.notifyDataSetChanged()
                    buildScreen()
                }else{
                    // Appends to the list the adapter already holds, so a notify is enough without
                    // rebuilding; a missing data field adds nothing.
                    lstTransation.addAll(it.content?.data ?: arrayListOf())
                    adapter?.notifyDataSetChanged()
                }
            }
        })
    }
    private fun inputGetData(): InputSearchTrans {
        val request = InputSearchTrans()
        // Token and member id stay null when no member info is held.
        request.tokenInfo = Common.instaces.memberInfo?.token
        request.memId = Common.instaces.memberInfo?.profile?.memId
        request.pageSize = pageSize
        request.pageIndex = currentPage
        request.transStatus = TransStatus.Reject
        request.language = Common.instaces.language
        return request
    }
}
