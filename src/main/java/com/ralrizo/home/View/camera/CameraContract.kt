/*
 * Launches CameraActivity with no input and reads back the captured image's Uri, which comes from
 * the returned Intent's data only on RESULT_OK, so a cancelled capture yields null.
 */
package com.ralrizo.home.View.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 *  @ Description:  gọi vào CameraActivity để trả về kết quả chụp ảnh
 **/
class CameraContract : ActivityResultContract<Unit, Uri?>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(context, CameraActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        if (resultCode == Activity.RESULT_OK) {
            // Still null on success if the activity sent no Intent or no data.
            return intent?.data
        }

        return null
    }
}
