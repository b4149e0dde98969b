/*
 * Shows the Picture list passed in the intent as a three-column grid and opens ImageRedeemDetails
 * for a tapped picture. onCreate sets up the custom action bar, reads the list, then builds the
 * grid and translates the title bar.
 */
package com.ralrizo.redeem.View

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Picture
import com.ralrizo.redeem.R
import com.ralrizo.redeem.View.Adapter.ImageAdapter

class ListImage : BaseActivity() {
    private var btnBack: ImageView? = null
    private var txtTitle: TextView? = null
    private var lstPictures: MutableList<Picture>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_image)
        val actionbar = supportActionBar
        //set custom title
        actionbar?.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        actionbar?.setDisplayShowCustomEnabled(true)
        actionbar?.setCustomView(R.layout.titlebar) //load file titlebar.xml
        actionbar?.setHomeButtonEnabled(true)
        bindControl()
        // This is an unchecked cast; a missing extra gives null, which buildScreen replaces with
        // an empty list.
        lstPictures = intent.getSerializableExtra("ValueFromRedeemDeatails") as MutableList<Picture>?
        btnBack?.setOnClickListener {
            this.finish()
        }
        txtTitle?.text = resources.getString(R.string.Image)
        buildScreen()
        translate()
    }
    private fun bindControl() {
        btnBack = findViewById(R.id.imgback)
        txtTitle = findViewById(R.id.custombar_Title)
    }

    private fun translate() {
        val mTitleBar = findViewById<ConstraintLayout>(R.id.title_bar)
        // The tag is assigned before the call because translateLanguage takes it as the key for
        // this title bar.
        mTitleBar.tag = "ListImage"
        translateLanguage(mTitleBar, mTitleBar.tag.toString())
    }
    private fun buildScreen() {
        val mRclImage = findViewById<RecyclerView>(R.id.recycler_image_store)
        mRclImage.apply {
            // Three spans with vertical scrolling, so for example 7 pictures fill rows of 3, 3 and
            // 1.
            val manager = GridLayoutManager(this@ListImage, 3)
            manager.orientation = RecyclerView.VERTICAL
            layoutManager = manager
            // The tap callback puts the picture's detailPath under "urlImage", the same key
            // ImageRedeemDetails reads.
            adapter = ImageAdapter(lstPictures ?: arrayListOf(), R.layout.row_list_image, itemsSelect = { imageItem ->
                val intent = Intent(this@ListImage, ImageRedeemDetails::class.java)
                intent.putExtra("urlImage", imageItem.detailPath)
                startActivity(intent)
            })
        }
    }
}
