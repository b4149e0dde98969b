/*
 * Drives the rewards screens with Robolectric and checks the results twice: in the texts the
 * screens show, and in the member and reward records that stubserver keeps. Each test begins in
 * start(). The app is booted fresh and M0001 is signed in with 1250 points. The launch activity is
 * opened, and the List_Redeem screen that showRedeem starts is kept in list, which openGift and
 * myRewards both read. The worked figures follow that balance: a 200-point gift leaves 1050, and a
 * 2000-point gift is refused. After each test Phone.boot empties the app's database again.
 */
package com.ralrizo.redeem

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ralrizo.common.CommonAppInterface
import com.ralrizo.common.apiconfig.model.Firbase.BaseFCMModel
import com.ralrizo.redeem.View.AllRedeemItems
import com.ralrizo.redeem.View.ConfrimRedeem
import com.ralrizo.redeem.View.List_Redeem
import com.ralrizo.redeem.View.RedeemBarCode
import com.ralrizo.redeem.View.RedeemDetails
import com.ralrizo.testsupport.AppTestRunner
import com.ralrizo.testsupport.Phone
import com.ralrizo.testsupport.nextIntent
import com.ralrizo.testsupport.open
import com.ralrizo.testsupport.settle
import com.ralrizo.testsupport.shownDialogs
import com.ralrizo.testsupport.tap
import com.ralrizo.testsupport.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubserver.Members
import stubserver.RewardEndpoints

/**
 * The rewards of a signed-in member, from the rewards button of home (App.showRedeem) after the
 * app's start: the gift list, redeeming for points, using a reward and the receipt at the store.
 */
@RunWith(AppTestRunner::class)
class RewardJobsTest {
    /**
     * The List_Redeem screen opened in start(); every helper and test begins from it, so it must
     * be assigned before any of them run.
     */
    private lateinit var list: Activity

    @Before
    fun start() {
        // Boot must come before signIn, so that the signed-in member is written into an already
        // emptied database rather than cleared by it.
        Phone.boot()
        Phone.signIn()
        val app = RuntimeEnvironment.getApplication()
        // The !! fails at once if the package declares no launcher activity.
        val splash = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // The splash's first started intent is read and dropped, so the next read off the splash
        // yields the intent that showRedeem starts.
        splash.nextIntent()
        CommonAppInterface.app.showRedeem()
        list = open(splash.nextIntent()!!)
        // Gives the list's network loads time to land; the tests read list texts and adapter
        // counts straight after start().
        settle(1000)
    }

    /** The member signed in here is not left in the app's database for the tests after. */
    @After
    fun leaveAFreshInstall() = Phone.boot()

    /**
     * Reads the balance from the server's member record, not from the screen, so a deduction
     * counts only if the server made it; the !! fails if M0001 is not seeded.
     */
    private fun points() = Members.byMemId("M0001")!!.get("RewardPointAvailable").asInt

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, and the !!
     * then throws; callers scroll or settle before asking.
     */
    private fun row(rv: RecyclerView, position: Int) = rv.findViewHolderForAdapterPosition(position)!!.itemView

    /** A gift of the gift list opened: its group's row (1 Food & drink ... 4 Rides) and place. */
    private fun openGift(group: Int, index: Int): Activity {
        val groups = list.findViewById<RecyclerView>(R.id.list_gift_recycler)
        // Scrolling first lays out the group row, so the lookup below finds a holder for it.
        groups.scrollToPosition(group)
        settle(300)
        // The outer row is the group and the inner recycler's row is the gift within it; the tap
        // starts the detail screen, which is opened from list's next intent.
        row(row(groups, group).findViewById(R.id.row_item_redeem_recycler), index).tap()
        return open(list.nextIntent()!!)
    }

    private fun myRewards(): RecyclerView {
        // Tab index 1 holds the member's own rewards; the settle lets them load before the
        // recycler is returned.
        list.findViewById<TabLayout>(R.id.redeem_tableLayout).getTabAt(1)!!.select()
        settle(1000)
        return list.findViewById(R.id.redeem_my_gift_recyclerview)
    }

    @Test
    fun listShowsHeaderGroupsTopGiftsAndMyRewards() {
        assertEquals(List_Redeem::class.java, list.javaClass)
        val texts = list.texts()
        // 1250 is the seeded balance, shown before anything is redeemed.
        assertTrue(texts.toString(), "Hạng Gold · 1250 điểm" in texts)
        assertTrue(texts.toString(), texts.containsAll(listOf("All gifts", "Fun", "Food & drink", "Free iced coffee", "Xem tất cả")))
        val mine = myRewards()
        // The seeded member already holds 6 rewards.
        assertEquals(6, mine.adapter!!.itemCount)
        assertTrue(list.texts().containsAll(listOf("Ice cream cone", "Croissant set", "Còn 27 ngày", "Chưa sử dụng")))
    }

    @Test
    fun seeAllPagesThroughEveryGiftOnce() {
        val groups = list.findViewById<RecyclerView>(R.id.list_gift_recycler)
        // The first category row of group 0 opens the screen that lists every gift.
        row(row(groups, 0).findViewById(R.id.recyler_categoty), 0).tap()
        val all = open(list.nextIntent()!!)
        assertEquals(AllRedeemItems::class.java, all.javaClass)
        val items = all.findViewById<RecyclerView>(R.id.list_category_redeem)
        // The first page brings 20 gifts.
        assertEquals(20, items.adapter!!.itemCount)
        // Reaching row 19, the last of the first page, triggers the next page load.
        items.scrollToPosition(19)
        settle(1500)
        assertTrue("the next page leaves the list where it was", (items.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0)
        // Row 21 exists only once the second page has been appended.
        items.scrollToPosition(21)
        settle(1000)
        val names = (items.adapter as com.ralrizo.common.BaseRecyclerAdapter<*>).get_arrayData()
            .map { (it as com.ralrizo.common.apiconfig.model.Redeem.ItemRedeem).itemCode }
        // 20 from the first page plus 2 from the second gives 22; an equal count of distinct item
        // codes shows that no gift was appended twice.
        assertEquals(22, names.size)
        assertEquals(22, names.toSet().size)
    }

    @Test
    fun redeemTakesPointsThenTheStoreCodeConfirmsTheReceipt() {
        // Group 1, row 0 is gift F01, as the ItemCode check below confirms.
        val detail = openGift(1, 0)
        detail.findViewById<View>(R.id.redeemDetails_Redeem).tap()
        assertTrue(shownDialogs().last().window!!.decorView.texts().contains("Đổi quà này với 200 điểm?"))
        shownDialogs().last().findViewById<View>(R.id.dialog_Chose_Redeem_Ok).tap()
        settle(1500)
        // 1250 minus the 200 named in the dialog leaves 1050.
        assertEquals(1050, points())
        // The newest server reward is held here. The later Status check reads this same object
        // rather than looking it up again.
        val reward = RewardEndpoints.rewards.last()
        assertEquals("F01", reward.get("ItemCode").asString)
        // After redeeming, the same screen switches its button to the use state and shows the new
        // balance in its title.
        assertTrue(detail.texts().toString(), "Dùng ngay" in detail.texts())
        assertEquals("Gold member · 1050 points", detail.findViewById<TextView>(R.id.title_redeem_Point).text.toString())

        // The same button, now in the use state, opens the store-code confirmation instead of the
        // points dialog.
        detail.findViewById<View>(R.id.redeemDetails_Redeem).tap()
        val confirm = open(detail.nextIntent()!!)
        assertEquals(ConfrimRedeem::class.java, confirm.javaClass)
        // The store code typed here is accepted for F01; the refusal test types the same code for
        // GIFT2026 and is turned down.
        confirm.findViewById<EditText>(R.id.Redeem_Code_Pinview).setText("135790")
        confirm.findViewById<View>(R.id.redeem_code_Next).tap()
        settle(1000)
        assertEquals("Taked", reward.get("Status").asString)
        assertTrue(shownDialogs().last().window!!.decorView.texts().toString().contains("1050"))
        shownDialogs().last().findViewById<View>(R.id.dialog_Redeem_Suscess_Ok).tap()
        // The OK button of the success dialog leads back to the reward list.
        assertEquals(List_Redeem::class.java.name, confirm.nextIntent()!!.component!!.className)
    }

    @Test
    fun aRedeemIsSentOnceThoughItsScreenIsRebuilt() {
        val groups = list.findViewById<RecyclerView>(R.id.list_gift_recycler)
        row(row(groups, 1).findViewById(R.id.row_item_redeem_recycler), 0).tap()
        // A controller rather than open(), so that recreate() can rebuild the screen the way a
        // configuration change does.
        val detail = Robolectric.buildActivity(RedeemDetails::class.java, list.nextIntent()).setup()
        settle()
        detail.get().findViewById<View>(R.id.redeemDetails_Redeem).tap()
        shownDialogs().last().findViewById<View>(R.id.dialog_Chose_Redeem_Ok).tap()
        settle(1500)
        // Counted after the redeem has finished, so any further record would come from the rebuilt
        // screen.
        val rewards = RewardEndpoints.rewards.size
        detail.recreate()
        settle(1500)
        // Still 1050: the points were taken once, not a second time when the screen was rebuilt.
        assertEquals(1050, points())
        assertEquals(rewards, RewardEndpoints.rewards.size)
        assertTrue(detail.get().texts().toString(), "Dùng ngay" in detail.get().texts())
    }

    @Test
    fun redeemedGiftsOpenTheirBarcodeGrabMapPicturesAndFloor() {
        // Row 1 of the member's rewards is the Croissant set, which is already redeemed, so its
        // detail opens straight into the use state.
        row(myRewards(), 1).tap()
        val croissant = open(list.nextIntent()!!)
        assertTrue(croissant.texts().toString(), "Dùng ngay" in croissant.texts())
        // For a redeemed gift the button opens the barcode screen, which shows the reward's code.
        croissant.findViewById<View>(R.id.redeemDetails_Redeem).tap()
        val barcode = open(croissant.nextIntent()!!)
        assertEquals(RedeemBarCode::class.java, barcode.javaClass)
        assertTrue("RW100001" in barcode.texts())

        croissant.findViewById<View>(R.id.redeem_details_img2).tap()
        val pictures = open(croissant.nextIntent()!!)
        // Picture row 2 passes the large image of the third picture to the viewer it starts.
        row(pictures.findViewById(R.id.recycler_image_store), 2).tap()
        assertTrue(pictures.nextIntent()!!.getStringExtra("urlImage")!!.endsWith("/images/gift-f03-3-big.png"))
        croissant.findViewById<View>(R.id.redeem_details_map).tap()
        assertTrue(croissant.nextIntent()!!.getStringExtra("valueRedeemDeatils")!!.endsWith("/images/floor-2.png"))

        // The gift groups live on tab 0, so the list is switched back before openGift looks them
        // up.
        list.findViewById<TabLayout>(R.id.redeem_tableLayout).getTabAt(0)!!.select()
        // Group 4, row 0 is a ride; once redeemed, its use button hands the reward's code to a map
        // screen named only by class string.
        val ride = openGift(4, 0)
        ride.findViewById<View>(R.id.redeemDetails_Redeem).tap()
        shownDialogs().last().findViewById<View>(R.id.dialog_Chose_Redeem_Ok).tap()
        settle(1000)
        ride.findViewById<View>(R.id.redeemDetails_Redeem).tap()
        val map = ride.nextIntent()!!
        assertEquals("com.ms.tung.locationmap.View.LocationInMap", map.component!!.className)
        assertEquals(RewardEndpoints.rewards.last().get("RedeemCode").asString, map.getStringExtra("grabCode"))
        assertTrue(map.getStringExtra("grabCode")!!.startsWith("GRAB"))
    }

    @Test
    fun aGiftSentByNotificationOpensItsDetail() {
        // The notification model carries the event name and the code of a reward the member
        // already holds; the resulting intent is read off list.
        CommonAppInterface.app.showSendRegisterGift(BaseFCMModel().apply {
            eventName = "SendGift"
            parameter = hashMapOf("RedeemCode" to "GIFT2026")
        })
        val detail = open(list.nextIntent()!!)
        settle(500)
        assertEquals(RedeemDetails::class.java, detail.javaClass)
        // GIFT2026 is the unused Ice cream cone with 14 days left.
        assertTrue(detail.texts().toString(), detail.texts().containsAll(listOf("Ice cream cone", "Còn 14 ngày", "Dùng ngay")))
    }

    @Test
    fun tooFewPointsAnEmptyOrWrongCodeAndAnIncompleteProfileAreRefused() {
        // Counted before the attempt, to prove below that no reward record was created.
        val all = RewardEndpoints.rewards.size
        // Group 4, row 1 costs 2000 points, more than the 1250 the member holds.
        val detail = openGift(4, 1)
        detail.findViewById<View>(R.id.redeemDetails_Redeem).tap()
        shownDialogs().last().findViewById<View>(R.id.dialog_Chose_Redeem_Ok).tap()
        settle(1000)
        assertTrue(shownDialogs().last().window!!.decorView.texts().contains("Bạn cần 2000 điểm để đổi quà này, bạn đang có 1250 điểm"))
        // The balance is unchanged and the record count matches the one taken before.
        assertEquals(1250, points())
        assertEquals(all, RewardEndpoints.rewards.size)

        // Row 0 is the Ice cream cone, reward GIFT2026, whose status is checked at the end.
        row(myRewards(), 0).tap()
        val iceCream = open(list.nextIntent()!!)
        // The e-mail is blanked on the server's profile, so the next use attempt stops at the
        // profile prompt; it is restored below before trying again.
        Members.profile(Members.byMemId("M0001")!!).addProperty("Email", "")
        iceCream.findViewById<View>(R.id.redeemDetails_Redeem).tap()
        assertTrue(shownDialogs().last().window!!.decorView.texts().toString().contains("Vui lòng cập nhật thông tin cá nhân"))
        Members.profile(Members.byMemId("M0001")!!).addProperty("Email", "lan@example.com")
        iceCream.findViewById<View>(R.id.redeemDetails_Redeem).tap()
        val confirm = open(iceCream.nextIntent()!!)
        // An empty code is refused on the screen with a toast, before any request is made.
        confirm.findViewById<View>(R.id.redeem_code_Next).tap()
        assertEquals("Bạn chưa nhập mã đổi quà", ShadowToast.getTextOfLatestToast())
        confirm.findViewById<EditText>(R.id.Redeem_Code_Pinview).setText("135790")
        confirm.findViewById<View>(R.id.redeem_code_Next).tap()
        settle(800)
        assertTrue(shownDialogs().last().window!!.decorView.texts().contains("Mã cửa hàng không đúng, vui lòng hỏi lại cửa hàng"))
        // The refused store code leaves the reward Pending.
        assertEquals("Pending", RewardEndpoints.rewards.first { it.get("RedeemCode").asString == "GIFT2026" }.get("Status").asString)
    }
}
