/*
 * Gets one image for another screen, either from the camera or from a content picker, as chosen by
 * the UPLOAD_IMAGE_CAMERA_ACTION extra. onCreate asks for permissions, the permission callback
 * launches the capture or the picker, and the result ends up in a file in the app's external
 * pictures directory. The file path is sent as a local broadcast with action LOCAL_BROADCAST_IMAGE
 * and extra CURRENT_PHOTO_PATH, and then the activity finishes. currentPhotoPath is the state
 * these callbacks share, and it is saved in the instance state so a capture still in progress
 * survives a rebuild.
 */
package com.ralrizo.profile.view

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ralrizo.common.AppConstant
import com.ralrizo.common.Utils
import com.ralrizo.common.copyInputStreamToFile

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class CameraActivity : AppCompatActivity() {

    /**
     * Only 103 (camera) and 104 (gallery) launch anything; any other value, or a missing extra,
     * starts no request. A rebuilt screen starts none again: the open one's result comes back to it.
     */
    var action: Int? = -1
    var photoURI: Uri? = null
    lateinit var currentPhotoPath: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is null when there are no extras at all. Bundle.getInt gives 0 when extras exist
        // but lack the key, so neither case matches either action constant.
        val action = intent?.extras?.getInt("UPLOAD_IMAGE_CAMERA_ACTION")
        this.action = action
        // Without this restore, the lateinit path would be uninitialized after a rebuild, and
        // takePic would throw when it reads it.
        savedInstanceState?.getString("CURRENT_PHOTO_PATH")?.let { currentPhotoPath = it }
        // 103: take a photo with the camera
        if (action == AppConstant.TAKE_PIC_ACTION && savedInstanceState == null) {
            requestTakePick.launch(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        }

        // 104: pick an existing image
        if (this.action == AppConstant.SELECT_PIC_ACTION && savedInstanceState == null) {
            requestPickPic.launch(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        }


    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The camera app may still be writing to this file when the screen is rebuilt.
        if (::currentPhotoPath.isInitialized) outState.putString("CURRENT_PHOTO_PATH", currentPhotoPath)
    }

    /**
     * This also sets currentPhotoPath as a side effect. createTempFile adds a generated part
     * between the prefix and .jpg, so two files made in the same second still get different names.
     */
    private fun createImageFile(): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir = Utils.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
        currentPhotoPath = image.absolutePath
        return image
    }

    private val requestPickPic =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            var isGranted = false
            // Any denied permission finishes the activity, and a later grant does not count.
            for (permissionEntry in it.entries) {
                if (!permissionEntry.value) {
                    finish()
                    isGranted = false
                    break
                } else {
                    isGranted = true
                }
            }
            // This is true only when the map is non-empty and every permission was granted; an
            // empty result launches nothing and does not finish.
            if (isGranted) {
                pickImage.launch("image/*")
            }
        }

    private val requestTakePick =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            var isGranted = false
            for (permissionEntry in it.entries) {
                if (!permissionEntry.value) {
                    finish()
                    isGranted = false
                    break
                } else {
                    isGranted = true
                }
            }
            if (isGranted) {
                // The authority string has to match a FileProvider declared for the app, or
                // getUriForFile throws. The camera app writes the photo through this content URI
                // into the file createImageFile just made.
                photoURI = FileProvider.getUriForFile(
                    this,
                    "com.ralrizo.gigamall.fileprovider",
                    createImageFile()
                )
                photoURI?.let { takePic.launch(it) }
            }

        }

    private val takePic = registerForActivityResult(ActivityResultContracts.TakePicture()) {
        // True means the camera app saved into the file at currentPhotoPath; either way the
        // activity finishes.
        if (it) {
            val intent = Intent("LOCAL_BROADCAST_IMAGE")
            intent.putExtra("CURRENT_PHOTO_PATH", currentPhotoPath)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            finish()
        } else {
            finish()
        }
    }

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) {
        if (it != null) {
            createFileFromUri(it)
        } else {
            finish()
        }
    }

    /**
     * Copies the picked content into an app-owned file so the broadcast carries a file path, just
     * as it does for a camera photo. A null stream from the resolver finishes without
     * broadcasting.
     */
    private fun createFileFromUri(sourceUri: Uri) {
        val inputStream = contentResolver.openInputStream(sourceUri)
        if (inputStream != null) {
            val destinationFile = createImageFile()
            destinationFile.copyInputStreamToFile(inputStream)
            currentPhotoPath = destinationFile.absolutePath
            val intent = Intent("LOCAL_BROADCAST_IMAGE")
            intent.putExtra("CURRENT_PHOTO_PATH", currentPhotoPath)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            finish()
        } else {
            finish()
        }
    }


}
