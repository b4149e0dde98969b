/*
 * Opens NewsHome on a booted phone, signed in or not, and checks what it loads from the local
 * ApiServer: the member header, the paged promotions grid and events list, the popup ad, and where
 * its buttons lead. Several tests drive the lifecycle with buildActivity. They check that a
 * recreate, or a stop before the ad arrives, still leaves exactly one ad or video player. The
 * helpers read the class of the next started activity and flatten all fragments, nested ones
 * included.
 */
package com.ralrizo.home

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralrizo.View.HomeStore
import com.ralrizo.common.Common
import com.ralrizo.common.db.db.MemberInfoDatabase
import com.ralrizo.home.dialog.CommercialDialogFragment
import com.ralrizo.home.View.NewsDetails
import com.ralrizo.home.View.NewsHome
import com.ralrizo.profile.view.HomeProfile
import com.ralrizo.register_login.View.Login
import com.ms.tung.locationmap.View.LocationInMap
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import com.ralrizo.testsupport.AppTestRunner
import com.ralrizo.testsupport.Phone
import com.ralrizo.testsupport.nextIntent
import com.ralrizo.testsupport.open
import com.ralrizo.testsupport.pull
import com.ralrizo.testsupport.settle
import com.ralrizo.testsupport.shownDialogs
import com.ralrizo.testsupport.tap
import com.ralrizo.testsupport.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ApiServer
import java.util.concurrent.Executors

/**
 * The home screen: the member's header and bell, the promotions grid with its pages and pull to
 * refresh, the events list, the popup ad and the bottom navigation.
 */
@RunWith(AppTestRunner::class)
class HomeTest {
    @Before
    fun setUp() = Phone.boot()

    /**
     * Taps the view and returns the class name of the activity it started; the !! fails the test
     * if nothing was started.
     */
    private fun Activity.opens(viewId: Int): String {
        findViewById<android.view.View>(viewId).tap()
        return nextIntent()!!.component!!.className
    }

    @Test
    fun memberSeesHeaderBellDealsInPagesAndTheBottomNavigation() {
        Phone.signIn()
        val home = open(NewsHome::class.java)
        settle(1500)
        val texts = home.texts()
        // All header and first-deal texts must be present; if not, the whole text list is printed
        // with the failure.
        assertTrue(texts.toString(), texts.containsAll(listOf("Lan Nguyen", "Gold member · 1250 points", "4", "12% off at Book Corner")))

        val grid = home.findViewById<RecyclerView>(R.id.rcNews)
        // Pages hold 20 items; scrolling to row 19 loads a second page, for 25 in all.
        assertEquals(20, grid.adapter!!.itemCount)
        grid.scrollToPosition(19)
        settle(1500)
        assertEquals(25, grid.adapter!!.itemCount)
        val swipe = home.findViewById<SwipeRefreshLayout>(R.id.home_PullRefersh)
        swipe.pull()
        settle(1500)
        // Pull to refresh replaces the list with the first page again rather than appending to it.
        assertEquals(20, grid.adapter!!.itemCount)

        assertEquals(LocationInMap::class.java.name, home.opens(R.id.actionLocation))
        assertEquals(HomeStore::class.java.name, home.opens(R.id.actionOutlet))
        assertEquals(HomeProfile::class.java.name, home.opens(R.id.action_Profile))
    }

    /**
     * Collects this manager's fragments and, recursively, those of each child manager, so
     * fragments hosted inside other fragments are counted too.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun eventsListPagesByTokenAndPlaysTheVideo() {
        // Empties the seed's popups one by one, so no ad dialog covers the events list.
        ApiServer.seed.getAsJsonArray("popups").apply { while (size() > 0) remove(0) }
        val screen = Robolectric.buildActivity(NewsHome::class.java).setup()
        val home = screen.get()
        home.findViewById<android.view.View>(R.id.homeEvent).tap()
        settle(1000)
        val events = home.findViewById<RecyclerView>(R.id.rcEvent)
        // The first page holds 20 events; scrolling loads the rest, 24 in all.
        assertEquals(20, events.adapter!!.itemCount)
        events.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        assertTrue(shownDialogs().last().window!!.decorView.texts().contains("gmvideo0001"))
        events.scrollToPosition(19)
        settle(1500)
        assertEquals(24, events.adapter!!.itemCount)
        // The phone turns while the video plays: the dialog comes back with one player.
        screen.recreate()
        settle(1000)
        // all() reaches the player nested in the dialog, and after the recreate there must be
        // exactly one.
        assertEquals(1, screen.get().supportFragmentManager.all().count { it is YouTubePlayerSupportFragment })
        assertTrue(shownDialogs().last().window!!.decorView.texts().contains("gmvideo0001"))
    }

    @Test
    fun firstVisitShowsThePopupAdWhoseTapOpensItsNews() {
        val home = open(NewsHome::class.java) as NewsHome
        settle(1500)
        // The ad dialog is found by its tag in the manager that holds home's fragments.
        val popup = home.supportFragmentManager.fragments.first().parentFragmentManager
            .findFragmentByTag("CommercialDialogFragment")!!.requireView().findViewById<ImageView>(R.id.ivCommercial)
        assertNotNull(popup.drawable)
        popup.tap()
        val news = open(home.nextIntent()!!)
        assertEquals(NewsDetails::class.java, news.javaClass)
        settle(1000)
        assertTrue(news.texts().contains("16% off at Glow Beauty"))
    }

    @Test
    fun theFirstAdWaitsForAScreenLeftBeforeItCame() {
        // The member leaves the home screen before its first ad arrives, then comes back to it.
        val screen = Robolectric.buildActivity(NewsHome::class.java).create().start().postCreate(null).resume().pause().stop()
        // The ad's request finishes while the screen is stopped.
        settle(1500)
        screen.start().resume().visible()
        settle(1000)
        val ads = screen.get().supportFragmentManager.all().filter { it is CommercialDialogFragment && it.dialog?.isShowing == true }
        // Comparing whole lists requires exactly one showing ad, and that ad must carry the
        // popup-1 image.
        assertEquals(listOf(ApiServer.image("popup-1")), ads.map { (it as CommercialDialogFragment).commercial?.picture })
    }

    @Test
    fun aTurnWhileTheAdShowsLeavesOneAd() {
        val screen = Robolectric.buildActivity(NewsHome::class.java).setup()
        settle(1500)
        screen.recreate()
        settle(1500)
        // After the recreate only one ad dialog may be showing, not a restored one plus a new one.
        assertEquals(1, screen.get().supportFragmentManager.all().count { it is CommercialDialogFragment && it.dialog?.isShowing == true })
    }

    @Test
    fun signedOutGetPointAndTheHeaderLeadToLogin() {
        val out = open(NewsHome::class.java)
        out.findViewById<android.view.View>(R.id.homeGetPoint).tap()
        // Drains every started intent, so Login must be the only screen started.
        val started = generateSequence { out.nextIntent(1) }.map { it.component!!.className }.toList()
        assertEquals(listOf(Login::class.java.name), started)

        // A member who signs out elsewhere while the home screen shows: its header leads to Login.
        Phone.signIn()
        val home = open(NewsHome::class.java)
        val app = RuntimeEnvironment.getApplication()
        // Clears the member row on a background thread and drops the in-memory member, as a
        // sign-out elsewhere would, while home stays open.
        Executors.newSingleThreadExecutor().submit { MemberInfoDatabase.getInstances(app).memberDAO().clearMember() }.get()
        Common.instaces.memberInfo = null
        assertEquals(Login::class.java.name, home.opens(R.id.title_home_classNo))
    }
}
