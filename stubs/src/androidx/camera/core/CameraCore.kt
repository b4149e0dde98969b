// Stand-in for CameraX core (androidx.camera.core): the camera is a device that cannot be had
// here, so a picture taken is a plain placeholder photo written to the file asked for.
package androidx.camera.core

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/** What can be bound to a camera. */
abstract class UseCase

/** Which lens to use. */
class CameraSelector private constructor() {
    companion object {
        @JvmField val DEFAULT_BACK_CAMERA = CameraSelector()
        @JvmField val DEFAULT_FRONT_CAMERA = CameraSelector()
    }
}

/** A camera bound to a lifecycle: its control and its state. */
class Camera {
    val cameraInfo = CameraInfo()
    val cameraControl = CameraControl(cameraInfo)
}

class ZoomState(val zoomRatio: Float)

class CameraInfo {
    val zoomState: LiveData<ZoomState> = MutableLiveData(ZoomState(1f))
}

/** Takes focus requests and keeps the zoom asked for. */
class CameraControl(private val info: CameraInfo) {
    fun startFocusAndMetering(action: FocusMeteringAction) {}

    fun setZoomRatio(ratio: Float) {
        (info.zoomState as MutableLiveData).value = ZoomState(ratio)
    }
}

class MeteringPoint(val x: Float, val y: Float)

/** Turns a point on the preview into a metering point. */
class MeteringPointFactory {
    fun createPoint(x: Float, y: Float) = MeteringPoint(x, y)
}

/** A focus request around a point. */
class FocusMeteringAction private constructor(val point: MeteringPoint) {
    class Builder(private val point: MeteringPoint) {
        fun setAutoCancelDuration(duration: Long, unit: TimeUnit) = this
        fun build() = FocusMeteringAction(point)
    }
}

/** The live picture of the camera, drawn into a surface provider. */
class Preview private constructor() : UseCase() {
    interface SurfaceProvider

    var surfaceProvider: SurfaceProvider? = null
        private set

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        surfaceProvider = provider
    }

    class Builder {
        fun build() = Preview()
    }
}

class ImageCaptureException(message: String, cause: Throwable?) : Exception(message, cause)

/** Takes a picture: a solid-colour JPEG written where the output options say. */
class ImageCapture private constructor() : UseCase() {
    companion object {
        const val FLASH_MODE_ON = 1
        const val FLASH_MODE_OFF = 2
        const val CAPTURE_MODE_MAXIMIZE_QUALITY = 0
    }

    var targetRotation: Int = 0

    fun takePicture(options: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) {
        try {
            val photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)
            photo.eraseColor(Color.rgb(200, 190, 170))
            val (out, uri) = options.open()
            out.use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            executor.execute { callback.onImageSaved(OutputFileResults(uri)) }
        } catch (e: IOException) {
            executor.execute { callback.onError(ImageCaptureException(e.message ?: "Capture failed", e)) }
        }
    }

    class OutputFileResults(val savedUri: Uri?)

    interface OnImageSavedCallback {
        fun onImageSaved(output: OutputFileResults)
        fun onError(exc: ImageCaptureException)
    }

    /** A file, or a new row of a media collection, to write the picture to. */
    class OutputFileOptions private constructor(
        private val file: File?,
        private val resolver: ContentResolver?,
        private val collection: Uri?,
        private val values: ContentValues?
    ) {
        internal fun open(): Pair<OutputStream, Uri> {
            if (file != null) return FileOutputStream(file) to Uri.fromFile(file)
            val uri = resolver!!.insert(collection!!, values) ?: throw IOException("Cannot create the picture")
            return (resolver.openOutputStream(uri) ?: throw IOException("Cannot write the picture")) to uri
        }

        class Builder private constructor(
            private val file: File?,
            private val resolver: ContentResolver?,
            private val collection: Uri?,
            private val values: ContentValues?
        ) {
            constructor(file: File) : this(file, null, null, null)
            constructor(resolver: ContentResolver, collection: Uri, values: ContentValues) :
                this(null, resolver, collection, values)

            fun build() = OutputFileOptions(file, resolver, collection, values)
        }
    }

    /** Flash and quality make no difference to a placeholder photo. */
    class Builder {
        fun setFlashMode(mode: Int) = this
        fun setCaptureMode(mode: Int) = this
        fun build() = ImageCapture()
    }
}
