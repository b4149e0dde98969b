package kotlinx.android.synthetic.main.fragment_reward

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralrizo.game.R

/**
 * The views of layout fragment_reward that its fragment reads, looked up in the fragment's view.
 */
val Fragment.rvRewards: RecyclerView
    get() = requireView().findViewById(R.id.rvRewards)

val Fragment.reward_fragmentRefresh: SwipeRefreshLayout
    get() = requireView().findViewById(R.id.reward_fragmentRefresh)
