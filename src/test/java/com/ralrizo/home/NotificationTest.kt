/*
 * Robolectric tests for the member's notification list, reached from the bell on the home screen.
 * Each test boots the phone and signs in. home() opens NewsHome and lets it load, and bellList
 * taps the bell and opens the intent it records. row and unread read a row's view holder and
 * whether its icon came from the unread mipmap. Read state is checked in three places: the
 * database's notiDAO, the badge count on a freshly opened home, and the row icons. Routing is
 * checked by the component and extras of each tapped row's intent.
 */
package com.ralrizo.home

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralrizo.common.db.db.MemberInfoDatabase
import com.ralrizo.home.View.NewsDetailFromType
import com.ralrizo.home.View.NewsDetails
import com.ralrizo.home.View.NewsHome
import com.ralrizo.home.View.NotificationList
import com.ralrizo.home.View.notificationContent
import com.ralrizo.profile.view.TransationNotification
import com.ralrizo.redeem.View.List_Redeem
import com.ralrizo.testsupport.AppTestRunner
import com.ralrizo.testsupport.Phone
import com.ralrizo.testsupport.await
import com.ralrizo.testsupport.nextIntent
import com.ralrizo.testsupport.open
import com.ralrizo.testsupport.pull
import com.ralrizo.testsupport.settle
import com.ralrizo.testsupport.shownDialogs
import com.ralrizo.testsupport.tap
import com.ralrizo.testsupport.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ApiServer

/**
 * The member's notifications: the bell's unread count, the list with read marks, and a tap that
 * stores the notification as read and opens the screen its event names.
 */
@RunWith(AppTestRunner::class)
class NotificationTest {
    @Before
    fun setUp() {
        // Signing in is needed because the notifications and their read marks belong to the
        // signed-in member.
        Phone.boot()
        Phone.signIn()
    }

    private fun home() = open(NewsHome::class.java).also { settle(1000) }

    /** The list the home screen's bell opens. */
    private fun Activity.bellList(): Activity {
        findViewById<View>(R.id.home_notification).tap()
        // Asserting the class here makes a wrong screen fail at this step rather than in later
        // lookups.
        return open(nextIntent()!!).also { assertEquals(NotificationList::class.java, it.javaClass) }
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that has not been laid out, and the
     * !! then fails the test.
     */
    private fun Activity.row(i: Int) = findViewById<RecyclerView>(R.id.notication_recyclerview).findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * A row counts as unread when its icon drawable was created from
     * R.mipmap.icon_notification_unread.
     */
    private fun Activity.unread(i: Int) =
        shadowOf(row(i).findViewById<ImageView>(R.id.notification_image).drawable).createdFromResId == R.mipmap.icon_notification_unread

    @Test
    fun tappedNotificationIsStoredAsReadAndOpensItsScreen() {
        val home = home()
        // The badge shows 4, one for each seeded notification, since none is read yet.
        assertEquals("4", home.findViewById<TextView>(R.id.title_home_number).text.toString())
        val list = home.bellList()
        assertTrue(list.texts().containsAll(listOf("Year-end sale", "Points added", "Gift redeemed", "Parking update")))
        assertTrue((0..3).all { list.unread(it) })

        // Row 3 is the fourth notification, "Parking update".
        list.row(3).tap()
        val content = open(list.nextIntent()!!)
        assertEquals(notificationContent::class.java, content.javaClass)
        assertTrue(content.texts().containsAll(listOf("Parking update", "Level B2 of the car park closes on 20/12 for cleaning.")))
        // await waits until the read list is non-empty. Only the tapped notification, N4, is
        // stored.
        val read = MemberInfoDatabase.getInstances(RuntimeEnvironment.getApplication()).notiDAO().getNoti().await { it.isNotEmpty() }
        assertEquals(listOf("N4"), read.map { it.notiID })

        // A fresh home recounts the unread notifications, so the badge drops from 4 to 3.
        val next = home()
        assertEquals("3", next.findViewById<TextView>(R.id.title_home_number).text.toString())
        val again = next.bellList()
        // Only the tapped row loses its unread icon. Row 0 stays unread.
        assertFalse(again.unread(3))
        assertTrue(again.unread(0))
    }

    @Test
    fun eachEventNameOpensItsOwnScreen() {
        val list = home().bellList()
        list.row(0).tap()
        val news = list.nextIntent()!!
        // The detail is told that it was opened from a notification, not from the home grid.
        assertEquals(NewsDetailFromType.Notification, news.getSerializableExtra("dataNewsType"))
        assertTrue(open(news).also { settle(1000) }.texts().contains("16% off at Glow Beauty"))
        assertEquals(NewsDetails::class.java.name, news.component!!.className)

        list.row(1).tap()
        // Row 1 opens the transaction notification screen.
        assertEquals(TransationNotification::class.java.name, list.nextIntent()!!.component!!.className)
        list.row(2).tap()
        val rewards = list.nextIntent()!!
        // Row 2 opens the rewards list, with IsHistory set to true.
        assertEquals(List_Redeem::class.java.name, rewards.component!!.className)
        assertTrue(rewards.getBooleanExtra("IsHistory", false))
    }

    @Test
    fun aRowTappedWhilePullToRefreshReloadsOpensNothing() {
        val list = home().bellList()
        val row = list.row(3)
        val swipe = list.findViewById<SwipeRefreshLayout>(R.id.noti_PullToRefresh)
        // pull starts a refresh, and the click lands on a row view taken before the reload began.
        swipe.pull()
        row.performClick()
        settle()
        // No intent is recorded, so the click during the reload opened nothing.
        assertNull(list.nextIntent(1))
        // After the reload the list holds the same four notifications.
        assertTrue(list.texts().containsAll(listOf("Year-end sale", "Points added", "Gift redeemed", "Parking update")))
    }

    @Test
    fun bellWithNoNotificationsSaysSo() {
        // The seed array is emptied in place, so the server it feeds sees no notifications.
        ApiServer.seed.getAsJsonArray("notifications").apply { while (size() > 0) remove(0) }
        val home = home()
        home.findViewById<View>(R.id.home_notification).tap()
        // With nothing to list, the bell shows a dialog instead of opening NotificationList.
        assertTrue(shownDialogs().last().window!!.decorView.texts().contains("Bạn không có thông báo nào"))
        assertNull(home.nextIntent(1))
    }
}
