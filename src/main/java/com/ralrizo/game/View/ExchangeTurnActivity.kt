/*
 * Lets a member trade reward points for turns, using a slider to pick how many turns to exchange.
 * On start, the screen shows the cached point balance and requests exchange info. That reply sets
 * the slider's maximum and the cost per turn held in ExchangeTurnViewModel. Slider moves post the
 * chosen count and its total cost to view-model LiveData, which the observers render. The button
 * sends the chosen count with the member's id and token, then reloads the exchange info and the
 * account points.
 */
package com.ralrizo.game.View

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Game.InputCreateRedeemLottery
import com.ralrizo.common.apiconfig.model.Game.InputGetExchangeTurnInfo
import com.ralrizo.common.db.vm.MemberInfoViewModel
import com.ralrizo.game.R
import com.ralrizo.game.repo.ExchangeTurnViewModel

class ExchangeTurnActivity : BaseActivity() {
    var btn_Back: ImageView? = null

    // Renamed getter avoids clashing with Activity.getTitle()
    @get:JvmName("getTitle_2")
    var title: TextView? = null

    /**
     * Lazily created so the provider is queried only after the activity exists; the slider
     * listener, the observers and both requests share this one instance.
     */
    internal val viewModel: ExchangeTurnViewModel by lazy {
        ViewModelProviders.of(this).get(ExchangeTurnViewModel::class.java)
    }

    private val memberInfoViewModel: MemberInfoViewModel by lazy {
        ViewModelProviders.of(this).get(MemberInfoViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first: every later step looks up views from this layout with findViewById.
        setContentView(R.layout.exchange_turn_fragment)
        initView()
        loadData()
        initEvent()
        observerData()
    }

    @SuppressLint("SetTextI18n")
    fun initView() {
        val actionBar: ActionBar? = supportActionBar
        actionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar?.setDisplayShowCustomEnabled(true)
        actionBar?.setCustomView(R.layout.titlebar)
        actionBar?.setHomeButtonEnabled(true)
        bindControl()
        title?.text = "Đổi Lượt Chơi"
        btn_Back?.setOnClickListener {
            finish()
        }
    }

    private fun bindControl() {
        btn_Back = findViewById(R.id.imgback)
        title = findViewById(R.id.custombar_Title)
    }

    fun initEvent() {
        findViewById<SeekBar>(R.id.sbExchangeTurn).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                viewModel.apply {
                    // Both values are posted, so observers update on the main thread later rather
                    // than inside this callback.
                    currentTurnChange.postValue(progress)
                    // Cost is the per-turn price times the slider position, e.g. 50 points per
                    // turn at position 3 gives 150. Before exchange info arrives, pointPerTurn is
                    // null and the cost shows 0.
                    totalPointUse.postValue((pointPerTurn.value ?: 0) * progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        findViewById<Button>(R.id.btChangeTurn).setOnClickListener {
            val inputCreateRedeem = InputCreateRedeemLottery()
            inputCreateRedeem.memID = Common.instaces.memberInfo?.profile?.memId
            inputCreateRedeem.tokenInfo = Common.instaces.memberInfo?.token
            // Sends the last count held by the view model, not the slider's live progress.
            inputCreateRedeem.quantity = viewModel.currentTurnChange.value
            viewModel.createRedeemLottery(appExecutors, inputCreateRedeem)
                .observe(this, Observer { result ->
                    loading(result) {
                        // After a redeem, reload the exchange info so the remaining total and the
                        // slider max reflect the turns just used, then refresh the account and the
                        // points shown.
                        getExchangeInfo()
                        getAccount { findViewById<AppCompatTextView>(R.id.tvTotalPoint).text = it.content?.rewardPointAvailable.toString() }
                    }
                })
        }
    }


    fun observerData() {

        viewModel.totalPointUse.observe(this, Observer {
            val tvTotalUsePoint = findViewById<AppCompatTextView>(R.id.tvTotalUsePoint)
            tvTotalUsePoint.text = getString(R.string.total_point_use, it)
        })

        viewModel.currentTurnChange.observe(this, Observer {
            val btChangeTurn = findViewById<Button>(R.id.btChangeTurn)
            // Keeps the button disabled at zero turns, so the button cannot send a zero-quantity
            // redeem.
            btChangeTurn.isEnabled = it > 0

            val tvTurn = findViewById<AppCompatTextView>(R.id.tvTurn)
            tvTurn.text = getString(R.string.change_turn, it)
        })

    }

    /**
     * Identity comes from the global member info; without a logged-in member, both fields are
     * null.
     */
    private fun createInputGetExchangeInfo(): InputGetExchangeTurnInfo {
        val inputExchange = InputGetExchangeTurnInfo()
        inputExchange.memID = Common.instaces.memberInfo?.profile?.memId
        inputExchange.tokenInfo = Common.instaces.memberInfo?.token
        return inputExchange
    }

    internal fun getExchangeInfo() {
        viewModel.getExchangeInfo(appExecutors, createInputGetExchangeInfo())
            .observe(this, Observer { data ->
                loading(data) {
                    val responseExchangeTurnInfo = it.content

                    val tvTotal = findViewById<AppCompatTextView>(R.id.tvTotal)
                    tvTotal.text = responseExchangeTurnInfo?.remainQuantity.toString()

                    val sbExchangeTurn = findViewById<SeekBar>(R.id.sbExchangeTurn)
                    // Caps the slider at the turns still available. A missing count gives a
                    // maximum of 0, which leaves the button disabled.
                    sbExchangeTurn.max = responseExchangeTurnInfo?.remainQuantity ?: 0

                    val tvUnit = findViewById<AppCompatTextView>(R.id.tvUnit)
                    tvUnit.text = getString(
                        R.string.unit_exchange_turn,
                        responseExchangeTurnInfo?.point.toString()
                    )
                    // Stores the per-turn price that the slider listener multiplies by the chosen
                    // count.
                    viewModel.pointPerTurn.postValue(responseExchangeTurnInfo?.point)
                }
            })
    }

    private fun loadData() {

        val tvTotalPoint = findViewById<AppCompatTextView>(R.id.tvTotalPoint)
        // Shows the locally cached balance at once; it is replaced only by the account refresh
        // after a redeem.
        tvTotalPoint.text = Common.instaces.memberInfo?.rewardPointAvailable.toString()

        // This same request runs again after each redeem, so the total and the slider maximum stay
        // current.
        getExchangeInfo()

    }

}
