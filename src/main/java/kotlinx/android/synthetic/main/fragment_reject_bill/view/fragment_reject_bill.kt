/**
 * Synthetic views of layout fragment_reject_bill on an inflated view, as the Kotlin Android
 * Extensions gave them.
 */
package kotlinx.android.synthetic.main.fragment_reject_bill.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralrizo.profile.R

val View.refreshReject: SwipeRefreshLayout get() = findViewById(R.id.refreshReject)
val View.lvTransReject: RecyclerView get() = findViewById(R.id.lvTransReject)
