/*
 * Shows the signed-in member's redeem history as a paged vertical list. History is requested when
 * the fragment becomes visible with an empty list, or on swipe refresh. Each request is built from
 * the shared member info and the current page index, and the rows from the view model's LiveData
 * result are passed to the adapter. The first response of a load cycle sets the page count, and
 * the adapter's load-more callback advances the page and requests it only while pages remain.
 * Tapping a row converts it to an ItemRedeem and opens the details screen.
 */
package com.ralrizo.redeem.View.Fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.ralrizo.common.AppConstant
import com.ralrizo.common.BaseFragment
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Redeem.ContentRedeemHistory
import com.ralrizo.common.apiconfig.model.Redeem.InputGetRewardHistory
import com.ralrizo.common.apiconfig.model.Redeem.ItemRedeem
import com.ralrizo.redeem.R
import com.ralrizo.redeem.View.RecyclerView.Adapter.MyRedeemAdapter
import com.ralrizo.redeem.View.RedeemDetails
import com.ralrizo.redeem.vm.RedeemHistoryVM

class FragmentMyRedeem : BaseFragment() {
    var myRedeemAdapter: MyRedeemAdapter? = null
    var pageCount: Int = 0
    private var currentPage: Int = 0
    private var pageSize: Int = AppConstant.PAGE_SIZE
    /**
     * Stays true until the first response of a load cycle arrives, and only that response sets
     * pageCount.
     */
    var fistRequest: Boolean = true
    /**
     * This same list instance is handed to the adapter at construction, and refresh clears it in
     * place rather than replacing it.
     */
    private var listRedeemHistory: MutableList<ContentRedeemHistory> = ArrayList()
    private val myRedeemVM: RedeemHistoryVM by lazy { RedeemHistoryVM() }
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_gift, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_my_gift_SwipeRefreshLayout)
                .setOnRefreshListener {
                    // Resets paging so page 0 is requested again and its response sets pageCount
                    // afresh.
                    fistRequest = true
                    listRedeemHistory.clear()
                    currentPage = 0
                    pageCount = 0
                    getHistory()
                    // The spinner is hidden as soon as the request starts, not when its data
                    // arrives.
                    requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_my_gift_SwipeRefreshLayout).isRefreshing = false
                }
        buildScreens()
    }
    /**
     * Requests only when the fragment is shown and the list is empty.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (listRedeemHistory.isEmpty()) {
                getHistory()
            }
        }
    }
    private fun buildScreens() {
        val mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.redeem_my_gift_recyclerview).layoutManager = mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.redeem_my_gift_recyclerview).setHasFixedSize(true)
        myRedeemAdapter = MyRedeemAdapter(listRedeemHistory, R.layout.row_my_redeem, {
            val intent = Intent(context, RedeemDetails::class.java)
            intent.putExtra(
                    "ItemRedeem",
                    Gson().fromJson(Gson().toJson(it), ItemRedeem::class.java)
            )
            context?.startActivity(intent)
        }) {
            // Request the next page while more pages remain
            currentPage++
            if (currentPage <= pageCount - 1) {
                getHistory()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.redeem_my_gift_recyclerview).adapter = myRedeemAdapter
    }
    private fun getHistory() {
        // Each call observes a new LiveData, with this fragment as the lifecycle owner.
        myRedeemVM.getHistory(appExecutors, inputGetRedeemHistory())?.observe(this, Observer {
            it.loading {
                if (fistRequest) {
                    // A missing page count falls back to 1, so only page 0 is loaded.
                    pageCount = it?.content?.pageCount ?: 1
                    fistRequest = false
                    myRedeemAdapter?.updateRecycler(it?.content?.contentRedeemHistory ?: mutableListOf())
                } else {
                    myRedeemAdapter?.updateRecycler(it?.content?.contentRedeemHistory ?: mutableListOf())
                }

            }
        })
    }

    private fun inputGetRedeemHistory(): InputGetRewardHistory {
        val input = InputGetRewardHistory()
        input.memID = Common.instaces.memberInfo?.profile?.memId
        // The page index is zero-based, matching currentPage.
        input.pageIndex = currentPage
        input.pageSize = pageSize
        input.tokenInfo = Common.instaces.memberInfo?.token
        input.appName = context?.getString(R.string.appName)
        input.language = Common.instaces.language
        return input
    }


}
