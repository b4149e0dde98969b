// Stand-in for CameraX's PreviewView (androidx.camera.view): a plain dark view where the camera
// picture would show.
package androidx.camera.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.MeteringPointFactory
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val surfaceProvider = object : Preview.SurfaceProvider {}
    val meteringPointFactory = MeteringPointFactory()

    init {
        setBackgroundColor(Color.DKGRAY)
    }
}
