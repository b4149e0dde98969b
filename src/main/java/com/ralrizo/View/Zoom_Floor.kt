/*
 * Shows one image full screen, loaded from the URL in the "URLIMAGE" extra, under the same custom
 * title bar as the store screen. The back image closes the activity, so bindControl has to run
 * before the listener is attached.
 */
package com.ralrizo.View

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import com.ralrizo.common.Common
import com.ralrizo.store.R
import kotlinx.android.synthetic.main.activity_zoom__floor.*

class Zoom_Floor : AppCompatActivity() {

    private var btnBack: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zoom__floor)

        supportActionBar?.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setCustomView(R.layout.titlebar)
        supportActionBar?.setHomeButtonEnabled(true)
        bindControl()

        // StoreDetails always sends this extra, using an empty string when the store has no floor
        // image.
        val urlImage = intent.getStringExtra("URLIMAGE")
        Common.instaces.loadImgageFromURL(zoom_floor_Image, urlImage, R.mipmap.default_logo)

        btnBack?.setOnClickListener { finish() }
    }

    private fun bindControl() {
        btnBack = findViewById(R.id.imgback)
    }
}
