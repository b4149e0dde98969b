/*
 * Shows a screen with two tabs, a lottery fragment and a reward fragment, in a ViewPager driven by
 * a TabLayout, under a custom action-bar title. onCreate reads the member held in Common.instaces,
 * binds the title views, translates them and fills the subtitle template. On every resume the
 * member is reloaded through MemberInfoViewModel and the subtitle is refilled from the saved
 * template. bindControl must run before any of this, since the title fields start null and each
 * use of them is a null-safe call that does nothing while they are null.
 */
package com.ralrizo.game.View

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.db.local.Member.MemberInfo
import com.ralrizo.common.db.vm.MemberInfoViewModel
import com.ralrizo.game.Adapter.GameAdapter
import com.ralrizo.game.R
import kotlinx.coroutines.launch

class GameActivity : BaseActivity() {

    var tvTitle: TextView? = null
    var tvSubTitle: TextView? = null
    var ivBack: ImageView? = null
    var layoutTitle: ConstraintLayout? = null
    var adapter: GameAdapter? = null
    var memberInfoViewModel: MemberInfoViewModel? = null
    private var subTitleText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game)
        val info = Common.instaces.memberInfo
        initLayout(info)
        initEvent(info)
    }

    private fun translateLayout() {
        // Translation runs only when the title layout was found; its tag is passed as a string.
        layoutTitle?.let { translateLanguage(it, layoutTitle?.tag.toString()) }
    }

    private fun initLayout(info: MemberInfo?) {
        val actionBar = supportActionBar
        // Puts the custom title_game layout in place of the default action-bar title.
        actionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar?.setDisplayShowCustomEnabled(true)
        actionBar?.setCustomView(R.layout.title_game)
        actionBar?.setHomeButtonEnabled(true)

        // Must come before translateLayout and the subtitle read below, since both rely on the
        // fields bindControl sets.
        bindControl()
        translateLayout()

        // The subtitle text carries "(X)" and "(Y)" markers, filled here with the class name
        // (empty if missing) and the close amount; it is kept for each refill on resume.
        subTitleText = tvSubTitle?.text.toString()
        // With no member, className falls back to "" but info?.closeAmount.toString() gives the
        // text "null" in place of "(Y)".
        tvSubTitle?.text = subTitleText
            .replace("(X)", info?.className ?: "")
            .replace("(Y)", info?.closeAmount.toString())

        val luckyCycleFragment = LotteryFragment()
        val rewardFragment = RewardFragment()

        // Pages keep the order they are added: index 0 is the lottery tab and index 1 the reward
        // tab. Both titles are looked up through getLanguageByKey on the LuckyDraw layout, using
        // the string resources as keys.
        adapter = GameAdapter(supportFragmentManager)
        adapter?.addFragment(
            luckyCycleFragment,
            getLanguageByKey(
                findViewById<LinearLayout>(R.id.LuckyDraw),
                resources.getString(R.string.LuckyCircle)
            )
        )
        adapter?.addFragment(
            rewardFragment,
            getLanguageByKey(
                findViewById<LinearLayout>(R.id.LuckyDraw),
                resources.getString(R.string.Reward)
            )
        )
        findViewById<ViewPager>(R.id.viewPager)?.adapter = adapter
        // setupWithViewPager builds its tabs from the adapter's page titles, so the adapter has to
        // be set first.
        findViewById<TabLayout>(R.id.tabLayout)?.setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))

        // The first color is for unselected tabs and the second for the selected tab.
        findViewById<TabLayout>(R.id.tabLayout)?.setTabTextColors(
            resources.getColor(R.color.colorBlack),
            resources.getColor(R.color.colorLightOrgange)
        )
    }

    private fun initEvent(info: MemberInfo?) {
        ivBack?.setOnClickListener {
            finish()
        }

        // Picks the subtitle color from the class number. Two codes have their own colors, and any
        // other code, or a null member, gets the else color.
        when (info?.classNo) {
            "001" -> {
                tvSubTitle?.setTextColor(Color.parseColor("#2890c9"))
            }
            "002" -> {
                tvSubTitle?.setTextColor(Color.parseColor("#cd8601"))
            }
            else -> {
                tvSubTitle?.setTextColor(Color.parseColor("#5868b2"))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        getMemberInfo()
    }

    private fun getMemberInfo() {
        // ViewModelProviders.of(this) returns the same ViewModel for this activity on each resume.
        memberInfoViewModel =
            ViewModelProviders.of(this).get(MemberInfoViewModel::class.java)

        // The query runs in lifecycleScope, so it is cancelled if the activity is destroyed. A
        // null or empty result leaves both the shared member and the subtitle unchanged; otherwise
        // the first row replaces the member in Common.instaces.
        lifecycleScope.launch {
            val member: List<MemberInfo>? = memberInfoViewModel?.getMember()
            if (member != null) {
                if (member.isNotEmpty()) {
                    val details = member[0]
                    Common.instaces.memberInfo = details
                    val className = details.className
                    val closeAmount = details.closeAmount.toString()
                    tvSubTitle?.text = subTitleText
                        .replace("(X)", className ?: "")
                        .replace("(Y)", closeAmount)
                }
            }
        }
    }

    fun startExchangeTurn() {
        // Opens ExchangeTurnActivity on top of this screen, which stays in the back stack.
        startActivity(Intent(this, ExchangeTurnActivity::class.java))
    }

    private fun bindControl() {
        // The title views are searched inside the title_game container only. If the container is
        // missing, all three stay null.
        layoutTitle = findViewById(R.id.title_game)

        ivBack = layoutTitle?.findViewById(R.id.ivBack)
        tvTitle = layoutTitle?.findViewById(R.id.tvTitle)
        tvSubTitle = layoutTitle?.findViewById(R.id.tvSubTitle)
    }

}
