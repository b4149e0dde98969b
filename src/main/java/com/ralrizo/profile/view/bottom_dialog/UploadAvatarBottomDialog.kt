/*
 * Offers a bottom sheet to take a photo or pick one from the library, and reports the chosen image
 * path back through the constructor callbacks. Either choice launches CameraActivity with an
 * action extra. The result comes back as a local broadcast rather than an activity result. The
 * receiver registered in onViewCreated passes a non-empty path to getImageSuccess and calls cancel
 * otherwise. It stays registered from view creation until onDestroy.
 */
package com.ralrizo.profile.view.bottom_dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralrizo.common.AppConstant
import com.ralrizo.common.Common
import com.ralrizo.profile.R
import com.ralrizo.profile.view.CameraActivity

import kotlinx.android.synthetic.main.upload_image_dialog.view.*

class UploadAvatarBottomDialog(val getImageSuccess: (imagePath :String) -> Unit = {}, val getImageFail: () -> Unit = {}, val cancel: () -> Unit = {}) :
    BottomSheetDialogFragment() {

    private lateinit var intentFilter: IntentFilter
    private lateinit var broadCastCamera: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is built, which is why it happens in onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // A copy the system rebuilt lacks the screen's callbacks, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.upload_image_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Labels are set in code: the value VN selects Vietnamese text, and any other language
        // gets English.
        if(Common.instaces.language == "VN"){
            requireView().dialog_upload_image_get_pic_lib.text = "Thư viện ảnh"
            requireView().dialog_upload_image_take_photo.text = "Chụp ảnh"
            requireView().dialog_upload_image_cancel.text = "Hủy"
        }else{
            requireView().dialog_upload_image_get_pic_lib.text = "Get From Picture Library"
            requireView().dialog_upload_image_take_photo.text = "Take Photo"
            requireView().dialog_upload_image_cancel.text = "Cancel"
        }
        // The receiver is registered before the buttons can launch the camera, so a result
        // broadcast can be received once a launch happens.
        initBroadCast()
        initEvent()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog window exists only once the dialog is built, so the window animation is set
        // here.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogCaptureAnimation
    }

    // Camera action 103 takes a photo, 104 picks from the library; both use request code 100
    private fun initEvent() {
        // Both buttons share one intent, and each click overwrites the same action extra before
        // launching.
        val captureIntent = Intent(context, CameraActivity::class.java)
        requireView().dialog_upload_image_take_photo.setOnClickListener {
            captureIntent.putExtra("UPLOAD_IMAGE_CAMERA_ACTION", AppConstant.TAKE_PIC_ACTION)
            startActivityForResult(captureIntent, AppConstant.INTENT_CAMERA_CODE)
        }

        requireView().dialog_upload_image_get_pic_lib.setOnClickListener {
            captureIntent.putExtra(
                "UPLOAD_IMAGE_CAMERA_ACTION",
                AppConstant.SELECT_PIC_ACTION
            )
            startActivityForResult(captureIntent, AppConstant.INTENT_CAMERA_CODE)
        }

        requireView().dialog_upload_image_cancel.setOnClickListener {
            // Cancel only runs the caller's callback; the sheet itself is not dismissed here.
            cancel()
        }
    }

    private fun initBroadCast() {
        intentFilter = IntentFilter("LOCAL_BROADCAST_IMAGE")
        broadCastCamera = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val imagePath = intent?.getStringExtra("CURRENT_PHOTO_PATH")
                // A missing or empty path is reported through cancel, not through getImageFail.
                if(imagePath.isNullOrEmpty()){
                    cancel()
                }
                else{
                    getImageSuccess(imagePath)
                }
            }
        }


        // Registration is skipped when the fragment has no context.
        context?.let { LocalBroadcastManager.getInstance(it).registerReceiver(broadCastCamera, intentFilter) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A copy closed at its rebuild, before its view, registered no receiver.
        if (!::broadCastCamera.isInitialized) return
        // Unregistering stops delivery, so the callbacks of a destroyed sheet are not run by later
        // broadcasts.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(broadCastCamera) }
    }
}
