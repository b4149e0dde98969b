/*
 * Shows store pictures in a three-column grid. The pictures arrive as a serialized list under
 * "listPicture" inside the "dataPicture" bundle. The grid is built only when that list is present.
 * Tapping a cell opens ImageStoreDetails with that picture's detailPath. The title text is set and
 * the title bar is translated after the controls are bound.
 */
package com.ralrizo.View

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrizo.View.Adapter.List_ImageAdapter
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Picture
import com.ralrizo.store.R

class List_image_store : BaseActivity() {
    private var btnBack: ImageView? = null
    private var lstPictures: MutableList<Picture>? = null
    private var txtTitle: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_image_store)
        //build action bar
        val actionBar = supportActionBar
        actionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar?.setDisplayShowCustomEnabled(true)
        actionBar?.setCustomView(R.layout.titlebar)
        actionBar?.setHomeButtonEnabled(true)

        bindControl()
        val bundle = intent.getBundleExtra("dataPicture")
        // A missing bundle or key yields null, and the grid is then left unbuilt.
        lstPictures = bundle?.getSerializable("listPicture") as MutableList<Picture>?
        if (lstPictures != null) {
            buildScreen()
        }
        btnBack?.setOnClickListener { finish() }
        txtTitle?.text = resources.getString(R.string.Image)
        translate()
    }
    private fun translate(){
        val titleLayout= findViewById<ConstraintLayout>(R.id.title_bar)
        // This tag is the key handed to translateLanguage for the title bar.
        titleLayout.tag="ListImage"
        translateLanguage(titleLayout,titleLayout.tag.toString())
    }
    private fun bindControl() {
        btnBack = findViewById(R.id.imgback)
        txtTitle = findViewById(R.id.custombar_Title)
    }


    private fun buildScreen() {
        findViewById<RecyclerView>(R.id.recycler_image_store).apply {
            // Three columns with vertical scrolling, so seven pictures take three rows, the last
            // holding one.
            layoutManager = GridLayoutManager(this@List_image_store,3).apply {
                orientation = GridLayoutManager.VERTICAL
            }
            // onCreate calls this only when lstPictures is non-null, so the empty fallback only
            // guards the call.
            val lst = lstPictures ?: arrayListOf()
            // The tapped picture's full-size URL is sent on as "urlImage" to ImageStoreDetails.
            adapter = List_ImageAdapter(lst, R.layout.row_list_image) {
                val intent = Intent(this@List_image_store, ImageStoreDetails::class.java).apply {
                    putExtra("urlImage", it.detailPath)
                }
                // The activity is started without finishing this one, so backing out of the detail
                // screen returns to the grid.
                startActivity(intent)
            }
        }
    }


}
