package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * Stands for the PhotoView library's zoomable image view (not served here): a plain image view
 * that shows the picture it is given.
 */
class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs)
