/*
 * Shows the lucky-draw screen: the campaign's banner, name, condition page and date range, plus
 * the number of remaining turns and a spin button. Creating the fragment asks the view model for
 * the condition and the member's codes. Once the view exists, the two live results are combined;
 * as each loads, it either fills in the campaign details or stores the codes in shared preferences
 * and refreshes the turn display. Spinning opens the reward screen with the first stored code, and
 * a swipe requests both results again. The stored turn count decides whether spinning is enabled,
 * both on resume and after new codes arrive.
 */
package com.ralrizo.game.View

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ralrizo.common.AppSharedPreference
import com.ralrizo.common.BaseFragment
import com.ralrizo.common.Common
import com.ralrizo.common.LangugageMangager
import com.ralrizo.common.combineLatest
import com.ralrizo.common.apiconfig.model.Game.ContentLotteryCondition
import com.ralrizo.game.R
import com.ralrizo.game.vm.LotteryFragmentVM

class LotteryFragment: BaseFragment() {

    /**
     * Created on first use and scoped to this fragment, so the requests from onCreate and the
     * observers from initEvent share one instance.
     */
    private val lotteryFragmentVM: LotteryFragmentVM by lazy {
        ViewModelProviders.of(this).get(LotteryFragmentVM::class.java)
    }
    /**
     * Holds the duration label's translated template, still containing its "(X)" and "(Z)"
     * placeholders.
     */
    private var durationText = ""

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_lottery, container, false)
    }

    /**
     * Order matters here: the button starts disabled until data or refresh() enables it, and
     * translation must run before the duration text is captured so that the template is the
     * translated one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()
        val spin = requireView().findViewById<Button>(R.id.lottery_bt_spin)
        spin.isEnabled = false
        translateLanguage()
        durationText = requireView().findViewById<TextView>(R.id.lottery_tv_duration).text.toString()
    }

    private fun translateLanguage(){
        var langMgr = LangugageMangager.getInstance()
        var layout = requireView().findViewById<ConstraintLayout>(R.id.fragment_lottery)
        langMgr?.translateLanguage(layout,requireView().findViewById<ConstraintLayout>(R.id.fragment_lottery)?.tag.toString())
    }

    /**
     * The requests start before any view exists; their results are only observed later, in
     * initEvent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fetchData()
    }

    /**
     * Without a member, nothing is requested and the screen keeps its layout defaults.
     */
    private fun fetchData() {
        val member = Common.instaces.memberInfo
        if (member != null) {
            lotteryFragmentVM.getLotteryCondition(member.profile?.memId,member.token)
            lotteryFragmentVM.getLotteryCode(member.profile?.memId,member.token)
        }
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    @SuppressLint("SetTextI18n")
    private fun initEvent() {
        requireView().findViewById<Button>(R.id.lottery_bt_spin).setOnClickListener {
            val code = AppSharedPreference.getFistLottery()
            // An empty stored code makes the click do nothing.
            if (code.isNotEmpty()) {
                val intent =
                    Intent(context, GameRewardCodeActivity::class.java).apply {
                        putExtra(
                            "LotteryCode",
                            code
                        )
                    }
                startActivity(intent)
            }
        }

        // If the host activity is not a GameActivity, the click does nothing.
        requireView().findViewById<Button>(R.id.btChangeTurn).setOnClickListener {
            (activity as? GameActivity)?.startExchangeTurn()
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_fragment_lottery)
                .setOnRefreshListener {
                    fetchData()
                    // The refresh spinner stops at once, not when the new data arrives.
                    requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_fragment_lottery)
                        .isRefreshing = false
                }

        val condition = lotteryFragmentVM.lotteryCondition(appExecutors)
        val code = lotteryFragmentVM.lotteryCodes(appExecutors)
        // If either source is null, no observer is attached and the screen never receives data.
        if (condition != null && code != null) {
            // pair.first carries the code result and pair.second the condition result; each
            // emission runs both handlers below with whichever results are current.
            code.combineLatest(condition)?.observe(
                viewLifecycleOwner,
                Observer { pair ->

                    loading(pair.second) {
                        requireView().findViewById<Button>(R.id.lottery_bt_spin).apply {
                            // A null ok counts as failure. refresh() below then sets this from the
                            // turn count, which has the last word.
                            isEnabled = it.ok ?: false
                        }
                        initCondition(it.content)
                    }

                    loading(pair.first) {
                        // The stored list is cleared before the new data is saved, and then
                        // refresh() reads the turn count back to update the label and the button.
                        AppSharedPreference.clearListLotteryCode()
                        AppSharedPreference.saveListLotteryCode(it.content?.data)
                        refresh()
                    }
                })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initCondition(resultLotteryCondition: ContentLotteryCondition?) {
        // A null condition leaves the previous banner, title and dates on screen.
        if (resultLotteryCondition == null) return

        Common.instaces.loadImgageFromURL(
            requireView().findViewById<ImageView>(R.id.lottery_iv_banner),
            resultLotteryCondition.image?.detailPath,
            R.mipmap.bg_account
        )
        Common.instaces.loadImgageFromURL(
            requireView().findViewById<ImageView>(R.id.fragment_lottery_avatar),
            resultLotteryCondition.image?.thumbPath,
            R.mipmap.icon_vongquaymayman
        )

        requireView().findViewById<TextView>(R.id.fragment_lottery_title).text =
                resultLotteryCondition.name
        // A null page content loads an empty URL.
        requireView().findViewById<WebView>(R.id.lottery_web_condition).loadUrl(resultLotteryCondition.pageContent
            ?: "")
        // Each date is parsed and then reformatted for display; a missing date becomes an empty
        // string, so a condition with only a toDate shows the text with the "(X)" slot left empty.
        val fromDate =
            if (resultLotteryCondition.fromDate != null) Common.instaces.convertDateTimeToString(Common.instaces.convertStringtoDate(resultLotteryCondition.fromDate!!))
            else ""
        val toDate =
            if (resultLotteryCondition.toDate != null) Common.instaces.convertDateTimeToString(Common.instaces.convertStringtoDate(resultLotteryCondition.toDate!!))
            else ""

        // Replacement works on the translated text kept in onViewCreated, which still holds "(X)"
        // and "(Z)" for every later result.
        requireView().findViewById<TextView>(R.id.lottery_tv_duration).text =
            durationText
                .replace("(X)", fromDate).replace("(Z)", toDate)
    }

    /**
     * Runs only while a context is attached, because it needs it for the colors below.
     */
    private fun refresh() {
        context?.let {
            // The label is reset to the raw string and translated again before "(X)" is replaced,
            // so each refresh starts from a template that still holds the placeholder; for
            // example, 3 turns renders the template with "(X)" replaced by "3".
            requireView().findViewById<TextView>(R.id.lottery_tv_amount)?.setText(resources.getString(R.string.HaveWheel))
            translateLanguage()
            requireView().findViewById<TextView>(R.id.lottery_tv_amount)?.text =
                (requireView().findViewById<TextView>(R.id.lottery_tv_amount)?.text as String)
                    .replace("(X)", "${AppSharedPreference.getTurnLottery()}")

            val spin = requireView().findViewById<Button>(R.id.lottery_bt_spin)
            val enable = AppSharedPreference.getTurnLottery()
            // Zero or negative turns disable spinning and turn the label gray; any positive count
            // enables spinning and colors the label dark yellow.
            spin.isEnabled = enable > 0

            val colorGray = ContextCompat.getColor(it, R.color.colorGray)
            val colorDarkYellow = ContextCompat.getColor(it, R.color.colorDarkYellow)
            requireView().findViewById<TextView>(R.id.lottery_tv_amount).setTextColor(if (enable > 0) colorDarkYellow else colorGray)
        }
    }
}
