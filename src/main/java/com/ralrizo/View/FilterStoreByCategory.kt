/*
 * Shows a list of store categories and returns the user's pick to the caller as the activity
 * result. onCreate binds the title bar views, reads the floor passed under the "dataHome" bundle,
 * then asks FilterByCategoryVM for categories. When the resource loads, getCategorySussces maps
 * each Category to a CategoryModel, and buildScreen shows them in a vertical RecyclerView. Tapping
 * a row finishes with RESULT_OK and a bundle holding the chosen category and the same floor. The
 * back image and system back both finish with RESULT_CANCELED.
 */
package com.ralrizo.View

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralrizo.View.Adapter.FilterStoreByCategoryAdapter
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Store.Category
import com.ralrizo.common.apiconfig.model.Store.CategoryModel
import com.ralrizo.common.apiconfig.model.Store.ContentCategory
import com.ralrizo.common.apiconfig.model.Store.Floor
import com.ralrizo.common.apiconfig.model.Store.InputGetCategories
import com.ralrizo.store.R
import com.ralrizo.vm.FilterByCategoryVM

class FilterStoreByCategory : BaseActivity() {



    /**
     * Created directly with its constructor, so each activity instance gets its own instance.
     */
    private val filterByCategoryVM by lazy { FilterByCategoryVM() }



    private var btn_back: ImageView? = null

    private var txt_title: TextView? = null

    /**
     * The floor received from the caller, echoed back unchanged in the result bundle. It is null
     * when the extra is absent.
     */
    private var floorModel: Floor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter_store)
        // Replaces the default action bar content with the custom title layout. The back image and
        // title text that bindControl looks up live in this layout.
        supportActionBar?.apply {
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setDisplayShowCustomEnabled(true)
            setCustomView(R.layout.title_term_condition)
            setHomeButtonEnabled(true)
        }
        bindControl()
        // Runs after bindControl. A missing "dataHome" bundle or "floorModel" entry leaves
        // floorModel null, which is then passed back as null.
        floorModel = intent?.getBundleExtra("dataHome")?.getSerializable("floorModel") as Floor?
        btn_back?.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        txt_title?.text = resources.getString(R.string.FilterByBusinessCategory)
        getCategory()
        translate()
    }

    private fun translate(){
        // The tag is set first because its string is what gets passed to translateLanguage
        // together with the group.
        val titleLayout = findViewById<ConstraintLayout>(R.id.title_close)
        titleLayout.tag = "FilterStoreByCat"
        translateLanguage(titleLayout, titleLayout.tag.toString())
    }



    private fun buildScreen(listCate: MutableList<CategoryModel>) {
        val listfilter = findViewById<RecyclerView>(R.id.filter_store_recyclerFilter).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@FilterStoreByCategory).apply {
                orientation = RecyclerView.VERTICAL
                reverseLayout = false
            }
            adapter =
                FilterStoreByCategoryAdapter(
                    listCate,
                    R.layout.row_filter_category
                ) { it ->
                    val intent = Intent(this@FilterStoreByCategory, HomeStore::class.java)
                    // The choice is returned nested in a bundle under "CategoryModel", with the
                    // inner keys "Categoty" and "floorModel". The receiving side must use these
                    // exact keys.
                    intent.putExtra(
                        "CategoryModel",
                        Bundle().apply {
                            putSerializable("Categoty", it)
                            putSerializable("floorModel", floorModel)
                        }
                    )

                    // setResult comes before finish so the result is attached when the activity
                    // closes.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
        }
        listfilter.adapter = listfilter.adapter
    }

    private fun bindControl() {


        btn_back = findViewById<ImageView>(R.id.termAndConditon_imgback)

        txt_title = findViewById<TextView>(R.id.termAndConditon_Title)
    }


    private fun getCategory() {
        val liveData: LiveData<Resource<BaseResponse<ContentCategory>>>? = filterByCategoryVM.getCategory(
            appExecutors,
            InputGetCategories().apply {
                this.language = Common.instaces.language
                this.appName = resources.getString(R.string.appName)
            }
        )

        // The activity is the lifecycle owner, so updates stop once it is destroyed. A null
        // content or data list reaches getCategorySussces as null and produces an empty list.
        liveData?.observe(this, Observer { resource ->
            this.loading(resource){
                getCategorySussces(it.content?.data)
            }
        })
    }



    internal fun getCategorySussces(litstCate: List<Category>?) {
        val listCategoty = mutableListOf<CategoryModel>()
        litstCate?.forEach {
            val model = CategoryModel().apply {
                // A missing id becomes an empty string, so no mapped model holds a null id. The
                // name and icon are copied as they are and may be null.
                this.id = it.id ?: ""
                this.categoryName = it.name
                this.categoryImage = it.icon
            }
            listCategoty.add(model)
        }
        buildScreen(listCategoty)
    }

    private fun getImagetoCategory(categoryType: String)
            :Int {
        // Maps a category type code to its filter icon. Any unknown code, for example "XYZ",
        // returns 0, which is not a valid resource id.
        return when (categoryType) {
            "F" -> R.mipmap.icon_amthuc_filter
            "SF" -> R.mipmap.icon_thoitrangthethao_filter
            "APP" -> R.mipmap.icon_giadung_filter
            "BnH" -> R.mipmap.icon_lamdepvasuckhoe_filter
            "EDU" -> R.mipmap.icon_giaoduc_filter
            "FnA" -> R.mipmap.icon_thoitrangvaphukien_filter
            "PnC" -> R.mipmap.icon_myphamvanuochoa_filter
            "RLX" -> R.mipmap.icon_giaitri_filter
            "SPM" -> R.mipmap.icon_sieuthi_filter
            "STR" -> R.mipmap.icon_cuahangtienich_filter
            else -> 0

        }
    }

    override fun onBackPressed() {
        // Sets the cancel result before super finishes the activity, matching what the back image
        // does.
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()

    }

}
