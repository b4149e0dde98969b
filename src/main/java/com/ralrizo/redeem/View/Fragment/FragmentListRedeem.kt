/*
 * Shows a vertical list of redeem content in the current language. Once the view exists, it asks
 * ListRedeemVM to load data with two request objects, then rebuilds the whole RecyclerView from
 * each pair that resultGetListRedeem emits. The optional groups result becomes the first row,
 * followed by one ListRedeemItems row for each top group that has items. Three callbacks open
 * AllRedeemItems or RedeemDetails with the tapped value as an Intent extra.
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

import com.ralrizo.common.BaseFragment
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Redeem.ContentTopRedeem
import com.ralrizo.common.apiconfig.model.Redeem.GetRedeemItem
import com.ralrizo.common.apiconfig.model.Redeem.InputGetRedeemItemGroups
import com.ralrizo.common.apiconfig.model.Redeem.InputGetTopRedeemItem
import com.ralrizo.redeem.R
import com.ralrizo.redeem.View.AllRedeemItems
import com.ralrizo.redeem.View.RecyclerView.Adapter.DataAdapter
import com.ralrizo.redeem.View.RecyclerView.Item.Gift
import com.ralrizo.redeem.View.RecyclerView.ItemModel.ListRedeemItems
import com.ralrizo.redeem.View.RedeemDetails
import com.ralrizo.redeem.vm.ListRedeemVM

class FragmentListRedeem : BaseFragment() {
    private var adapter: DataAdapter? = null
    private val redeemVM: ListRedeemVM by lazy { ListRedeemVM() }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        redeemVM.loadData(inputGetTopRedeemItems(), InputGetRedeemItemGroups().apply {
            this.language = Common.instaces.language
        })
        // Observation is tied to viewLifecycleOwner, so updates stop once the view is destroyed
        // and createData runs only while requireView() can succeed.
        observereData()
    }

    private fun observereData() {
        redeemVM.resultGetListRedeem.observe(viewLifecycleOwner, Observer {
            // fist carries the top groups and second the groups item, matching the parameter order
            // of createData.
            createData(it.fist, it.second)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_list_gift, container, false)
    }

    private fun createData(listTopRedeem: List<ContentTopRedeem>?, listGroupsItem: GetRedeemItem?) {
        val mListGift: MutableList<Any> = mutableListOf()
        val mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        val listGiftRecycler = requireView().findViewById<RecyclerView>(R.id.list_gift_recycler)
        listGiftRecycler.setHasFixedSize(true)
        listGiftRecycler.setNestedScrollingEnabled(false)
        listGiftRecycler.setLayoutManager(mLayoutManager)
        // A null groups result adds no header row, and the list ends up empty if both inputs are
        // null.
        listGroupsItem?.let { mListGift.add(it) }
        // Each non-empty top group becomes its own row holding a single Gift
        listTopRedeem?.forEach { content ->
            if (content.items?.size ?: 0 > 0) {
                ListRedeemItems().also {
                    it.mGift = arrayListOf(Gift().also { gift ->
                        gift.groupName = content.name
                        gift.itemRedeem = content.items
                        gift.groupID = content.id ?: 0
                    })
                    mListGift.add(it)
                }
            }
        }
        // The three lambdas put the tapped value into an Intent under CateGoryClick, SeeAll or
        // ItemRedeem. The first starts the activity through the fragment; the other two go through
        // context?, which does nothing when context is null.
        adapter = DataAdapter(mListGift, { group ->
            val intent = Intent(context, AllRedeemItems::class.java)
            intent.putExtra("CateGoryClick", group)
            startActivity(intent)
        }, {
            val intent = Intent(context, AllRedeemItems::class.java)
            intent.putExtra("SeeAll", it)
            context?.startActivity(intent)
        }, { item ->
            val intent = Intent(context, RedeemDetails::class.java)
            intent.putExtra("ItemRedeem", item)
            context?.startActivity(intent)
        })
        listGiftRecycler.adapter = adapter
    }

    private fun inputGetTopRedeemItems() = InputGetTopRedeemItem().also {
        it.language = Common.instaces.language
        it.selectTop = 5
        // memId is null when there is no member info or profile, and the request is still built.
        it.memID = Common.instaces.memberInfo?.profile?.memId
        it.appName = resources.getString(R.string.appName)
    }


}
