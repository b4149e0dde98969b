/*
 * Shows one store's details, which arrive as a serialized Store in the launching intent, and
 * fetches that store's promotions through StoreDetailVM into a horizontal list. onCreate sets up
 * the custom title bar, reads the store, wires the taps and then fills the views from the store,
 * in that order. Taps open the floor image in Zoom_Floor, the website, the phone dialer, the full
 * picture list in List_image_store, or one promotion in NewsStoreDetails. The store field is set
 * once in onCreate and read by every later handler.
 */
package com.ralrizo.View

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrizo.View.Adapter.PromotionStoreAdapter
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Store.InputGetOutlet
import com.ralrizo.common.apiconfig.model.Store.Promotion
import com.ralrizo.common.apiconfig.model.Store.Store
import com.ralrizo.store.R
import com.ralrizo.vm.StoreDetailVM
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_store_details.*
import org.jetbrains.anko.browse
import org.jetbrains.anko.makeCall

class StoreDetails : BaseActivity() {
    /**
     * Created on first use and scoped to this activity through ViewModelProviders.
     */
    private val storeDetailVM: StoreDetailVM by lazy {
        ViewModelProviders.of(this).get(StoreDetailVM::class.java)
    }

    private var btnBack: ImageView? = null
    private var txtTitle: TextView? = null

    private var store: Store? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_details)
        // Replaces the action bar content with the shared titlebar layout, whose back image and
        // title text bindControl then looks up.
        supportActionBar?.apply {
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setDisplayShowCustomEnabled(true)
            setCustomView(R.layout.titlebar)
            setHomeButtonEnabled(true)
        }

        // Must run before the listeners below; otherwise btnBack is still null and the back tap is
        // silently never attached.
        bindControl()

        // Read from the "Store" entry of the "DataStore" bundle; it has to be set before
        // bindDataToText runs, while the click handlers read it only when tapped.
        store =
            intent.getBundleExtra("DataStore")?.getSerializable("Store") as Store

        btnBack?.setOnClickListener { finish() }
        txtTitle?.setText(R.string.StoreInformation)
        store_details_image_location_store.setOnClickListener {
            val intent = Intent(this, Zoom_Floor::class.java)
            // A missing floor image is sent as an empty string, which Zoom_Floor passes to the
            // image loader.
            intent.putExtra("URLIMAGE", store?.floorImage ?: "")
            startActivity(intent)
        }
        store_details_website.setOnClickListener {
            val website = store?.website
            if (!website.isNullOrEmpty())
                browse(website)
        }
        store_details_mobile.setOnClickListener {
            val phone = store?.phone
            if (!phone.isNullOrEmpty())
                makeCall(phone)
        }
        // Promotions are requested only when the store says it has some; a missing id falls back
        // to 0.
        if (store?.havePromotion == true)
            getPromotion(store?.id ?: 0)

        translate()
        bindDataToText()

    }

    private fun getPromotion(storeId: Int) {
        val input = InputGetOutlet().apply {
            outletID = storeId
            language = Common.instaces.language
            appName = getString(R.string.appName)
        }
        storeDetailVM.getPromotion(this.appExecutors, input)?.observe(this, Observer {
            loading(it) {
                // A response with no content or no promotions still builds the list, just empty.
                val list = it.content?.promotions ?: ArrayList()
                initRecycler(list)
            }
        })
    }

    private fun translate() {
        val layout: ConstraintLayout = findViewById(R.id.StoreInformation)
        // The layout's tag string is the key handed to translateLanguage.
        translateLanguage(layout, layout.tag.toString())
        val layoutTitle: ConstraintLayout = findViewById(R.id.title_bar)
        // The title bar gets its key assigned here, so it is translated with the same
        // "StoreInformation" key.
        layoutTitle.tag = "StoreInformation"
        translateLanguage(layoutTitle, layoutTitle.tag.toString())
    }

    private fun bindControl() {
        btnBack = findViewById(R.id.imgback)
        txtTitle = findViewById(R.id.custombar_Title)
    }

    private fun bindDataToText() {
        Common.instaces.loadImgageFromURL(store_details_ImageHeader, store?.image?.detailPath ?: "", R.mipmap.default_logo)
        Common.instaces.loadImgageFromURL(store_details_avatar, store?.image?.thumbPath ?: "", R.mipmap.default_logo)
        store_details_store_name.text = store?.name ?: ""
        // Fills the (X), (Y) and (Z) placeholders of the layout text with floor name, positionX
        // and positionY. It reads the current text, so a second call would find no placeholders
        // left.
        val layoutStr = store_details_location.text.toString().replace("(X)", store?.floorName ?: "")
            .replace("(Y)", store?.positionX ?: "").replace("(Z)", store?.positionY ?: "")
        store_details_location.text = layoutStr
        store_details_content.text = store?.description ?: ""
        store_details_opentime.text =
            getString(R.string.openTime, store?.openTime ?: "", store?.closeTime ?: "")
        store_details_website.text = store?.website ?: ""
        store_details_mobile.text = store?.phone ?: ""

        Common.instaces.loadImgageFromURL(
            store_details_image_location_store,
            store?.floorImage ?: "", R.mipmap.default_logo
        )

        if (!store?.pictures.isNullOrEmpty()) {
            val size = store?.pictures?.size ?: 0
            val listsImage = listOf(
                store_details_image1,
                store_details_img2,
                store_details_img3,
                store_details_img4
            )
            // Only as many pictures as there are image slots are shown
            for (index in 0 until minOf(size, listsImage.size)) {
                Common.instaces.loadImgageFromURL(
                    listsImage[index],
                    store?.pictures?.get(index)?.thumbPath ?: "",
                    R.mipmap.default_logo
                )
                listsImage[index].visibility = View.VISIBLE
                listsImage[index].setOnClickListener {
                    sendToDetails()
                }
            }
            // With 6 pictures, slots 1 to 4 are filled and the counter shows "+ 2" (6 - 4, 4 being
            // the slot count).
            if (size > listsImage.size) {
                store_details_numberPicture.text = "+ ${size - 4}"
                store_details_numberPicture.visibility = View.VISIBLE
            }
        }
    }

    private fun sendToDetails() {
        val intent = Intent(this, List_image_store::class.java)
        val bundle = Bundle().apply {
            // The whole picture list goes to the detail screen, not only the four shown, so every
            // picture tap opens the same list.
            putSerializable(
                "listPicture",
                store?.pictures as Serializable?
            )
        }
        intent.putExtra("dataPicture", bundle)
        startActivity(intent)
    }

    internal fun initRecycler(promotionList: List<Promotion>) {
        val recycler: RecyclerView = findViewById(R.id.store_details_recylcer_news)
        val manager: LinearLayoutManager = LinearLayoutManager(this)
        // Promotions scroll sideways. Tapping a row sends that Promotion under "DataFromStore" to
        // NewsStoreDetails.
        manager.orientation = LinearLayoutManager.HORIZONTAL
        recycler.layoutManager = manager
        recycler.adapter = PromotionStoreAdapter(
            promotionList,
            R.layout.row_news_store,
            { promotion: Promotion ->

                val intent = Intent(this, NewsStoreDetails::class.java)
                intent.putExtra("DataFromStore", promotion)
                startActivity(intent)
            })
    }

}
