/*
 * Shows one image, whose URL comes from the "valueRedeemDeatils" extra, in a zoomable PhotoView
 * loaded through Common's loader with default_logo passed as the fallback image. It extends
 * AppCompatActivity directly, so it has no BaseActivity translation, and its back icon only
 * finishes the activity.
 */
package com.ralrizo.redeem.View

import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import com.github.chrisbanes.photoview.PhotoView
import com.ralrizo.common.Common
import com.ralrizo.redeem.R

class ZoomImageFloor: AppCompatActivity() {

    var btn_back: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_zoom_image_floor)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar?.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        }
        if (actionBar != null) {
            actionBar?.setDisplayShowCustomEnabled(true)
        }
        if (actionBar != null) {
            actionBar?.setCustomView(R.layout.titlebar)
        }
        if (actionBar != null) {
            actionBar?.setHomeButtonEnabled(true)
        }

        bindControl()

        val itemsZoomImageFloor = getIntent().getStringExtra("valueRedeemDeatils")
        // A null or empty URL skips loading, leaving the image view as the layout defines it.
        if( itemsZoomImageFloor != null && !itemsZoomImageFloor.isEmpty() ) {
            Common.instaces.loadImgageFromURL(findViewById<PhotoView>(R.id.redeem_floor_image), itemsZoomImageFloor!!, R.mipmap.default_logo)
        }

        btn_back?.setOnClickListener {
            finish()
        }

    }



    /**
     * Must run before the listener is attached, since btn_back is null until then and the safe
     * call would silently skip it.
     */
    private fun bindControl() {

        btn_back = findViewById<ImageView>(R.id.imgback)

    }


}
