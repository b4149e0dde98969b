/**
 * Stands for the Facebook SDK's CallbackManager (com.facebook): no Facebook screen is ever
 * started here, so no activity result is Facebook's.
 */
package com.facebook

import android.content.Intent

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = object : CallbackManager {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = false
        }
    }
}
