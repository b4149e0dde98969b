/*
 * Shows a bitmap in a dialog with send and cancel buttons. Each tap runs the onSendClick or
 * onCancelClick callback set by the caller. Both default to no-ops, and neither button closes the
 * dialog.
 */
package com.ralrizo.home.View

import android.app.ActionBar
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import com.ralrizo.home.R
import android.app.Dialog

class PreviewImageDialog(context: Context, val imageBitmap: Bitmap) : Dialog(context) {
    var onSendClick: () -> Unit = {}
    var onCancelClick: () -> Unit = {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_chose_image)
        findViewById<AppCompatImageView>(R.id.ivPicture).setImageBitmap(imageBitmap)
        findViewById<Button>(R.id.btSend).setOnClickListener {
            onSendClick()
        }
        findViewById<Button>(R.id.btCancel).setOnClickListener {
            onCancelClick()
        }
        // Makes the dialog full width, with its height fitting the content, and centres it. This
        // is skipped when the dialog has no window.
        window?.let {
            window?.setLayout(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT
            )
            window?.setGravity(Gravity.CENTER)
        }
    }
}
