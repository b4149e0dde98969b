/**
 * Synthetic views of layout title_update_profile, as the Kotlin Android Extensions gave them.
 */
package kotlinx.android.synthetic.main.title_update_profile

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrizo.profile.R

/**
 * The whole title bar as one ConstraintLayout, looked up again on every read like the views under
 * it.
 */
val Activity.title_update_profile: ConstraintLayout get() = findViewById(R.id.title_update_profile)
val Activity.update_profile_back: ImageView get() = findViewById(R.id.update_profile_back)
val Activity.update_profile_title: TextView get() = findViewById(R.id.update_profile_title)
val Activity.update_profile_classNo: TextView get() = findViewById(R.id.update_profile_classNo)
/**
 * home_notification is found through the R class of com.ralrizo.profile, despite its home prefix.
 */
val Activity.home_notification: TextView get() = findViewById(R.id.home_notification)
