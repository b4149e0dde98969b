// The views of activity_store_details that StoreDetails reaches by id (Kotlin synthetic views).
package kotlinx.android.synthetic.main.activity_store_details

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.ralrizo.store.R

/**
 * A lookup on every read: each use searches the activity's views again, and nothing is stored
 * between reads.
 */
val Activity.store_details_image_location_store: ImageView get() = findViewById(R.id.store_details_image_location_store)
val Activity.store_details_ImageHeader: ImageView get() = findViewById(R.id.store_details_ImageHeader)
val Activity.store_details_avatar: ImageView get() = findViewById(R.id.store_details_avatar)
/**
 * The picture slots go by the ids image1, img2, img3 and img4. Each property name equals its id,
 * so the mixed naming comes from the ids themselves.
 */
val Activity.store_details_image1: ImageView get() = findViewById(R.id.store_details_image1)
val Activity.store_details_img2: ImageView get() = findViewById(R.id.store_details_img2)
val Activity.store_details_img3: ImageView get() = findViewById(R.id.store_details_img3)
val Activity.store_details_img4: ImageView get() = findViewById(R.id.store_details_img4)
/**
 * Website and mobile are plain TextViews here, and any tap action on them is set by the activity
 * that reads them.
 */
val Activity.store_details_website: TextView get() = findViewById(R.id.store_details_website)
val Activity.store_details_mobile: TextView get() = findViewById(R.id.store_details_mobile)
val Activity.store_details_store_name: TextView get() = findViewById(R.id.store_details_store_name)
val Activity.store_details_location: TextView get() = findViewById(R.id.store_details_location)
val Activity.store_details_content: TextView get() = findViewById(R.id.store_details_content)
val Activity.store_details_opentime: TextView get() = findViewById(R.id.store_details_opentime)
val Activity.store_details_numberPicture: TextView get() = findViewById(R.id.store_details_numberPicture)
