/*
 * Lets the user pick a floor to filter stores by and hands the choice back to the calling screen
 * as an activity result. onCreate sets up a custom action bar, reads an optional CategoryModel
 * from the "dataHome" bundle, binds the title and back button, translates the title bar and then
 * requests floors from FilterByFloorVM. When the observed result reaches loading, crateDataFloor
 * puts an extra "all floors" entry in front of the server list and buildScreen fills the
 * RecyclerView. Tapping a row returns RESULT_OK with the floor and the received category, while
 * the back key returns RESULT_CANCELED.
 */
package com.ralrizo.View

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrizo.View.Adapter.FilterStoreByFloorsAdapter
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Store.CategoryModel
import com.ralrizo.common.apiconfig.model.Store.Floor
import com.ralrizo.common.apiconfig.model.Store.InputGetFloor
import com.ralrizo.store.R
import com.ralrizo.vm.FilterByFloorVM

class FilterStoreByFloor : BaseActivity() {
    var listFloorModels: List<Floor>? = null
    private var categoryModel: CategoryModel? = null
    private var txtTitle: TextView? = null
    private var btnBack: ImageView? = null

    /**
     * Created lazily on first use in getFloor and scoped to this activity by ViewModelProviders.
     */
    private val filterByFloorVM: FilterByFloorVM by lazy {
        ViewModelProviders.of(this).get(FilterByFloorVM::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionBar = supportActionBar
        actionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar?.setDisplayShowCustomEnabled(true)
        actionBar?.setCustomView(R.layout.title_term_condition)
        actionBar?.setHomeButtonEnabled(true)

        setContentView(R.layout.activity_filter_store_by_floor)
        val bundle = intent.getBundleExtra("dataHome")
        // The category is not used for display here; it is only passed back in the result and
        // stays null when the caller sent no bundle.
        categoryModel = bundle?.getSerializable("categoryModel") as CategoryModel?

        bindControl()
        // These depend on bindControl having run first, because the safe calls silently skip a
        // null view.
        txtTitle?.text = resources.getString(R.string.FilterStoreByFloor)
        btnBack?.setOnClickListener { finish() }

        translate()
        getFloor()
    }

    private fun translate(){
        val titleLayout= findViewById<ConstraintLayout>(R.id.title_close)
        // The tag doubles as the key that translateLanguage receives for this layout.
        titleLayout.tag="FilterStoreByFloor"
        translateLanguage(titleLayout,titleLayout.tag.toString())
    }

    override fun onBackPressed() {
        // Setting the cancel code explicitly lets the caller tell a back press apart from a floor
        // choice.
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    private fun bindControl() {
        btnBack = findViewById(R.id.termAndConditon_imgback)
        txtTitle = findViewById(R.id.termAndConditon_Title)
    }

    private fun getFloor() {
        val input = InputGetFloor().apply {
            language = Common.instaces.language
            appName = resources.getString(R.string.appName)
        }
        // If getFloor returns null, no observer is attached and the list is never built.
        filterByFloorVM.getFloor(appExecutors, input)?.observe(this, Observer { res ->
            loading(res) { body ->
                listFloorModels = crateDataFloor(body.content?.data ?: arrayListOf())
                // The list and adapter are rebuilt each time the observed data delivers a body.
                buildScreen()
            }
        })
    }

    fun buildScreen() {
        findViewById<RecyclerView>(R.id.filter_floor_recyclerView).apply {
            layoutManager = LinearLayoutManager(this@FilterStoreByFloor).apply { orientation = RecyclerView.VERTICAL }
            val lst = listFloorModels ?: arrayListOf()
            adapter = FilterStoreByFloorsAdapter(lst,R.layout.row_filter_floor) { floor ->
                val intent = Intent(this@FilterStoreByFloor, HomeStore::class.java)
                val bundle = Bundle().apply {
                    putSerializable("FloorObject", floor)
                    putSerializable("CategoryObject", categoryModel)
                }
                intent.putExtra("FloorData", bundle)
                // The caller reads the "FloorData" bundle, which holds keys "FloorObject" and
                // "CategoryObject"; the category may be null.
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Builds a new list with a synthetic first entry followed by the server floors in order; for
     * example, input [F1, F2] gives [All, F1, F2], and empty input gives just the single entry.
     */
    fun crateDataFloor(lstFloor: List<Floor>): List<Floor> {
        val lst = ArrayList<Floor>()
        val floor = Floor()
        // The label depends only on whether the shared language code is "VN"; any other code gets
        // the English text.
        if(Common.instaces.language=="VN"){
            floor.name = "MỌI TẦNG"
        }else{
            floor.name = "All floor"
        }
        floor.id = ""
        lst.add(floor)
        lstFloor.forEach { lst.add(it) }

        return lst
    }
}
