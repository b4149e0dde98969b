/*
 * Shows a redeem screen with two pager tabs, a reward list and the member's own redeemed rewards,
 * under a custom action bar title that shows the member's class and points. onCreate installs the
 * title layout, looks up its views, then builds the pager and tabs. It wires back navigation to
 * the home screen, translates the title and starts loading the member record. initTitleBar runs
 * again on every onResume. It reads the first stored member, colours and fills the point text, and
 * relies on translate() running between setting the template text and filling in its placeholders.
 */
package com.ralrizo.redeem.View

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.CommonAppInterface
import com.ralrizo.common.db.vm.MemberInfoViewModel
import com.ralrizo.redeem.R
import com.ralrizo.redeem.View.Adapter.ListGiftFragmentAdapter
import com.ralrizo.redeem.View.Fragment.FragmentListRedeem
import com.ralrizo.redeem.View.Fragment.FragmentMyRedeem

import kotlinx.coroutines.launch

class List_Redeem : BaseActivity() {
    private var btnBack: ImageView? = null
    private var txtTitle: TextView? = null
    private var txtPoint: TextView? = null

    /**
     * Created on first access, which happens inside initTitleBar's coroutine, and scoped to this
     * activity.
     */
    private val memberVM : MemberInfoViewModel by lazy {
        ViewModelProviders.of(this).get(MemberInfoViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_redeem)
        val actionBar = supportActionBar

        // The custom title layout is installed before bindControl and translate look up title
        // views by id.
        if (actionBar!= null) {
            actionBar.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        }
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true)
        }
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.title_redeem)
        }
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true)
        }

        // bindControl must come first: buildScreen writes txtTitle and the back listener below
        // needs btnBack.
        bindControl()
        buildScreen()

        // Back goes to the app's home screen instead of finishing; onBackPressed does the same for
        // the system back key.
        btnBack?.setOnClickListener {
            CommonAppInterface.app.showHome()
        }

        translate()
        initTitleBar()
    }

    /**
     * Both branches translate the title_redeem layout using its view tag as the key; the only
     * difference is that without a Common instance or member info the point text is hidden.
     */
    private fun translate(){

        val common: Common? = Common.instaces;

        if (common!= null && common.memberInfo!= null) {
            val titleRedeem: ConstraintLayout = findViewById(R.id.title_redeem)
            translateLanguage(titleRedeem, titleRedeem.getTag().toString())
        }else{
            txtPoint?.visibility = View.GONE
            val titleRedeem: ConstraintLayout = findViewById(R.id.title_redeem)
            translateLanguage(titleRedeem, titleRedeem.getTag().toString())
        }

    }


    private fun buildScreen() {
        txtTitle?.text = resources.getString(R.string.Redeem)
        val tab_Android = findViewById<TabLayout>(R.id.redeem_tableLayout)
        val ListGiftFrag = ListGiftFragmentAdapter(this.supportFragmentManager)
        val listRedeem = FragmentListRedeem()
        val myReward = FragmentMyRedeem()
        val layoutflag: LinearLayout = findViewById(R.id.home_redeem)
        // Adding order fixes page positions: 0 is the reward list and 1 is the member's redeemed
        // rewards, which onPageSelected and the IsHistory check rely on.
        ListGiftFrag.addFragment(listRedeem, getLanguageByKey(layoutflag,getResources().getString(R.string.ListReward)))
        ListGiftFrag.addFragment(myReward, getLanguageByKey(layoutflag,getResources().getString(R.string.MyReward)))


        val Vp_Android = findViewById<ViewPager>(R.id.redeem_ViewPager)
        Vp_Android.setAdapter(ListGiftFrag)
        findViewById<TabLayout>(R.id.redeem_tableLayout).setupWithViewPager(findViewById<ViewPager>(R.id.redeem_ViewPager))
        // The first colour is used for unselected tab text and the second for the selected tab.
        findViewById<TabLayout>(R.id.redeem_tableLayout).setTabTextColors(
            ContextCompat.getColor(this, R.color.colorBlack),
            ContextCompat.getColor(this, R.color.colorLightOrgange))
        findViewById<ViewPager>(R.id.redeem_ViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Selecting page 1 calls that fragment's onResume directly so its content reloads each
            // time the tab is shown; page 0 does nothing.
            override fun onPageSelected(position: Int) {
                val adt = findViewById<ViewPager>(R.id.redeem_ViewPager).adapter as ListGiftFragmentAdapter
                val f = adt.getFragment(position)
                when (position) {
                    0 -> {


                    }
                    1 -> f.onResume()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // A missing extra counts as false; true opens the screen on page 1, the second fragment
        // added above.
        val isHistory = intent.getBooleanExtra("IsHistory", false)
        if ( isHistory == true ) {
            val tab = tab_Android.getTabAt(1)
            tab?.select()
        }
    }

    private fun bindControl() {
        btnBack = findViewById(R.id.title_redeem_back)
        txtTitle = findViewById(R.id.title_redeem_Name)
        txtPoint = findViewById(R.id.title_redeem_Point)
    }

    /**
     * Runs from onCreate and again from each onResume. The lifecycleScope coroutine is cancelled
     * when the activity is destroyed.
     */
    private fun initTitleBar() {

        lifecycleScope.launch {
            val memberInfo = memberVM.getMember()
            memberInfo?.apply {
                // Only the first record is used; a null or empty list leaves the title as
                // translate() left it.
                if( !memberInfo.isEmpty() ) {
                    // A missing class name or point value becomes an empty string, so its
                    // placeholder is simply removed.
                    var memberClass = memberInfo?.get(0)?.className ?: ""
                    var point = memberInfo?.get(0)?.rewardPointAvailable?.toString() ?: ""
                    // Class numbers "001" and "002" each get their own colour; any other value,
                    // null included, gets the third.
                    when( memberInfo?.get(0)?.classNo ) {
                        "001" -> {
                            txtPoint?.setTextColor(Color.parseColor("#2890c9"))
                        }
                        "002" -> {
                            txtPoint?.setTextColor(Color.parseColor("#cd8601"))
                        }
                        else -> {
                            txtPoint?.setTextColor(Color.parseColor("#5868b2"))
                        }
                    }

                    // Order matters: the template is set, translate() may rewrite it, and only
                    // then are the placeholders replaced. For example, a template "(X): (Y)" with
                    // class "Gold" and 120 points becomes "Gold: 120".
                    txtPoint?.text = getString(R.string.TitleMemberClass)
                    translate()
                    // Fill the class name and point placeholders of the translated title
                    txtPoint?.text = txtPoint?.text.toString()
                        .replace("(X)",memberClass)
                        .replace("(Y)",point)
                }
            }
        }
    }

    /**
     * super is not called, so this activity is not finished here; leaving goes through showHome.
     */
    override fun onBackPressed() {
        CommonAppInterface.app.showHome()
    }

    /**
     * Reloads class and points each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()

        initTitleBar()
    }
}
