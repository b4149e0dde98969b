/**
 * Synthetic views of layout activity_profile_info, as the Kotlin Android Extensions gave them.
 */
package kotlinx.android.synthetic.main.activity_profile_info

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrizo.profile.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Each getter runs findViewById on every read and keeps nothing, so a view is looked up again each
 * time it is used, in whatever content view the activity has then.
 */
val Activity.profile_info_layout: ConstraintLayout get() = findViewById(R.id.profile_info_layout)
val Activity.profile_info_email: EditText get() = findViewById(R.id.profile_info_email)
val Activity.profile_info_IDNO: EditText get() = findViewById(R.id.profile_info_IDNO)
val Activity.profile_info_Address: EditText get() = findViewById(R.id.profile_info_Address)
val Activity.profile_info_DOB: TextView get() = findViewById(R.id.profile_info_DOB)
val Activity.profile_info_Province: TextView get() = findViewById(R.id.profile_info_Province)
val Activity.profile_info_Distrisc: TextView get() = findViewById(R.id.profile_info_Distrisc)
val Activity.profile_info_ClassNo: TextView get() = findViewById(R.id.profile_info_ClassNo)
/**
 * The two radio buttons are separate lookups, and nothing here ties them to one group.
 */
val Activity.profile_info_Male: RadioButton get() = findViewById(R.id.profile_info_Male)
val Activity.profile_info_Fmale: RadioButton get() = findViewById(R.id.profile_info_Fmale)
/**
 * Typed as CircleImageView from the de.hdodenhof library, so a view of another type under this id
 * fails the cast when the property is read.
 */
val Activity.profile_info_avatar: CircleImageView get() = findViewById(R.id.profile_info_avatar)
/**
 * Each connect row pairs a LinearLayout with a TextView found under its own separate id.
 */
val Activity.profile_info_connect_FB: LinearLayout get() = findViewById(R.id.profile_info_connect_FB)
val Activity.connect_FB: TextView get() = findViewById(R.id.connect_FB)
val Activity.profile_info_connect_Zalo: LinearLayout get() = findViewById(R.id.profile_info_connect_Zalo)
val Activity.connect_Zl: TextView get() = findViewById(R.id.connect_Zl)
val Activity.profile_info_change_Pass: TextView get() = findViewById(R.id.profile_info_change_Pass)
