/*
 * Adds view helpers: one inflates a layout into a group, and one loads a URL into an ImageView
 * through Glide.
 */
package com.ralrizo.common.customControl

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

fun ViewGroup.setContentView( id: Int) {
    // attachToRoot is true, so the inflated views become children of this group.
    LayoutInflater.from(context).inflate(id, this, true)
}

fun ImageView.loadImageNoHolder(url:String) {
    // An empty URL leaves the view untouched, and any other URL is loaded at a 900 by 900 target
    // size.
    if (url.length>0) {
        Glide.with(this)
            .load(url)
            .apply(
                RequestOptions().override(900,900)
            )
            .into(this)
    }
}
