/*
 * Data-binding adapters that let layouts set image sources and a toggle button's look through XML
 * attributes. Both image adapters go through Common's no-cache Picasso loader, with the default
 * logo as the placeholder and error image.
 */
package com.ralrizo.common

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter

@BindingAdapter("loadImage")
fun ImageView.loadImage(url: String) {
    Common.getInstaces().loadImgageFromURL(this, url, R.mipmap.default_logo)
}

@BindingAdapter("loadYoutubeThumb")
fun AppCompatImageView.loadYoutubeThumb(id: String) {
    // Builds the YouTube thumbnail URL from the video id, so the layout binds only the id.
    Common.getInstaces().loadImgageFromURL(this,
        "https://img.youtube.com/vi/$id/0.jpg",
        R.mipmap.default_logo
    )
}

@BindingAdapter("homeButtonColor")
fun TextView.changeTextColor(isSelect: Boolean) {
    // Selected shows white text on the chosen background; unselected shows the default background
    // with a different text colour.
    if (isSelect) {
        setTextColor(Color.parseColor("#ffffff"))
        background = ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.button_switch_chose,
            null
        )
    } else {
        background = ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.button_switch_default,
            null
        )
        setTextColor(Color.parseColor("#DD9D30"))
    }
}
