// Stand-in for CameraX's ProcessCameraProvider (androidx.camera.lifecycle): the device has a back
// and a front camera; binding use cases hands back a camera.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executor

class ProcessCameraProvider private constructor() {

    /** The provider once it is ready: it is ready at once. */
    class Future internal constructor(private val provider: ProcessCameraProvider) {
        fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)
        fun get() = provider
    }

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context) = Future(instance)
    }

    fun hasCamera(selector: CameraSelector) = true

    fun unbindAll() {}

    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase?) = Camera()
}
