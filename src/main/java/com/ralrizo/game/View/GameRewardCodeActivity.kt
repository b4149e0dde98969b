/*
 * Shows a lottery reward screen that is opened either with a notification id or with a lottery
 * code. With "NotiNewsID" it asks the view model for the lottery details and fills the result
 * panel with them. Otherwise it first looks for a cached reward under "LotteryCode". If none is
 * cached, it submits the code, fetches the member's lottery results, saves them to shared
 * preferences and reads the reward back by code. The Lottie animation shows while this runs, and
 * the reward is held back until ANIM_TIME ms after the update request was sent. Tapping the code
 * row opens a QR screen for the shown code.
 */
package com.ralrizo.game.View

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.airbnb.lottie.LottieAnimationView
import com.ralrizo.common.AppSharedPreference
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.ErrorNumber
import com.ralrizo.common.NewAPI.Status
import com.ralrizo.common.apiconfig.model.Game.ContentLotteryDetails
import com.ralrizo.common.apiconfig.model.Game.InputGetLotteryDetails
import com.ralrizo.common.apiconfig.model.Game.InputGetLotteryResult
import com.ralrizo.common.apiconfig.model.Game.InputUpdateLotteryCode
import com.ralrizo.common.db.local.Lottery.LotteryReward
import com.ralrizo.common.db.local.Member.MemberInfo
import com.ralrizo.game.R
import com.ralrizo.game.vm.GameRewardCodeVm

class GameRewardCodeActivity : BaseActivity() {
    var btn_Back: ImageView? = null
    private var title: TextView? = null

    /**
     * Holds the notification id or the lottery code, depending on which extra started the screen;
     * onGetLotteryResultSuccess reads it again to find and remove the reward.
     */
    var lotteryCode: String? = null

    private val gameRewardCodeVm: GameRewardCodeVm by lazy { ViewModelProviders.of(this).get(GameRewardCodeVm::class.java) }

    /**
     * Set when the update request is sent; onGetLotteryResultSuccess measures against it so the
     * animation plays for at least ANIM_TIME.
     */
    var startTime: Long = 0L

    companion object {
        /**
         * Minimum time, in milliseconds, the animation stays up before the reward replaces it.
         */
        private const val ANIM_TIME = 3000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_reward_code)

        // Runs first because it binds title and btn_Back and hides the result panel;
        // translateLanguage and the data callbacks depend on those views being set.
        initLayout()
        initEvent()
        initData(Common.instaces.memberInfo)
        translateLanguage()
    }

    private fun translateLanguage() {
        val rewardCodeLayout = findViewById<ConstraintLayout>(R.id.activity_rewardCode)
        translateLanguage(
            rewardCodeLayout,
            rewardCodeLayout.tag.toString()
        )

        val titleBar = findViewById<ConstraintLayout>(R.id.title_bar)
        // The tag is assigned before translateLanguage reads it back as the translation key for
        // the title bar.
        titleBar.tag = "LuckyDraw"
        title?.let {
            it.text = resources.getString(R.string.Reward)
        }

        translateLanguage(
            titleBar,
            titleBar.tag.toString()
        )
    }

    private fun initData(memberInfo: MemberInfo?) {

        // A non-empty notification id takes the detail path; an empty or missing one falls through
        // to the code-redeem path.
        lotteryCode = intent.getStringExtra("NotiNewsID")
        if (!lotteryCode.isNullOrEmpty()) {
            // Get details
            if (memberInfo != null) {
                // When memberInfo is null, no request is sent, so the result panel stays hidden.
                val iLotteryDetail = InputGetLotteryDetails()
                iLotteryDetail.memID = memberInfo.profile?.memId
                val tokenInfo = memberInfo.token
                // Sets the current hardwareID on the token before the token is attached to the
                // request.
                tokenInfo?.hardwareID = hardwareID
                iLotteryDetail.tokenInfo = tokenInfo
                iLotteryDetail.lotteryCode = lotteryCode
                iLotteryDetail.language = Common.instaces.language
                iLotteryDetail.appName = resources.getString(R.string.appName)

                gameRewardCodeVm.getLotteryDetail(appExecutors, iLotteryDetail).observe(this,
                    Observer {
                        loading(it) {
                            onGetRewardDetailSuccess(it.content)
                        }
                    })
            }
        } else {
            // Cleared so the code-row click finds no text while nothing is shown yet.
            findViewById<TextView>(R.id.tvItemCode)?.text = ""
            lotteryCode = intent.getStringExtra("LotteryCode")

            // A missing extra is looked up as an empty code; a cached hit skips both network calls
            // and the animation delay.
            val reward = AppSharedPreference.getListRewardByCode(lotteryCode ?: "")
            if (reward != null) {
                showReward(reward)
            } else {
                // Update lottery code
                val iUpdateLotteryCode = InputUpdateLotteryCode()
                iUpdateLotteryCode.memId = memberInfo?.profile?.memId
                val tokenInfo = memberInfo?.token
                tokenInfo?.hardwareID = hardwareID
                iUpdateLotteryCode.tokenInfo = tokenInfo
                iUpdateLotteryCode.code = lotteryCode
                iUpdateLotteryCode.language = Common.instaces.language
                iUpdateLotteryCode.appName = resources.getString(R.string.appName)

                gameRewardCodeVm.updateLotteryCode(appExecutors, iUpdateLotteryCode)
                    .observe(this, Observer {
                        // Only an ok reply with SUCCESS moves on to fetching results; replies with
                        // any other status are ignored here.
                        if (it.data?.ok == true && it.status == Status.SUCCESS) {
                            // Success, get lottery reward
                            getLotteryResult()
                        } else if (it.data?.ok == false && it.status == Status.SUCCESS) {
                            // Hides the animation so the error dialog is not shown over a running
                            // animation.
                            showDialogMessage(it.data?.message ?: "")
                            findViewById<LottieAnimationView>(R.id.avLottie)?.visibility = View.GONE

                            // An invalid token also opens the login dialog, after the message
                            // dialog.
                            if (it.data?.errorNumber != null && it.data?.errorNumber == ErrorNumber.TokenInvalid.error) {
                                showDialogLogin(it.data?.message ?: "")
                            }
                        }
                    })

                // Set right after the request is sent, so the wait is counted from the start of
                // the redeem call.
                startTime = System.currentTimeMillis()
            }
        }
    }


    private fun initEvent() {
        findViewById<LinearLayout>(R.id.gamerewardcode_linear_code)?.setOnClickListener {
            val content = findViewById<TextView>(R.id.tvItemCode)?.text.toString()
            // The QR screen opens only when a code is shown, so a tap before any result arrives
            // does nothing.
            if (content.isNotEmpty()) {
                val intentGeneratePicture = Intent(this, GenerateQRCodeActivity::class.java)
                intentGeneratePicture.putExtra("ContentQR", content)
                startActivity(intentGeneratePicture)
            }
        }
    }

    private fun initLayout() {
        supportActionBar?.run {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setDisplayShowCustomEnabled(true)
            setCustomView(R.layout.titlebar)
            setHomeButtonEnabled(true)
        }

        bindControl()


        title?.text = getString(R.string.game_reward_code_title)

        btn_Back?.setOnClickListener { finish() }
    }

    private fun bindControl() {
        btn_Back = findViewById(R.id.imgback)
        title = findViewById(R.id.custombar_Title)
        findViewById<LinearLayout>(R.id.layoutResult).visibility = View.GONE
    }

    private fun getLotteryResult() {
        val memberInfo = Common.instaces.memberInfo
        val memID = memberInfo?.profile?.memId
        val tokenInfo = memberInfo?.token
        val iLotteryResult = InputGetLotteryResult()
        iLotteryResult.memId = memID
        tokenInfo?.hardwareID = hardwareID
        iLotteryResult.tokenInfo = tokenInfo
        // Asks for the first page of up to 200 results; the code is then matched inside the list
        // that was saved.
        iLotteryResult.pageIndex = 0
        iLotteryResult.pageSize = 200
        iLotteryResult.appName = resources.getString(R.string.appName)
        iLotteryResult.language = Common.instaces.language

        gameRewardCodeVm.getLotteryResult(appExecutors, iLotteryResult).observe(this, Observer {
            loading(it) {
                // The saved list is what onGetLotteryResultSuccess queries by lotteryCode.
                AppSharedPreference.saveListReward(it.content?.data)
                onGetLotteryResultSuccess()
            }
        })
    }

    fun onGetLotteryResultSuccess() {
        // Negative means the animation has not run its full time. For example, a reply 1200 ms
        // after startTime gives 1200 − 3000 = −1800, so the reward shows after a further 1800 ms;
        // a reply after 3500 ms gives 500 and shows at once.
        var time = (System.currentTimeMillis() - startTime - ANIM_TIME).toInt()
        val reward = AppSharedPreference.getListRewardByCode(lotteryCode)
        if (time >= 0) {
            showReward(reward)
        } else {
            // Let the animation finish before showing the reward
            Common.instaces.loadImgageFromURL(findViewById<ImageView>(R.id.ivIconGift), reward?.image, R.mipmap.qua_default)
            Handler().postDelayed(Runnable {
                showReward(reward)
            }, (-time).toLong())
        }
        // Runs at once, even when showReward is delayed; the reward was already read into a local
        // value.
        AppSharedPreference.removeLotteryCode(lotteryCode ?: "")
    }

    private fun showReward(reward: LotteryReward?) {
        // Sets the shared success flag in Common whenever a reward is shown, whether from the
        // cache or after the fetch.
        Common.instaces.isGetResultSuccess = true
        findViewById<LinearLayout>(R.id.layoutResult)?.visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.avLottie)?.visibility = View.GONE

        // A null reward leaves every field blank, and the image falls back to qua_default.
        findViewById<TextView>(R.id.tvItemCode)?.text = reward?.lotteryCode ?: ""
        findViewById<TextView>(R.id.tvGiftName)?.text = reward?.lotteryName ?: ""
        findViewById<TextView>(R.id.tvDescription)?.text = reward?.description ?: ""
        findViewById<AppCompatTextView>(R.id.tvTermCondition)?.text =
            HtmlCompat.fromHtml(reward?.termCondition ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

        Common.instaces.loadImgageFromURL(
            findViewById<ImageView>(R.id.ivIconGift),
            reward?.image,
            R.mipmap.qua_default
        )
    }

    /**
     * Fills the same result views as showReward, but from the detail reply, and does not set
     * isGetResultSuccess.
     */
    fun onGetRewardDetailSuccess(contentLotteryDetails: ContentLotteryDetails?) {
        findViewById<LinearLayout>(R.id.layoutResult)?.visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.avLottie)?.visibility = View.GONE

        findViewById<TextView>(R.id.tvItemCode)?.text = contentLotteryDetails?.itemCode ?: ""
        findViewById<TextView>(R.id.tvGiftName)?.text = contentLotteryDetails?.lotteryTitle ?: ""
        findViewById<TextView>(R.id.tvDescription)?.text = contentLotteryDetails?.description ?: ""
        findViewById<AppCompatTextView>(R.id.tvTermCondition)?.text = HtmlCompat.fromHtml(
            contentLotteryDetails?.termCondition ?: "",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        Common.instaces.loadImgageFromURL(
            findViewById<ImageView>(R.id.ivIconGift),
            contentLotteryDetails?.image,
            R.mipmap.default_logo
        )

    }
}
