/*
 * Shows a paged list of redeemable items for one group, chosen by the "CateGoryClick" category
 * extra or the "SeeAll" gift extra, under a custom action-bar header with the member's class and
 * points. Each load goes through getAllItems, which builds a request from the paging fields and
 * observes the view model's result. Those fields are shared by the initial load, pull-to-refresh
 * and the adapter's load-more callback. fistRequest decides whether a response replaces the list
 * and rebuilds the recycler or is appended to the existing adapter.
 */
package com.ralrizo.redeem.View

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralrizo.common.AppConstant
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Redeem.InputGetAllRedeemItems
import com.ralrizo.common.apiconfig.model.Redeem.ItemRedeem
import com.ralrizo.common.apiconfig.model.Redeem.ResultGetRedeemItem
import com.ralrizo.redeem.R
import com.ralrizo.redeem.View.RecyclerView.Adapter.ListRedeemCategoryAdapter
import com.ralrizo.redeem.View.RecyclerView.Item.Gift
import com.ralrizo.redeem.vm.AllItemsRedeemVM

class AllRedeemItems : BaseActivity() {
    private var btnBack: ImageView? = null
    private var txtTitle: TextView? = null
    private var txtPoint: TextView? = null
    var redeemAdapter: ListRedeemCategoryAdapter? = null
    /**
     * Null when the extra is missing or is not a ResultGetRedeemItem.
     */
    private val category by lazy { intent.getSerializableExtra("CateGoryClick") as? ResultGetRedeemItem }
    /**
     * Zero-based page number sent with each request and raised by load-more.
     */
    private var pageIndex = 0
    /**
     * Taken from the first response's content, or 0 when that is absent.
     */
    var pageCount = 0
    private var pageSize = AppConstant.PAGE_SIZE
    var lstItemRedeems: MutableList<ItemRedeem>? = arrayListOf()
    private val allItemsRedeemVM: AllItemsRedeemVM by lazy {
        ViewModelProviders.of(this).get(AllItemsRedeemVM::class.java)
    }
    /**
     * Stays -1 when neither extra is present; load-more requests this ID.
     */
    private var categoryID = -1
    private var gift: Gift? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category_details)
        val actionBar = supportActionBar
        actionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar?.setDisplayShowCustomEnabled(true)
        actionBar?.setCustomView(R.layout.title_redeem)
        actionBar?.setHomeButtonEnabled(true)
        bindControl()
        if (category != null) {
            txtTitle?.text = category?.name
            categoryID = category?.ID ?: -1
            getAllItems(categoryID)
        }

        // If both extras are present, two loads start and categoryID ends up as the gift's group
        // ID.
        val serializableExtra = intent.getSerializableExtra("SeeAll") as? Gift
        gift = serializableExtra
        if (serializableExtra != null) {
            txtTitle?.text = gift?.groupName ?: ""
            categoryID = gift?.groupID ?: -1
            getAllItems(gift?.groupID ?: -1)
        }
        btnBack?.setOnClickListener { finish() }
        findViewById<SwipeRefreshLayout>(R.id.category_details_pullToRefrest)
            .setOnRefreshListener {
                // Resetting these lets the next response replace the list and rebuild the
                // recycler. The category takes precedence over the gift, and a missing ID falls
                // back to 0 here rather than -1.
                pageCount = 0
                pageIndex = 0
                fistRequest = true
                val item = category
                if (item != null) {
                    getAllItems(item.ID ?: 0)
                } else if (gift != null) {
                    getAllItems(gift?.groupID ?: 0)
                }
                // Empties the shown rows straight away; the response to the request above refills
                // them later.
                lstItemRedeems?.clear()
                redeemAdapter?.notifyDataSetChanged()
                findViewById<SwipeRefreshLayout>(R.id.category_details_pullToRefrest)
                    .isRefreshing = false
            }
        buildScreen()
        val title = findViewById<ViewGroup>(R.id.title_redeem)
        translateLanguage(title, title.tag.toString())
    }

    private fun bindControl() {
        btnBack = findViewById(R.id.title_redeem_back)
        txtTitle = findViewById(R.id.title_redeem_Name)
        txtPoint = findViewById(R.id.title_redeem_Point)
    }

    /**
     * Member ID and language come from the shared Common.instaces state and the app name from
     * resources, so each request reflects them at the moment it is built.
     */
    private fun inputGetRedeemItemByCategory(groupID: Int): InputGetAllRedeemItems {
        val input = InputGetAllRedeemItems()
        input.group = groupID
        input.pageIndex = pageIndex
        input.pageSize = pageSize
        input.memID = Common.instaces.memberInfo?.profile?.memId
        input.language = Common.instaces.language
        input.appName = resources.getString(R.string.appName)
        return input
    }

    private fun buildScreen() {
        // With no memberInfo the point text becomes the string "null", because toString is called
        // on a nullable value.
        val className = Common.instaces.memberInfo?.className ?: ""
        val classNo = Common.instaces.memberInfo?.classNo
        val point = Common.instaces.memberInfo?.rewardPointAvailable.toString()
        txtPoint?.text = resources.getString(R.string.classNo, className, point)
        // Classes "001" and "002" get their own colours; any other value, including null, gets the
        // third colour.
        when (classNo) {
            "001" -> txtPoint?.setTextColor(Color.parseColor("#2890c9"))
            "002" -> txtPoint?.setTextColor(Color.parseColor("#cd8601"))
            else -> txtPoint?.setTextColor(Color.parseColor("#5868b2"))
        }
    }

    /**
     * True until the first response after opening or a refresh arrives. That response replaces
     * the list; later responses append to it.
     */
    var fistRequest = true
    /**
     * Runs after the first response and makes a new adapter over the current list, because that
     * response swaps lstItemRedeems for a new list object.
     */
    fun buildRecycler() {
        val view = findViewById<RecyclerView>(R.id.list_category_redeem)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        view.layoutManager = linearLayoutManager
        redeemAdapter = ListRedeemCategoryAdapter(
            lstItemRedeems ?: arrayListOf(),
            R.layout.items_category_redeem,
            {
                val intent = Intent(view.context, RedeemDetails::class.java)
                intent.putExtra("ItemRedeem", it)
                view.context.startActivity(intent)
            }, {
                // Load-more asks for the next page of the current categoryID only while pageIndex
                // is at most pageCount.
                if (pageIndex <= pageCount) {
                    // The check runs before the increment. With pageCount 3, load-more requests
                    // pages 1 through 4, then stops once pageIndex is 4.
                    pageIndex++
                    getAllItems(categoryID)
                }
            })
        view.adapter = redeemAdapter
    }

    private fun getAllItems(groupID: Int) {
        // Each call adds a new observer with this activity as lifecycle owner. The lambda given to
        // loading reads the response as it.
        allItemsRedeemVM.getAllItems(
            appExecutors,
            inputGetRedeemItemByCategory(groupID)
        )?.observe(this, Observer { res ->
            loading(res) {
                // The first response replaces the list, later ones are appended to it
                if (fistRequest) {
                    fistRequest = false
                    // Only the first response sets pageCount, so later pages cannot change the
                    // load-more limit.
                    pageCount = it.content?.pageCount ?: 0
                    // This assigns a new list object, which the old adapter does not hold; the
                    // buildRecycler call below fixes that.
                    lstItemRedeems = it.content?.itemRedeems ?: arrayListOf()
                    redeemAdapter?.notifyDataSetChanged()
                    buildRecycler()
                } else {
                    // An empty or missing page adds nothing but still notifies the adapter.
                    lstItemRedeems?.addAll(it.content?.itemRedeems ?: arrayListOf())
                    redeemAdapter?.notifyDataSetChanged()
                }
            }
        })
    }
}
