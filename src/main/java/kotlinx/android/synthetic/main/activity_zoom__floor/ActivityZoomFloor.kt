// The view of activity_zoom__floor that Zoom_Floor reaches by id (Kotlin synthetic views).
package kotlinx.android.synthetic.main.activity_zoom__floor

import android.app.Activity
import android.widget.ImageView
import com.ralrizo.store.R

val Activity.zoom_floor_Image: ImageView get() = findViewById(R.id.zoom_floor_Image)
