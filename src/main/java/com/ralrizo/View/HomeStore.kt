/*
 * Shows a paged, filterable list of stores in a RecyclerView and caches the results in a local
 * database. When offline at creation, it fills lstStore from StoreViewModel's cached rows; when
 * online, getStore asks SearchStoreVM for one page at a time using pageIndex, and the first
 * response of each sequence sets pageCount. The adapter's load-more callback advances pageIndex
 * and fetches further pages. The category and floor filter screens return through
 * onActivityResult, which resets the paging fields and starts again from page 0.
 */
package com.ralrizo.View

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralrizo.View.Adapter.HomeStoreAdapter
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.CommonAppInterface
import com.ralrizo.common.apiconfig.model.Store.CategoryModel
import com.ralrizo.common.apiconfig.model.Store.Floor
import com.ralrizo.common.apiconfig.model.Store.InputGetStore
import com.ralrizo.common.apiconfig.model.Store.Store
import com.ralrizo.common.apiconfig.model.news.ImageNews
import com.ralrizo.common.apiconfig.model.news.OrderFields
import com.ralrizo.common.db.local.Store.StoreModel
import com.ralrizo.common.db.vm.StoreViewModel
import com.ralrizo.store.R
import com.ralrizo.vm.SearchStoreVM

class HomeStore : BaseActivity() {
    var adapter: HomeStoreAdapter? = null
    private var btnSearch: ImageView? = null
    private var txtTitle: TextView? = null
    private var categoryModel: CategoryModel? = null
    private var floorModel: Floor? = null
    /**
     * Number of pages reported by the first response of the current sequence; it defaults to 0
     * when the response omits it.
     */
    var pageCount = 0
    /**
     * Zero-based page sent to the server; refresh and both filter results set it back to 0.
     */
    private var pageIndex = 0
    /**
     * Stays true until the first response after a reset arrives, so only that response sets
     * pageCount.
     */
    var fistRequest = true
    /**
     * Backing list handed to HomeStoreAdapter; refresh and filter results clear it in place so the
     * adapter keeps the same reference.
     */
    var lstStore: MutableList<Store> = mutableListOf()
    /**
     * Sent as categoryID and floorID; both stay empty until a filter screen returns a value.
     */
    private var idCategory = ""
    private var idFloor = ""
    /**
     * Lazy, so the ViewModel is only fetched once the activity exists and is first used.
     */
    private val storeViewModel: StoreViewModel by lazy {
        ViewModelProviders.of(this).get(StoreViewModel::class.java)
    }
    private val storeVM: SearchStoreVM by lazy {
        ViewModelProviders.of(this).get(
            (SearchStoreVM::class.java)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_store)

        supportActionBar?.apply {
            // Assigning displayOptions replaces every default flag, leaving only the custom view
            // set just below.
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setDisplayShowCustomEnabled(true)
            setCustomView(R.layout.tittle_store)
            setHomeButtonEnabled(true)
        }

        // Must run before txtTitle is used, or the null-safe assignment on the next line does
        // nothing.
        bindControl()
        txtTitle?.text = getString(R.string.OutletList)
        findViewById<BottomNavigationView>(R.id.home_store_BottomNavigationMenu).itemIconTintList =
            null
        findViewById<BottomNavigationView>(R.id.home_store_BottomNavigationMenu).setOnNavigationItemSelectedListener {menuItem->
            navigationClick(menuItem)
            // Returning true marks the tapped item as selected.
            true
        }
        // Connectivity is checked only here; going offline or online later does not switch the
        // data source.
        if (!Common.instaces.isConnectNetWork) {
            // Offline: show the stores cached in the local database
            val data = storeViewModel.getStoreFromDB()
            // Each emission from the database clears lstStore and rebuilds it, and
            // buildRecyclerStore then creates a fresh adapter over it.
            data?.observe(this, Observer { dataStore ->
                if (dataStore != null) {
                    lstStore.clear()
                    dataStore.forEach { _store ->
                        lstStore.add(Store().apply {
                            name = _store.storeName
                            image = ImageNews().apply {
                                thumbPath = _store.storeImage
                            }
                            floorName = _store.floorName
                            id = _store.id
                            havePromotion = _store.isIspromotion
                        })
                    }
                    buildRecyclerStore()
                }
            })
        } else {
            // getStore only registers an observer; the adapter it updates is created by
            // buildRecyclerStore on the next line.
            setUpHome()
            buildRecyclerStore()
        }
        findViewById<ConstraintLayout>(R.id.home_outlet).apply {
            translateLanguage(this,tag.toString())
        }

        findViewById<ConstraintLayout>(R.id.title_store_activiti).apply {
            translateLanguage(this,tag.toString())
        }
        changeTextNavigation()
    }

    /**
     * Titles are set by position for items 1 to 3, so the menu needs at least four items. Item 0
     * keeps its resource title. A language of "VN" selects Vietnamese, and any other value selects
     * English.
     */
    private fun changeTextNavigation(){
        findViewById<BottomNavigationView>(R.id.home_store_BottomNavigationMenu).apply {
            val navigationMenu = this.menu
            if (Common.instaces.language == "VN"){
                navigationMenu.getItem(1).title = "Đặt xe"
                navigationMenu.getItem(2).title = "Cửa hàng"
                navigationMenu.getItem(3).title = "Tài khoản"
            }else{
                navigationMenu.getItem(1).title = "Location"
                navigationMenu.getItem(2).title = "Store"
                navigationMenu.getItem(3).title = "Account"
            }
        }
    }
    private fun setUpHome() {
        getStore(idCategory, idFloor)
        fistRequest = true
        // This empty listener is replaced further down, because a view holds only one click
        // listener.
        btnSearch?.setOnClickListener {

        }

        findViewById<TextView>(R.id.home_store_all_cateloty).setOnClickListener {
            val intent = Intent(this, FilterStoreByCategory::class.java)
            val data = Bundle()
            // Each filter screen receives the other filter's current value, and its result bundle
            // carries both back.
            data.putSerializable("floorModel", floorModel)
            intent.putExtra("dataHome", data)
            startActivityForResult(intent, categoryCode)
        }

        findViewById<TextView>(R.id.home_store_all_floor).setOnClickListener {
            val intent = Intent(this, FilterStoreByFloor::class.java)
            val data = Bundle()
            data.putSerializable("categoryModel", categoryModel)
            intent.putExtra("dataHome", data)
            startActivityForResult(intent, floorCode)
        }

        btnSearch?.setOnClickListener {
            val intent = Intent(this, SearchStore::class.java)
            startActivity(intent)
        }
        txtTitle?.text = getString(R.string.OutletList)
        // The paging fields are reset before getStore, so the new first response sets pageCount
        // again. isRefreshing is turned off at once, without waiting for the response.
        findViewById<SwipeRefreshLayout>(R.id.home_store_PullRefersh).setOnRefreshListener {
            // Reload from the first page, as a new filter does.
            fistRequest = true
            pageIndex = 0
            lstStore.clear()
            adapter?.notifyDataSetChanged()
            getStore(idCategory, idFloor)
            storeViewModel.clearStore()
            findViewById<SwipeRefreshLayout>(R.id.home_store_PullRefersh).isRefreshing = false
        }

    }

    private fun bindControl() {
        btnSearch = findViewById(R.id.home_store_search)
        txtTitle = findViewById(R.id.title_store)
    }

    private fun navigationClick(item:MenuItem) {
        when (item.itemId) {
            R.id.action_Profile -> {
                // A non-null memberInfo is treated as logged in.
                if(Common.instaces.memberInfo != null){
                    CommonAppInterface.app.showProfile()

                }else{
                    CommonAppInterface.app.showLogin()
                }

            }
            R.id.actionLocation -> {
                CommonAppInterface.app.showLocation()
            }

            R.id.actionHome ->{
                CommonAppInterface.app.showHome()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Re-highlights the store tab when returning to this screen. Any listener call this causes
        // reaches navigationClick, which has no branch for actionOutlet.
        findViewById<BottomNavigationView>(R.id.home_store_BottomNavigationMenu).selectedItemId =
            R.id.actionOutlet
        changeTextNavigation()
    }

    /**
     * Builds one request of 20 stores ordered by OutletName. pageIndex is read when the request is
     * built, so after two load-more callbacks the request carries "2".
     */
    private fun inputGetStore(idCate: String, idFloor: String): InputGetStore {
        val inputGetStore = InputGetStore()
        inputGetStore.language = Common.instaces.language
        inputGetStore.pageSize = "20"
        inputGetStore.floorID = idFloor
        inputGetStore.categoryID = idCate
        inputGetStore.pageIndex = pageIndex.toString()
        inputGetStore.language = Common.instaces.language
        inputGetStore.appName = resources.getString(R.string.appName)
        val lstOrderFields = mutableListOf<OrderFields>()
        lstOrderFields.add(OrderFields().apply {
            fieldName = "OutletName"
        })
        inputGetStore.orderFields = lstOrderFields
        return inputGetStore

    }

    /**
     * A call registers a new observer on the LiveData that SearchStoreVM returns. Both branches
     * pass the page's data to the adapter, or an empty list when it is missing. After each
     * response, every entry currently in lstStore is written to the database.
     */
    private fun getStore(idCate: String, idFloor: String) {
        storeVM.getStore(appExecutors, inputGetStore(idCate, idFloor))
            ?.observe(this, Observer {
                loading(it) { data ->
                    if (fistRequest) {
                        pageCount = data.content?.pageCount?:0
                        fistRequest = false
                        adapter?.updateRecycler(data.content?.data?: mutableListOf())
                    } else {
                        adapter?.updateRecycler(data?.content?.data ?: mutableListOf())
                    }
                    addStoreToDB(lstStore)
                }
            })

    }

    private fun buildRecyclerStore() {
        findViewById<RecyclerView>(R.id.home_store_recylcer).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.home_store_recylcer).isNestedScrollingEnabled = false

        val layoutManager = LinearLayoutManager(this)
        layoutManager.apply {
            orientation = LinearLayoutManager.VERTICAL
            reverseLayout = false
        }
        findViewById<RecyclerView>(R.id.home_store_recylcer).layoutManager = layoutManager
        // The first lambda opens StoreDetails with the tapped store. The second is the load-more
        // callback.
        adapter = HomeStoreAdapter(lstStore, R.layout.row_home_store, {
            val intent = Intent(this, StoreDetails::class.java)
            val data = Bundle()
            data.putSerializable("Store", it)
            intent.putExtra("DataStore", data)
            startActivity(intent)
        }, {
            // pageIndex is incremented before the check. With pageCount 3, requests go out for
            // pageIndex 1, 2 and 3. Later callbacks keep raising pageIndex but send no request.
            pageIndex += 1
            if (pageIndex <= pageCount) {
                getStore(idCategory, idFloor)
            }
        })
        findViewById<RecyclerView>(R.id.home_store_recylcer).adapter = adapter

    }

    /**
     * Writes one StoreModel per store through addStoreToDBLocal. A null id is stored as 0, and a
     * non-numeric id makes toInt throw. storeImage is left at its default when the store has no
     * image, and is set to an empty string when the thumbnail path is null.
     */
    fun addStoreToDB(lstStore: List<Store>?) {
        lstStore?.forEach { _store ->
            val store = StoreModel()
            store.apply {
                id = _store.id?.toInt() ?: 0
                floorImage = _store.floorImage
                floorName = _store.floorName
                storeName = _store.name
                if (_store.image != null) {
                    storeImage = _store.image?.thumbPath ?: ""
                }
                isIspromotion = _store.havePromotion ?: false
            }
            storeViewModel.addStoreToDBLocal(store)
        }
    }

    companion object{
        /**
         * Request codes that tell onActivityResult which filter screen returned.
         */
        private const val categoryCode = 1
        private const val floorCode = 2
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == categoryCode && resultCode == Activity.RESULT_OK) {
            // Results without the expected bundle are ignored, which leaves the filters and the
            // list unchanged.
            val data = data?.getBundleExtra("CategoryModel")
            if (data != null) {
                categoryModel = data.getSerializable("Categoty") as CategoryModel?
                floorModel = data.getSerializable("floorModel") as Floor?
                idCategory = categoryModel?.id.toString()
                findViewById<TextView>(R.id.home_store_all_cateloty).text =
                    categoryModel?.categoryName
                // The floor filter is only replaced when the category screen sends a floor back;
                // otherwise idFloor keeps its previous value. A floor with a null id becomes "0".
                floorModel?.apply {
                    idFloor = floorModel?.id ?: "0"
                    findViewById<TextView>(R.id.home_store_all_floor).text = floorModel?.name?:""
                }
                // The paging reset must come before getStore so the coming response is treated as
                // a first page.
                fistRequest = true
                pageCount = 0
                pageIndex = 0
                getStore(idCategory, idFloor)

                // The request is issued first and the list cleared right after, in the same pass
                // on the main thread.
                if (lstStore.isNotEmpty()) {
                    lstStore.clear()
                    adapter?.notifyDataSetChanged()
                }
            }
        }

        if (requestCode == floorCode && resultCode == Activity.RESULT_OK) {
            val data = data?.getBundleExtra("FloorData")
            if (data != null) {
                floorModel = data.getSerializable("FloorObject") as Floor?
                categoryModel = data.getSerializable("CategoryObject") as CategoryModel?
                floorModel?.apply {
                    idFloor = floorModel?.id ?: "0"
                    findViewById<TextView>(R.id.home_store_all_floor).text = floorModel?.name?:""
                }

                // A missing floor means "all floors": idFloor goes back to empty and the label
                // shows the translated "All floors" text.
                if (floorModel == null) {
                    idFloor = ""
                    findViewById<TextView>(R.id.home_store_all_floor).text = getLanguageByKey(findViewById<ConstraintLayout>(R.id.home_outlet), "All floors")
                }
                categoryModel?.apply {
                    // A category with a null id is sent as "-1". A missing category leaves
                    // idCategory as it was.
                    idCategory = categoryModel?.id?.toString()?:"-1"
                    findViewById<TextView>(R.id.home_store_all_cateloty).text = categoryModel?.categoryName?:""
                }
                fistRequest = true
                pageCount = 0
                pageIndex = 0
                getStore(idCategory, idFloor)
                if (lstStore.isNotEmpty()) {
                    lstStore.clear()
                    adapter?.notifyDataSetChanged()
                }
            }

        }
    }
}
