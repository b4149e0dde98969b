/**
 * Synthetic views of layout upload_image_dialog on an inflated view, as the Kotlin Android
 * Extensions gave them.
 */
package kotlinx.android.synthetic.main.upload_image_dialog.view

import android.view.View
import android.widget.TextView
import com.ralrizo.profile.R

val View.dialog_upload_image_get_pic_lib: TextView get() = findViewById(R.id.dialog_upload_image_get_pic_lib)
val View.dialog_upload_image_take_photo: TextView get() = findViewById(R.id.dialog_upload_image_take_photo)
val View.dialog_upload_image_cancel: TextView get() = findViewById(R.id.dialog_upload_image_cancel)
