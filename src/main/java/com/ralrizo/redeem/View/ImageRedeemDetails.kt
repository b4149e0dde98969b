/*
 * Shows a single image in full, using the URL from the "urlImage" extra and falling back to the
 * default_logo resource, and finishes when the close icon in the custom action bar is tapped.
 */
package com.ralrizo.redeem.View

import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import com.ralrizo.common.Common
import com.ralrizo.redeem.R

class ImageRedeemDetails : AppCompatActivity() {
    private var btnClose: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_redeem_details)


        val actionbar = supportActionBar
        actionbar?.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        actionbar?.setDisplayShowCustomEnabled(true)
        actionbar?.setCustomView(R.layout.title_term_condition) //load file title_term_condition.xml
        actionbar?.setHomeButtonEnabled(true)
        bindControl()
        // This is null if the extra is absent, and that null is passed on unchanged to the loader.
        val urlImage = intent.getStringExtra("urlImage")
        Common.instaces.loadImgageFromURL(
            findViewById(R.id.image_redeem_details_image),
            urlImage,
            R.mipmap.default_logo
        )

        btnClose?.setOnClickListener { this.finish() }
    }

    private fun bindControl() {
        btnClose = findViewById(R.id.termAndConditon_imgback)
    }
}
