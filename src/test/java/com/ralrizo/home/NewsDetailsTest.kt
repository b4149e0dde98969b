/*
 * Robolectric tests for the news detail screen, opened either by tapping a grid item on the home
 * screen or directly with a News extra and the HomeNews origin. Every test starts from Phone.boot,
 * then drives the screen against ApiServer's seed data. The tests check visible texts, the
 * WebView's last loaded URL, the intents the detail starts, the inserts recorded by the shadow
 * content resolver, and the dialogs and toasts shown. The calendar test supplies a fake Calendars
 * cursor so that booking has a calendar to write to. The denial test answers the permission
 * request by hand.
 */
package com.ralrizo.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.CalendarContract
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ralrizo.common.db.local.news.News
import com.ralrizo.home.View.NewsDetailFromType
import com.ralrizo.home.View.NewsDetails
import com.ralrizo.home.View.NewsHome
import com.ralrizo.testsupport.AppTestRunner
import com.ralrizo.testsupport.Phone
import com.ralrizo.testsupport.nextIntent
import com.ralrizo.testsupport.open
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowToast
import stubserver.ApiServer

/**
 * The detail of a promotion or event: its texts, page, picture, contacts and schedule, and the
 * schedule written into the calendar.
 */
@RunWith(AppTestRunner::class)
class NewsDetailsTest {
    /**
     * Read through a getter on each use, because Robolectric builds a new application for every
     * test and a stored value would point at an earlier test's one.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test, so each one starts from the state Phone.boot sets up.
     */
    @Before
    fun setUp() = Phone.boot()

    /** The detail as the grid opens it for a tapped item. */
    private fun detailOf(news: News) = open(Intent(app, NewsDetails::class.java)
        .putExtra("dataNews", news).putExtra("dataNewsType", NewsDetailFromType.HomeNews)).also { settle(1000) }

    @Test
    fun dealFromTheGridShowsItsDetailWithCallAndWebsite() {
        // The seed has to be changed before NewsHome opens, because the home screen reads it when
        // it loads. Only the second news entry gets a website.
        ApiServer.seed.getAsJsonArray("news")[1].asJsonObject.addProperty("Website", "www.sneakerlab.example")
        val home = open(NewsHome::class.java)
        // Adapter position 1 is the entry given the website above. The tap only records an intent,
        // which the next line opens.
        home.findViewById<RecyclerView>(R.id.rcNews).findViewHolderForAdapterPosition(1)!!.itemView.tap()
        val detail = open(home.nextIntent()!!)
        // Gives the detail's loading time to finish before its texts are read.
        settle(1000)
        assertTrue(detail.texts().containsAll(listOf("Promotion detail", "14% off at Sneaker Lab", "02838123102")))
        // The body is loaded from a page URL under the server's address rather than shown as
        // inline text.
        assertEquals("http://api.example:8083/pages/news-2", shadowOf(detail.findViewById<WebView>(R.id.news_details_conntent)).lastLoadedUrl)
        assertNotNull(detail.findViewById<ImageView>(R.id.news_details_ImageHeader).drawable)
        // This item is a promotion, not an event, so the booking button is hidden.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.news_details_bookEnvet).visibility)

        detail.findViewById<View>(R.id.news_details_mobile).tap()
        // The tel: URI carries the same number the screen shows.
        assertEquals("tel:02838123102", shadowOf(detail).nextStartedActivity.data.toString())
        detail.findViewById<View>(R.id.news_details_website).tap()
        assertEquals("http://www.sneakerlab.example", shadowOf(detail).nextStartedActivity.dataString)
    }

    @Test
    fun bookingAnEventWritesItsScheduleToTheCalendar() {
        // Both calendar permissions are granted up front, so booking writes at once instead of
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
        // A single calendar row with id 3 and owner access. The CALENDAR_ID assertion below shows
        // that booking picks this calendar.
        shadowOf(app.contentResolver).setCursor(CalendarContract.Calendars.CONTENT_URI, RoboCursor().apply {
            setColumnNames(listOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL))
            setResults(arrayOf(arrayOf<Any>(3L, CalendarContract.Calendars.CAL_ACCESS_OWNER)))
        })
        // Only the id and category are passed in, so the title shown comes from the server's
        // record for id 101.
        val detail = detailOf(News(id = 101, newsCat = "Event"))
        assertTrue(detail.texts().containsAll(listOf("Event detail", "Christmas concert")))
        detail.findViewById<View>(R.id.news_details_bookEnvet).tap()

        val inserts = shadowOf(app.contentResolver).insertStatements
        // Exactly one insert is made, and it goes into the Events table.
        assertEquals(listOf(CalendarContract.Events.CONTENT_URI), inserts.map { it.uri })
        val event = inserts[0].contentValues
        assertEquals("Christmas concert", event.getAsString(CalendarContract.Events.TITLE))
        assertEquals(3L, event.getAsLong(CalendarContract.Events.CALENDAR_ID))
        // The event lasts three hours: DTEND − DTSTART = 3 × 3,600,000 = 10,800,000 ms.
        assertEquals(3 * 3600_000L, event.getAsLong(CalendarContract.Events.DTEND) - event.getAsLong(CalendarContract.Events.DTSTART))
        // The confirmation appears in a dialog, not a toast.
        assertTrue(shownDialogs().last().window!!.decorView.texts().contains("The schedule was added to your calendar"))
    }

    @Test
    fun withoutCalendarPermissionOrAnExistingNewsNothingIsWritten() {
        // Denying WRITE_CALENDAR makes the booking tap ask for permission instead of inserting.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_CALENDAR)
        val detail = detailOf(News(id = 102, newsCat = "Event"))
        detail.findViewById<View>(R.id.news_details_bookEnvet).tap()
        val asked = shadowOf(detail).lastRequestedPermission
        // The request is answered with one PERMISSION_DENIED for each permission the screen asked
        // for, whatever that count is.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertEquals("This needs your permission", ShadowToast.getTextOfLatestToast())
        // After the denial, the resolver has recorded no insert at all.
        assertTrue(shadowOf(app.contentResolver).insertStatements.isEmpty())

        // The server has no news with id 999. The detail then shows the asserted message in a
        // dialog.
        detailOf(News(id = 999, newsCat = "Deal"))
        assertTrue(shownDialogs().last().window!!.decorView.texts().contains("Tin này không còn nữa"))
    }
}
