/**
 * Synthetic views of layout activity_member_class_no, as the Kotlin Android Extensions gave them.
 */
package kotlinx.android.synthetic.main.activity_member_class_no

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ralrizo.profile.R

val Activity.memberclass_TabLayout: TabLayout get() = findViewById(R.id.memberclass_TabLayout)
val Activity.memberclass_ViewPager: ViewPager get() = findViewById(R.id.memberclass_ViewPager)
