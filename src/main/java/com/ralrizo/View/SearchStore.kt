/*
 * Shows a searchable list of stores that is fetched once through SearchStoreVM and filtered by
 * name as the user types in a search field in the action bar. onCreate binds the custom action bar
 * views, starts the fetch and attaches the text watcher. The fetched list is kept in listStore,
 * and each filter pass builds a new adapter from a matching subset of it. Tapping a row opens
 * StoreDetails with the chosen Store.
 */
package com.ralrizo.View

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrizo.View.Adapter.HomeStoreAdapter
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Store.InputGetStore
import com.ralrizo.common.apiconfig.model.Store.Store
import com.ralrizo.common.apiconfig.model.news.OrderFields
import com.ralrizo.store.R
import com.ralrizo.vm.SearchStoreVM

class SearchStore: BaseActivity() {
    private var txtTitle: EditText? = null
    private var btnCancel: TextView? = null
    /**
     * Holds the full fetched list and stays null until the fetch delivers, so typing before then
     * produces an empty list.
     */
    var listStore: List<Store>? = null
    private var storeAdapter: HomeStoreAdapter? = null
    private val searchStoreVM: SearchStoreVM by lazy { SearchStoreVM() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_store)
        val actionBar = supportActionBar
        actionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar?.setDisplayShowCustomEnabled(true)
        actionBar?.setCustomView(R.layout.tittle_search_store)
        actionBar?.setHomeButtonEnabled(true)
        // The views must be bound before the listeners below are attached, because both calls use
        // safe calls and would silently skip null views.
        bindControl()
        getStore()
        txtTitle?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {
                filter(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        btnCancel?.setOnClickListener {
            finish()
        }
        val mainLayOut = findViewById<ConstraintLayout>(R.id.searchStore)
        translateLanguage(mainLayOut,mainLayOut.tag.toString())
    }

    /**
     * The match is case-insensitive and checks whether the text appears anywhere in the name. For
     * example, "caf" matches "Café Roma". Empty text matches every store that has a name.
     */
    private fun filter(text: String) {
        val filterdNames = arrayListOf<Store>()
        storeAdapter?.notifyDataSetChanged()
        // Stores without a name never match
        listStore?.forEach {
            if (it.name?.lowercase()?.contains(text.lowercase()) == true) {
                filterdNames.add(it)
            }
        }
        buildRecyclerStore(filterdNames)
    }

    private fun bindControl() {
        txtTitle = findViewById<EditText>(R.id.title_search_textsearch)
        btnCancel = findViewById<TextView>(R.id.title_search_cancel)
    }

    /**
     * Builds the request with the current language and a single order field, "OutletName". The
     * page and filter fields are sent as empty strings.
     */
    private fun inputGetStore(): InputGetStore {
        val input = InputGetStore()
        input.language = Common.instaces.language
        input.pageSize = ""
        input.pageIndex = ""
        input.floorID = ""
        input.categoryID = ""
        val list_filter = java.util.ArrayList<OrderFields>()

        val orderField = OrderFields()
        orderField.fieldName = "OutletName"
        list_filter.add(orderField)

        input.orderFields = list_filter
        return input
    }

    private fun getStore() {
        searchStoreVM.getStore(appExecutors, inputGetStore())?.observe(this, Observer {
            loading(it){
                val response = it
                // If data is null, the screen shows an empty list but listStore stays null, so
                // later filtering also finds nothing.
                listStore = response.content?.data
                buildRecyclerStore(response.content?.data ?: ArrayList())
            }

        })
    }

    /**
     * Each call creates a new layout manager and a new adapter instead of updating the existing
     * ones.
     */
    fun buildRecyclerStore(data: List<Store>) {
        val recyclerStore = findViewById<RecyclerView>(R.id.search_recycler)
        recyclerStore.setHasFixedSize(true)
        recyclerStore.isNestedScrollingEnabled = false
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        layoutManager.reverseLayout = false
        recyclerStore.layoutManager = layoutManager
        // The selected Store is placed in a bundle under "Store", and that bundle is passed as the
        // "DataStore" extra.
        storeAdapter =
            HomeStoreAdapter(data, R.layout.row_home_store, itemSelect = {
                val intent = Intent(this, StoreDetails::class.java)
                val bundle = Bundle()
                bundle.putSerializable("Store", it)
                intent.putExtra("DataStore", bundle)
                startActivity(intent)
            }, { })
        recyclerStore.adapter = storeAdapter

    }

}
