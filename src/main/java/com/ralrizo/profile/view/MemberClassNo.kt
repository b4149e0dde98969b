/*
 * Builds the member class screen: a header with the customer name and a class/points line, an
 * account panel with sales total, class name, points and a progress bar, and three tabs of class
 * details. onCreate sets a custom action bar, binds the header views, then asks MemberClassNoVM
 * for the class list (LiveData) and getAccount for the account. onResume reloads the stored member
 * from MemberInfoViewModel in a coroutine. Both the account callback and the member path rewrite
 * and recolor the header line, so whichever finishes last sets it.
 */
package com.ralrizo.profile.view

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Login.TokenInfo
import com.ralrizo.common.apiconfig.model.Profile.Account
import com.ralrizo.common.apiconfig.model.Profile.InputGetMemberClass
import com.ralrizo.common.apiconfig.model.Profile.MemberClass
import com.ralrizo.common.db.vm.MemberInfoViewModel
import com.ralrizo.profile.R
import com.ralrizo.profile.VM.MemberClassNoVM
import com.ralrizo.profile.view.Fragment.Member.GoldMember
import com.ralrizo.profile.view.Fragment.Member.MemberFragmentAdapter
import com.ralrizo.profile.view.Fragment.Member.NewMember
import com.ralrizo.profile.view.Fragment.Member.PlatinumMember

import java.text.DecimalFormat

import kotlinx.android.synthetic.main.activity_member_class_no.*
import kotlinx.coroutines.launch

class MemberClassNo : BaseActivity() {
    private var btnBack: ImageView? = null
    private var txtPoint: TextView? = null
    private var txtNameCustomer: TextView? = null
    /**
     * Icon order matches tab indexes 0 to 2 and the fragment order added in setupViewPager.
     */
    private val tabicons = intArrayOf(R.mipmap.icon_thanhvienmoi, R.mipmap.icon_thanhvienvang,
        R.mipmap.icon_thanhvienbachkim
    )

    private val memberClassNoVM by lazy {
        ViewModelProviders.of(this).get(MemberClassNoVM::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_class_no)

        val actionBar = supportActionBar
        actionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar?.setDisplayShowCustomEnabled(true)
        actionBar?.setCustomView(R.layout.title_name_customer)
        actionBar?.setHomeButtonEnabled(true)

        // Runs after setCustomView so the header views in the custom action bar layout exist;
        // before it the lookups would find nothing and every later txtPoint?. or btnBack?. call
        // would do nothing.
        bindControl()

        btnBack?.setOnClickListener { finish() }
        getMemberClassAndAcount()
        translate()
    }

    override fun onResume() {
        super.onResume()
        getMemberInfo()
    }

    private fun getMemberClassAndAcount() {
        // A null source means nothing is observed, so the tabs are never built.
        val source = memberClassNoVM.getMemberClass(appExecutors, inputGetMemberClass())
        source?.observe(this, Observer {
            loading(it){
                // The delivered content feeds setupViewPager and setupTabIcon.
                getMemberClassSussces(it.content)
            }
        })

        getAccount {
            getAccountSussces(it.content)
        }

    }

    private fun getMemberInfo() {
        val memberInfoViewModel = ViewModelProviders.of(this).get(MemberInfoViewModel::class.java)
        // Tied to the activity lifecycle and relaunched on every resume, so the header refreshes
        // after returning from other screens.
        lifecycleScope.launch {
            val lstMember = memberInfoViewModel.getMember()
            // Only the first stored row is used; an empty or null list leaves the header as it
            // was.
            if (lstMember.isNullOrEmpty().not()) {
                val memberInfo = lstMember?.get(0)
                Common.instaces.memberInfo = memberInfo
                val className = memberInfo?.className ?: ""
                val point = memberInfo?.closeAmount?.toString() ?: ""
                val classno = memberInfo?.classNo

                // "001" selects no tab, "002" selects tab 1, and any other value, null included,
                // selects tab 2. If the tabs are not built yet, getTabAt returns null and nothing
                // is selected.
                when(classno){
                    "001" -> {
                        txtPoint?.setTextColor(Color.parseColor("#2890c9"))

                    }
                    "002" -> {
                        txtPoint?.setTextColor(Color.parseColor("#cd8601"))
                        memberclass_TabLayout.getTabAt(1)?.select()
                    }
                    else -> {
                        txtPoint?.setTextColor(Color.parseColor("#5868b2"))
                        memberclass_TabLayout.getTabAt(2)?.select()
                    }
                }

                // Resetting to the template and translating again brings back the "(X)" and "(Y)"
                // placeholders; replacing inside text that was already filled would find nothing.
                // With class "Gold" and 1200 points, "(X)" becomes Gold and "(Y)" becomes 1200.
                txtPoint?.text = getString(R.string.TitleMemberClass)
                translate()
                val txtMember = txtPoint?.text.toString().replace("(X)", className).replace("(Y)", point)
                txtPoint?.text = txtMember
                hardwareID
            }
        }
    }

    /**
     * Translates the action bar header and the main content, each keyed by its layout's tag.
     */
    private fun translate(){
        val actionBar = findViewById<ConstraintLayout>(R.id.title_name_customer)
        translateLanguage(actionBar, actionBar.tag.toString())
        val content = findViewById<ConstraintLayout>(R.id.memberClassNo)
        translateLanguage(content, content.tag.toString())
    }

    private fun setupTabIcon() {
        memberclass_TabLayout.getTabAt(0)?.setIcon(tabicons[0])
        memberclass_TabLayout.getTabAt(1)?.setIcon(tabicons[1])
        memberclass_TabLayout.getTabAt(2)?.setIcon(tabicons[2])
    }

    /**
     * With no stored member, the input keeps its default fields. Otherwise the member's token is
     * sent with its hardwareID set.
     */
    private fun inputGetMemberClass(): InputGetMemberClass {
        val input = InputGetMemberClass()

        Common.instaces.memberInfo?.apply {
            val accessToken: TokenInfo? = token
            accessToken?.hardwareID = hardwareID

            input.memID = profile?.memId
            input.tokenInfo = accessToken
            input.appName = resources.getString(R.string.appName)
            input.language = Common.instaces.language
        }

        return input
    }


    private fun bindControl() {

        btnBack = findViewById(R.id.title_customer_back)
        txtPoint = findViewById(R.id.title_customer_Point)
        txtNameCustomer = findViewById(R.id.title_customer_Name)
    }

    /**
     * Expects at least three entries, taken by index 0, 1 and 2. A shorter non-null list throws,
     * and a null list gives each fragment a null argument. The bundle keys must match what each
     * fragment reads.
     */
    private fun setupViewPager(memberClass: List<MemberClass>?) {

        val adapter = MemberFragmentAdapter(supportFragmentManager)

        val newMember = NewMember()
        newMember.arguments= Bundle().apply {
            putSerializable("NewMember", memberClass?.get(0))
        }
        val goldMember = GoldMember()
        goldMember.arguments = Bundle().apply {
            putSerializable("GoldMember", memberClass?.get(1))
        }
        val platinumMember = PlatinumMember()
        platinumMember.arguments = Bundle().apply {
            putSerializable("Platinum", memberClass?.get(2))
        }

        val cl = findViewById<ConstraintLayout>(R.id.memberClassNo)

        // Tab titles come from the string resources, looked up through the content layout's
        // translations.
        adapter.addFragment(newMember, getLanguageByKey(cl, resources.getString(R.string.NewMember)))
        adapter.addFragment(goldMember, getLanguageByKey(cl, resources.getString(R.string.Gold)))
        adapter.addFragment(platinumMember, getLanguageByKey(cl, resources.getString(R.string.Platinum)))
        memberclass_ViewPager?.adapter = adapter

        // Rebuilds the tabs from the adapter titles and drops any icons set earlier, which is why
        // setupTabIcon runs afterwards.
        memberclass_TabLayout.setupWithViewPager(memberclass_ViewPager)
    }

    private fun getAccountSussces(account: Account?) {
        // Groups thousands, so 1234567 shows as 1,234,567, with a locale-dependent separator.
        val formatter = DecimalFormat("#,###")
        val accTotal = account?.accSales?.let { formatter.format(it) } ?: ""
        val className = account?.className ?: ""
        // A missing class number falls to the default color branch.
        val classno = account?.classNo ?: "0"
        val closeAmount = account?.closeAmount?.toString() ?: ""

        findViewById<TextView>(R.id.account_info_tottal_Use).text = accTotal
        findViewById<TextView>(R.id.account_info_className).text = className

        when(classno){
            "001" -> {
                findViewById<TextView>(R.id.account_info_className).setTextColor(Color.parseColor("#2890c9"))
                txtPoint?.setTextColor(Color.parseColor("#2890c9"))
            }
            "002" -> {
                txtPoint?.setTextColor(Color.parseColor("#cd8601"))
                findViewById<TextView>(R.id.account_info_className).setTextColor(Color.parseColor("#cd8601"))

            }
            else -> {
                txtPoint?.setTextColor(Color.parseColor("#5868b2"))
                findViewById<TextView>(R.id.account_info_className).setTextColor(Color.parseColor("#5868b2"))
            }
        }

        findViewById<TextView>(R.id.account_info_point).text = closeAmount
        // Progress is the share of 5000 points, in percent
        val progress = (((account?.closeAmount ?: 0).toDouble() / 5000) * 100).toInt()

        findViewById<ProgressBar>(R.id.account_info_process_point).progress = progress

        txtPoint?.text = getString(R.string.TitleMemberClass)
        translate()
        // Only this path sets the customer name.
        txtNameCustomer?.text = account?.fullName ?:""
        val txtMember = txtPoint?.text.toString().replace("(X)", className)
            .replace("(Y)", closeAmount)
        txtPoint?.text = txtMember
    }

    /**
     * Tabs are built before icons are applied, because building the tabs replaces them.
     */
    fun getMemberClassSussces(lstMemberClassScan: List<MemberClass>?){
        setupViewPager(lstMemberClassScan)
        setupTabIcon()
    }
}
