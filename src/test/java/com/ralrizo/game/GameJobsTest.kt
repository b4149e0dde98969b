/*
 * Drives the game screens through Robolectric against the local ApiServer, reading the
 * GameEndpoints lists of lottery codes and results to check what each tap changed. Every test
 * starts from a booted, signed-in phone with the launcher already run, because openGame reads the
 * intent that showGame starts through splash. The @After boot clears the member again. The tests
 * cover spinning and the revealed prize, the paged rewards list, buying turns with points, and the
 * refusals for a used code, an expired token and zero turns.
 */
package com.ralrizo.game

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.ralrizo.common.CommonAppInterface
import com.ralrizo.common.db.db.MemberInfoDatabase
import com.ralrizo.game.View.ExchangeTurnActivity
import com.ralrizo.game.View.GameActivity
import com.ralrizo.game.View.GameRewardCodeActivity
import com.ralrizo.game.View.GenerateQRCodeActivity
import com.ralrizo.testsupport.AppTestRunner
import com.ralrizo.testsupport.Phone
import com.ralrizo.testsupport.nextIntent
import com.ralrizo.testsupport.open
import com.ralrizo.testsupport.settle
import com.ralrizo.testsupport.shownDialogs
import com.ralrizo.testsupport.tap
import com.ralrizo.testsupport.texts
import com.ralrizo.testsupport.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubserver.ApiServer
import stubserver.GameEndpoints
import stubserver.Members

/**
 * The lottery of a signed-in member, from the game button of home (App.showGame) after the app's
 * start: turns, spinning, the prizes won and turns bought with points.
 */
@RunWith(AppTestRunner::class)
class GameJobsTest {
    /**
     * The launcher activity; intents started by CommonAppInterface.app.showGame are read from it.
     */
    private lateinit var splash: Activity

    @Before
    fun start() {
        Phone.boot()
        Phone.signIn()
        val app = RuntimeEnvironment.getApplication()
        splash = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // Takes the launcher's own next screen off, so later reads on splash see only the game's
        // intent.
        splash.nextIntent()
    }

    /** The member signed in here is not left in the app's database for the tests after. */
    @After
    fun leaveAFreshInstall() = Phone.boot()

    private fun openGame(): Activity {
        CommonAppInterface.app.showGame()
        // settle(1000) gives the game screen time to load its turns and texts before the asserts.
        return open(splash.nextIntent()!!).also { settle(1000) }
    }

    /**
     * The lottery codes the server still holds for member M0001, which are the turns left.
     */
    private fun ownCodes() = GameEndpoints.codes.filter { it.get("MemID").asString == "M0001" }

    /**
     * Texts of the most recently shown dialog, where the refusal messages appear.
     */
    private fun lastDialog() = shownDialogs().last().window!!.decorView.texts()

    @Test
    fun lotteryShowsTheTurnsAndSpinRevealsTheKeptPrizeAndItsQrCode() {
        val game = openGame()
        assertTrue(game.texts().toString(), game.texts().containsAll(listOf("Year-end lucky wheel", "Từ 01-12-2026 đến 31-01-2027", "Bạn có 2 lượt quay")))
        game.findViewById<View>(R.id.lottery_bt_spin).tap()
        // The spin uses the first code, LD-1001.
        val spin = game.nextIntent()!!
        assertEquals("LD-1001", spin.getStringExtra("LotteryCode"))
        val reveal = open(spin)
        // 3500 ms lets the reveal finish before the result layout is checked.
        settle(3500)
        assertEquals(View.VISIBLE, reveal.findViewById<View>(R.id.layoutResult).visibility)
        val won = GameEndpoints.results.last()
        assertEquals("LD-1001", won.get("LotteryCode").asString)
        // The prize is looked up in the seed by the ItemCode the server recorded, so the shown
        // name follows whatever was drawn.
        val prize = ApiServer.seed.getAsJsonObject("game").getAsJsonArray("prizes").map { it.asJsonObject }.first { it.get("ItemCode") == won.get("ItemCode") }
        assertEquals(prize.get("LotteryName").asString, reveal.findViewById<TextView>(R.id.tvGiftName).text.toString())
        // Of the two codes only LD-1002 is left, matching the one turn spent.
        assertEquals(listOf("LD-1002"), ownCodes().map { it.get("LotteryCode").asString })

        reveal.findViewById<View>(R.id.gamerewardcode_linear_code).tap()
        val qr = open(reveal.nextIntent()!!)
        assertEquals(GenerateQRCodeActivity::class.java, qr.javaClass)
        assertNotNull((qr.findViewById<ImageView>(R.id.generate_qr_code).drawable as BitmapDrawable).bitmap)
        assertEquals("LD-1001", qr.intent.getStringExtra("ContentQR"))
    }

    @Test
    fun rewardsTabPagesThePrizesWonAndAWaitingOneOpensItsCode() {
        // Sixty days back in milliseconds. With DrawnOn = old - n, each added result is 1 ms older
        // than the one before, and the codes run from LD-050 to LD-0521.
        val old = System.currentTimeMillis() - 60L * 24 * 3600 * 1000
        repeat(22) { n ->
            GameEndpoints.results += JsonObject().apply {
                addProperty("MemID", "M0001"); addProperty("LotteryCode", "LD-05$n"); addProperty("ItemCode", "P-TEA")
                addProperty("Status", "WaitTake"); addProperty("DrawnOn", old - n)
            }
        }
        val game = openGame()
        game.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        settle(500)
        val prizes = game.findViewById<RecyclerView>(R.id.rvRewards)
        // The first page holds 20 rows; scrolling to its last row loads the next page, bringing
        // the total to 25.
        assertEquals(20, prizes.adapter!!.itemCount)
        assertTrue(game.texts().containsAll(listOf("Bubble tea", "Chờ nhận quà", "Two cinema tickets", "Đã nhận")))
        prizes.scrollToPosition(19)
        settle(1000)
        assertEquals(25, prizes.adapter!!.itemCount)

        prizes.scrollToPosition(0)
        settle(300)
        prizes.findViewHolderForAdapterPosition(1)!!.itemView.tap()
        // The row at position 1 is expected to start nothing, while the one at position 0,
        // LD-0903, opens its code screen.
        assertNull(game.nextIntent(1))
        prizes.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        val code = open(game.nextIntent()!!)
        settle(3500)
        assertEquals(GameRewardCodeActivity::class.java, code.javaClass)
        assertEquals("LD-0903", code.findViewById<TextView>(R.id.tvItemCode).text.toString())
        assertTrue(code.texts().contains("Tea voucher"))
    }

    @Test
    fun aPrizeTappedAsTheListReloadsOnReturnOpensNothing() {
        CommonAppInterface.app.showGame()
        // Built with buildActivity so the test can drive pause and resume itself.
        val game = Robolectric.buildActivity(GameActivity::class.java, splash.nextIntent()).setup()
        settle(1000)
        game.get().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        settle(500)
        val prizes = game.get().findViewById<RecyclerView>(R.id.rvRewards)
        // The resume reloads the list. The click below lands on a row shown before that reload,
        // must start nothing, and the list must still fill.
        game.pause().resume()
        prizes.getChildAt(0).performClick()
        settle(500)
        assertNull(game.get().nextIntent(1))
        assertTrue(prizes.adapter!!.itemCount > 0)
    }

    @Test
    fun exchangeShowsThePriceAndTakesThePointsForTurns() {
        val game = openGame()
        game.findViewById<View>(R.id.btChangeTurn).tap()
        val exchange = open(game.nextIntent()!!)
        settle(500)
        assertEquals(ExchangeTurnActivity::class.java, exchange.javaClass)
        // 1250 is the member's points and 100 the price of one turn.
        assertTrue(exchange.texts().toString(), exchange.texts().containsAll(listOf("1250", "100 points for one turn", "10")))
        exchange.findViewById<SeekBar>(R.id.sbExchangeTurn).progress = 3
        settle(300)
        // Three turns at 100 points each cost 300.
        assertTrue(exchange.texts().containsAll(listOf("Turns to get: 3", "Points to use: 300")))
        exchange.findViewById<View>(R.id.btChangeTurn).tap()
        settle(1000)
        // 1250 - 300 = 950 on the server, and the 2 codes grow to 5 with the 3 bought.
        assertEquals(950, Members.byMemId("M0001")!!.get("RewardPointAvailable").asInt)
        assertEquals(5, ownCodes().size)
        assertTrue(exchange.texts().toString(), "7" in exchange.texts())
        val dao = MemberInfoDatabase.getInstances(RuntimeEnvironment.getApplication()).memberDAO()
        // The local member row and the shown points update only after the server answers, so both
        // are polled rather than read once.
        waitFor { runBlocking { dao.getMember() }.firstOrNull()?.rewardPointAvailable == 950 }
        waitFor { "950" in exchange.texts() }
    }

    @Test
    fun noTurnsZeroTurnsAUsedCodeAndAnExpiredTokenAreHandled() {
        val game = openGame()
        // The screen still counts LD-1001, but the server no longer holds it, so the spin is
        // refused with a dialog.
        GameEndpoints.codes.removeIf { it.get("LotteryCode").asString == "LD-1001" }
        game.findViewById<View>(R.id.lottery_bt_spin).tap()
        open(game.nextIntent()!!)
        assertTrue(lastDialog().contains("Lượt quay này không còn sử dụng được"))

        // Revoking the token held by Common.instaces makes the next spin meet an expired session;
        // the dialog's positive button must lead to Login.
        Members.revoke(com.ralrizo.common.Common.instaces.memberInfo!!.token!!.token)
        game.findViewById<View>(R.id.lottery_bt_spin).tap()
        val expired = open(game.nextIntent()!!)
        assertTrue(lastDialog().toString(), lastDialog().contains("Phiên đăng nhập đã hết, vui lòng đăng nhập lại"))
        shownDialogs().last().findViewById<View>(android.R.id.button1).tap()
        assertEquals("com.ralrizo.register_login.View.Login", expired.nextIntent()!!.component!!.className)

        // Signs in again and empties the server's codes, so the game opens with zero turns.
        Phone.signIn()
        GameEndpoints.codes.clear()
        val empty = openGame()
        assertTrue(empty.texts().contains("Bạn có 0 lượt quay"))
        assertFalse(empty.findViewById<Button>(R.id.lottery_bt_spin).isEnabled)
        empty.findViewById<View>(R.id.btChangeTurn).tap()
        val exchange = open(empty.nextIntent()!!)
        val turns = exchange.findViewById<SeekBar>(R.id.sbExchangeTurn)
        assertFalse(exchange.findViewById<Button>(R.id.btChangeTurn).isEnabled)
        turns.progress = 2
        settle(200)
        // Moving the seek bar back to 0 must disable the exchange button again, not only in its
        // first state.
        turns.progress = 0
        settle(200)
        assertFalse(exchange.findViewById<Button>(R.id.btChangeTurn).isEnabled)
    }
}
