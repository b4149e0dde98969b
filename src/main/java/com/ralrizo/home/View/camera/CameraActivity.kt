/*
 * Shows a CameraX preview and returns a single image Uri to the caller, either from a fresh
 * capture or from the gallery picker, always finishing with RESULT_OK. onCreate asks for camera
 * and storage permissions; once they are granted, setUpCamera fetches the ProcessCameraProvider
 * asynchronously, picks a lens and calls bindUseCase, which rebuilds the ImageCapture and binds it
 * with the shared preview. The flash and switch-camera buttons change flashMode or cameraSelector
 * and rebind through the same bindUseCase path. Because taps can arrive before the provider is
 * ready, handlers check the lateinit camera fields with isInitialized or rely on imageCapture
 * being null.
 */
package com.ralrizo.home.View.camera

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.ScaleGestureDetector
import android.view.Surface
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.ralrizo.common.BaseActivity
import com.ralrizo.home.R
import com.ralrizo.home.dialog.CameraConditionDialogFragment
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class CameraActivity : BaseActivity() {

    companion object {
        /**
         * Millisecond precision keeps two captures taken in the same second from sharing a file
         * name.
         */
        private const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
    }

    /**
     * Assigned in initView during onCreate, before any capture button can be pressed.
     */
    private lateinit var outputDirectory: File
    private lateinit var orientationEventListener: OrientationEventListener
    /**
     * Null until the first successful bindUseCase, and replaced on every rebind, so capture and
     * rotation updates always target the most recently built use case.
     */
    private var imageCapture: ImageCapture? = null
    private lateinit var camera: Camera
    private lateinit var cameraProvider: ProcessCameraProvider
    val viewModel by viewModels<CameraViewModel>()

    /**
     * The picked Uri becomes the result data; if the picker is cancelled the callback receives
     * null and the activity still finishes with RESULT_OK and no data.
     */
    private val getImageGalery = registerForActivityResult(ActivityResultContracts.GetContent()) {
        setResult(Activity.RESULT_OK, Intent().setData(it))
        finish()
    }

    /**
     * Lazy so findViewById runs only after setContentView; the same Preview instance is reused by
     * every rebind.
     */
    val previewBuilder by lazy {
        Preview.Builder().build()
            .also {
                it.setSurfaceProvider(
                    findViewById<PreviewView>(R.id.viewFinder).surfaceProvider
                )
            }
    }

    private val cameraExecutor by lazy { Executors.newSingleThreadExecutor() }
    private var flashMode = ImageCapture.FLASH_MODE_OFF
    private var cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA


    /**
     * none { !it.value } is true only when every requested permission came back granted; any
     * denial shows the toast and the camera is never set up.
     */
    private val requestPer =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { ps ->
            if (ps.none { !it.value }) {
                setUpCamera()
            } else {
                Toast.makeText(this, getString(R.string.need_permission), Toast.LENGTH_LONG).show()
            }

        }

    private val requestReadStorage =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                getImageGalery.launch("image/*")
            } else {
                Toast.makeText(this, getString(R.string.need_permission), Toast.LENGTH_LONG).show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cameara_activity)
        supportActionBar?.hide()
        initView()
        orientationCamera()
        setListener()
        getCameraCondition()


    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
        this.orientationEventListener.disable()
    }

    private fun initView() {
        // The result arrives asynchronously in requestPer, which starts camera setup.
        requestPer.launch(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        outputDirectory = getOutputDirectory()
    }

    private fun getCameraCondition() {
        lifecycleScope.launch() {
            // A null guide or null content becomes an empty string, so the dialog is shown either
            // way.
            val guide =  viewModel.getGuideCamera()?.content ?:""
            CameraConditionDialogFragment(guide).show(supportFragmentManager, CameraConditionDialogFragment::class.java.name)
        }
    }

    private fun orientationCamera() {
        this.orientationEventListener = object : OrientationEventListener(this@CameraActivity) {
            override fun onOrientationChanged(orientation: Int) {
                // Device orientation is in clockwise degrees, so it is mapped to the opposite
                // surface rotation, e.g. 90 gives ROTATION_270; the unknown value -1 (device flat)
                // falls to ROTATION_0.
                val rotation = when (orientation) {
                    in 45..134 -> Surface.ROTATION_270
                    in 135..224 -> Surface.ROTATION_180
                    in 225..314 -> Surface.ROTATION_90
                    else -> Surface.ROTATION_0
                }
                // Before the first bind imageCapture is null and the update is skipped.
                imageCapture?.targetRotation = rotation
            }
        }
        this.orientationEventListener.enable()

    }

    private fun bindUseCase() {
        // A new ImageCapture is built on each call because the flash mode is fixed at build time;
        // this is what lets the flash toggle take effect.
        imageCapture = ImageCapture.Builder()
            .setFlashMode(flashMode)
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
            .build()

        try {

            // Unbind use cases before rebinding
            cameraProvider.unbindAll()

            // Bind use cases to camera

            camera = cameraProvider.bindToLifecycle(
                this, cameraSelector, previewBuilder, imageCapture
            )

        } catch (exc: Exception) {
            // Failures are only logged, so camera keeps its previous binding or stays
            // uninitialized.
            Log.d("startCamera:", "${exc.message}")
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setListener() {
        findViewById<PreviewView>(R.id.viewFinder).setOnTouchListener { _, motionEvent ->
            when (motionEvent?.action) {
                // Consuming DOWN is needed for the view to deliver the matching UP event.
                MotionEvent.ACTION_DOWN -> {
                    true
                }
                MotionEvent.ACTION_UP -> {
                    // Taps before the first successful bind are consumed but ignored.
                    if (!::camera.isInitialized) return@setOnTouchListener true
                    val factory = findViewById<PreviewView>(R.id.viewFinder).meteringPointFactory

                    // The PreviewView factory converts view pixel coordinates into a metering
                    // point in camera space.
                    val point = factory.createPoint(
                        motionEvent.x, motionEvent.y
                    )
                    // Focus and metering return to automatic five seconds after the tap.
                    val autofocusRequest =
                        FocusMeteringAction.Builder(point).setAutoCancelDuration(5, TimeUnit.SECONDS).build()
                    camera.cameraControl.startFocusAndMetering(autofocusRequest)

                    true
                }
                else -> false
            }
        }

        findViewById<AppCompatImageView>(R.id.camera_capture_button).setOnClickListener {
            takePhoto()
        }


        findViewById<AppCompatImageView>(R.id.galery).setOnClickListener {
            requestReadStorage.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener {
            finish()
        }

        findViewById<AppCompatImageView>(R.id.ivFlash).setOnClickListener {
            // Flips between only the off and on modes, then rebinds so the new mode is used.
            this.flashMode = if (this.flashMode == ImageCapture.FLASH_MODE_OFF) {
                ImageCapture.FLASH_MODE_ON
            } else {
                ImageCapture.FLASH_MODE_OFF
            }
            this.bindUseCase()

        }

        findViewById<AppCompatImageView>(R.id.ivSwitchCam).setOnClickListener {
            // The provider is needed by hasFrontCamera and hasBackCamera, which would throw before
            // setup finishes.
            if (!::cameraProvider.isInitialized) return@setOnClickListener
            // Back switches to front only when a front lens exists; every other case resolves to
            // the back camera.
            cameraSelector =
                if (this.cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA && hasFrontCamera()) {
                    CameraSelector.DEFAULT_FRONT_CAMERA
                } else if (this.cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA && hasBackCamera()) {
                    CameraSelector.DEFAULT_BACK_CAMERA
                } else {
                    CameraSelector.DEFAULT_BACK_CAMERA
                }
            this.bindUseCase()
        }

    }

    private val scaleListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector?): Boolean {
            val zoomRatio = this@CameraActivity.camera.cameraInfo.zoomState.value?.zoomRatio ?: 0f
            this@CameraActivity.camera.cameraControl.setZoomRatio(zoomRatio * (detector?.scaleFactor ?: 0f))
            return true

        }
    }

    val scaleGestureDetector by lazy { ScaleGestureDetector(this@CameraActivity, scaleListener) }

    private fun setUpCamera() {
        // getInstance returns a future; the listener runs on the main executor, where the toast
        // and lifecycle binding below are done.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener(
            {
                this.cameraProvider = cameraProviderFuture.get()

                // Prefers the back lens; with no lens at all it returns before binding, so
                // imageCapture stays null and capture does nothing.
                this.cameraSelector = if (hasBackCamera()) {
                    CameraSelector.DEFAULT_BACK_CAMERA
                } else if (hasFrontCamera()) {
                    CameraSelector.DEFAULT_FRONT_CAMERA
                } else {
                    Toast.makeText(this, getString(R.string.camera_unenable), Toast.LENGTH_LONG).show()
                    return@addListener
                }

                bindUseCase()
            }, ContextCompat.getMainExecutor(this)
        )

    }

    private fun hasBackCamera(): Boolean {
        return cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)
    }

    private fun handleEnableControl() {
        findViewById<AppCompatImageView>(R.id.ivSwitchCam).isEnabled =
            hasBackCamera() && hasFrontCamera()

    }

    private fun hasFrontCamera(): Boolean {
        return cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
    }

    private fun takePhoto() {
        // Locale.US keeps the date digits in ASCII whatever the device locale is.
        val name = SimpleDateFormat(FILENAME_FORMAT, Locale.US).format(System.currentTimeMillis()) + ".jpg"
        val photoFile = File(outputDirectory, name)
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        // With no bound ImageCapture this is a no-op and the activity stays open.
        imageCapture?.takePicture(
            outputOptions, ContextCompat.getMainExecutor(this), object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    Toast.makeText(baseContext, exc.message.toString(), Toast.LENGTH_SHORT).show()
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    setResult(
                        Activity.RESULT_OK, Intent().setData(output.savedUri ?: photoFile.toUri())
                    )
                    finish()
                }
            }
        )

    }

    private fun createOutputImageFile(): ImageCapture.OutputFileOptions {
        val name = "imageName"
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
        }
        val outputOptions = ImageCapture.OutputFileOptions.Builder(
            contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
        ).build()
        return outputOptions
    }

    private fun getOutputDirectory(): File {
        // Uses an app-named folder in the first external media directory, creating it if needed.
        val mediaDir = externalMediaDirs.firstOrNull()?.let {
            File(it, resources.getString(R.string.appName)).apply { mkdirs() }
        }

        // Falls back to internal filesDir when no external media directory exists or the folder
        // could not be created.
        return if (mediaDir != null && mediaDir.exists()) mediaDir else filesDir
    }
}
