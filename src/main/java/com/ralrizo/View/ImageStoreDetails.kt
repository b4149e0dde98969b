/*
 * Shows one store image on its own screen. After setting a custom action bar, it reads the
 * "urlImage" extra from the starting intent and passes it to Common.instaces.loadImgageFromURL
 * with the default logo resource as the placeholder. The back button simply finishes the activity.
 */
package com.ralrizo.View

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.ActionBar
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.store.R

class ImageStoreDetails : BaseActivity() {
    private var btnBack: ImageView? = null
    private var imageView: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //set action bar
        val actionBar = supportActionBar
        actionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar?.setDisplayShowCustomEnabled(true)
        actionBar?.setCustomView(R.layout.titlebar)
        actionBar?.setHomeButtonEnabled(true)

        setContentView(R.layout.activity_image_store_details)
        imageView = findViewById(R.id.image_store_destails)
        btnBack=findViewById(R.id.imgback)

        // This is null when the starter sent no "urlImage" extra, and it is passed on unchanged.
        val url = intent.getStringExtra("urlImage")

        Common.instaces.loadImgageFromURL(imageView,url,R.mipmap.default_logo)
        btnBack?.setOnClickListener{
            finish()
        }

    }
}
