/** The store jobs from the home screen's Stores tab: the list, its filters, search and offline copy. */
package com.ralrizo.View

import android.app.Activity
import android.net.ConnectivityManager
import android.provider.CalendarContract
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralrizo.View.Adapter.HomeStoreAdapter
import com.ralrizo.common.db.db.MemberInfoDatabase
import com.ralrizo.home.View.NewsHome
import com.ralrizo.store.R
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import java.text.SimpleDateFormat
import java.util.TimeZone
import stubserver.ApiServer

@RunWith(AppTestRunner::class)
class StoresTest {
    @Before
    fun boot() = Phone.boot()

    /** The app from its launcher (texts loaded, Vietnamese), then the home screen's Stores tab. */
    private fun storesFromHome(): HomeStore {
        val app = RuntimeEnvironment.getApplication()
        // open is nested: the launcher screen opens first, and whatever it starts next is opened
        // as home.
        val home = open(open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).nextIntent()!!)
        home.findViewById<BottomNavigationView>(R.id.home_BottomNavigationMenu).selectedItemId = R.id.actionOutlet
        // The tab starts HomeStore as its own activity, and the cast fails if another screen was
        // started.
        return open(home.nextIntent()!!) as HomeStore
    }

    /**
     * Names come from the adapter's data, not the views, so rows not laid out yet still count. The
     * cast needs a HomeStoreAdapter.
     */
    private fun Activity.names(list: Int) = (findViewById<RecyclerView>(list).adapter as HomeStoreAdapter).get_arrayData().map { it.name }

    /** The row of the list that shows the text. */
    private fun RecyclerView.row(text: String): View {
        (adapter as? HomeStoreAdapter)?.get_arrayData()?.indexOfFirst { it.name == text }?.let { scrollToPosition(it); settle() }
        // Only attached children are searched, so for a HomeStoreAdapter the line above first
        // scrolls the row into place, while other adapters must already show it. first throws when
        // no attached row shows the text.
        return (0 until childCount).map { getChildAt(it) }.first { text in it.texts() }
    }

    /** Picks the row of a filter screen and hands its result back to the store list. */
    private fun HomeStore.filter(button: Int, list: Int, choice: String) {
        findViewById<View>(button).tap()
        // The filter is started for a result, and its request is kept so the same intent goes with
        // the result when it is handed back.
        val asked = shadowOf(this).nextStartedActivityForResult
        val filter = open(asked.intent)
        // Floor rows and category rows use different radio ids.
        filter.findViewById<RecyclerView>(list).row(choice).findViewById<RadioButton>(
            if (list == R.id.filter_floor_recyclerView) R.id.row_filter_floor_radio else R.id.row_filter_radio_chose).tap()
        // Choosing a row must close the filter screen by itself.
        assertTrue(filter.isFinishing)
        // The filter's result code and data are handed to the store list by hand through
        // receiveResult.
        shadowOf(this).receiveResult(asked.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        settle()
    }

    @Test
    fun storeListPagesByNameAndRefreshRenewsTheStoredCopy() {
        val stores = storesFromHome()
        // The expected order is every seeded name sorted, and the list first shows only the first
        // 20 of it.
        val names = ApiServer.seed.getAsJsonObject("store").getAsJsonArray("outlets").map { it.asJsonObject.get("Name").asString }.sorted()
        assertEquals(names.take(20), stores.names(R.id.home_store_recylcer))
        assertTrue(stores.texts().toString(), "Aroma Bakery" in stores.texts())

        // Index 19 is the last row of the first page, and reaching it makes the list load the
        // rest.
        stores.findViewById<RecyclerView>(R.id.home_store_recylcer).scrollToPosition(19)
        settle()
        assertEquals(names, stores.names(R.id.home_store_recylcer))

        // The server renames a store; pulling to refresh reloads the first page and keeps it in Room.
        ApiServer.seed.getAsJsonObject("store").getAsJsonArray("outlets")[0].asJsonObject.addProperty("Name", "Book Nook")
        val swipe = stores.findViewById<SwipeRefreshLayout>(R.id.home_store_PullRefersh)
        // A refresh shows only the first page again, though all names were loaded before.
        swipe.pull()
        settle()
        val renamed = (names - "Book Corner" + "Book Nook").sorted().take(20)
        assertEquals(renamed, stores.names(R.id.home_store_recylcer))
        // Waits until the stored rows include Book Nook, then checks that they hold exactly that
        // first page and no other rows.
        val stored = MemberInfoDatabase.getInstances(stores.application).storeDAO().getStore().await { rows -> rows.any { it.storeName == "Book Nook" } }
        assertEquals(renamed, stored.mapNotNull { it.storeName }.sorted())
    }

    @Test
    fun categoryAndFloorFiltersNarrowTheList() {
        val stores = storesFromHome()
        stores.filter(R.id.home_store_all_cateloty, R.id.filter_store_recyclerFilter, "Trẻ em & giáo dục")
        // The category leaves four stores, still in name order.
        assertEquals(listOf("Baby Steps", "Book Corner", "Happy Toys", "Kids Planet"), stores.names(R.id.home_store_recylcer))
        assertEquals("Trẻ em & giáo dục", stores.findViewById<TextView>(R.id.home_store_all_cateloty).text.toString())

        // Filters stack: the floor filter keeps the category and drops Book Corner, which is not
        // on that floor.
        stores.filter(R.id.home_store_all_floor, R.id.filter_floor_recyclerView, "Tầng 3")
        assertEquals(listOf("Baby Steps", "Happy Toys", "Kids Planet"), stores.names(R.id.home_store_recylcer))

        // The all-floors row clears only the floor filter while the category stays, so Book Corner
        // returns.
        stores.filter(R.id.home_store_all_floor, R.id.filter_floor_recyclerView, "MỌI TẦNG")
        assertEquals(listOf("Baby Steps", "Book Corner", "Happy Toys", "Kids Planet"), stores.names(R.id.home_store_recylcer))
    }

    @Test
    fun searchNarrowsByNameInAnyCaseAndCancelReturns() {
        val stores = storesFromHome()
        stores.findViewById<ImageView>(R.id.home_store_search).tap()
        val search = open(stores.nextIntent()!!)
        val field = search.findViewById<EditText>(R.id.title_search_textsearch)
        // Upper-case CORNER still finds both Corner stores, so matching ignores case.
        field.setText("CORNER")
        settle()
        assertEquals(listOf("Book Corner", "Pet Corner"), search.names(R.id.search_recycler))
        // No match leaves an empty list, not an error or the full list.
        field.setText("zzz")
        settle()
        assertEquals(emptyList<String>(), search.names(R.id.search_recycler))
        search.findViewById<TextView>(R.id.title_search_cancel).tap()
        assertTrue(search.isFinishing)
    }

    @Test
    fun storeDetailsShowsTheStoreAndOpensItsLinksAndPictures() {
        val stores = storesFromHome()
        val list = stores.findViewById<RecyclerView>(R.id.home_store_recylcer)
        // row() scrolls the row into place, and the row already shows its floor and position.
        val row = list.row("Kids Planet")
        assertTrue(row.texts().toString(), "Tầng 3, vị trí E - 5" in row.texts())
        row.tap()
        val details = open(stores.nextIntent()!!)
        val texts = details.texts()
        // Each value only has to appear somewhere among the screen's texts, and a failure prints
        // them all.
        for (shown in listOf("Kids Planet", "Tầng 3, vị trí E - 5", "Toys, games and a play corner for children.", "Open 09:30 - 22:00", "+ 3"))
            assertTrue(texts.toString(), shown in texts)

        details.findViewById<View>(R.id.store_details_website).tap()
        // The website opens as its raw address, and the phone opens as a tel: URI.
        assertEquals("https://kidsplanet.example", details.nextIntent()!!.dataString)
        details.findViewById<View>(R.id.store_details_mobile).tap()
        assertEquals("tel:02838200004", details.nextIntent()!!.dataString)
        details.findViewById<View>(R.id.store_details_image_location_store).tap()
        // The location image passes the floor picture's address on in the URLIMAGE extra.
        assertEquals(ApiServer.image("floor-4"), details.nextIntent()!!.getStringExtra("URLIMAGE"))

        details.findViewById<View>(R.id.store_details_img2).tap()
        val pictures = open(details.nextIntent()!!)
        assertEquals(List_image_store::class.java, pictures.javaClass)
        // Row 1 of the picture list opens that picture large, with its address passed as urlImage,
        // a key that differs in case from URLIMAGE above.
        pictures.findViewById<RecyclerView>(R.id.recycler_image_store).getChildAt(1).tap()
        val picture = open(pictures.nextIntent()!!)
        assertEquals(ImageStoreDetails::class.java, picture.javaClass)
        assertEquals(ApiServer.image("store-4-picture-2-big"), picture.intent.getStringExtra("urlImage"))
    }

    /**
     * Sets what the content resolver returns for the calendars query: rows of id and access level,
     * with each call replacing the rows before.
     */
    private fun Activity.calendars(vararg rows: Array<Any>) = shadowOf(contentResolver).setCursor(CalendarContract.Calendars.CONTENT_URI, RoboCursor().apply {
        setColumnNames(listOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL))
        setResults(arrayOf(*rows))
    })

    @Test
    fun aStorePromotionOpensItsDetailAndBookingWritesTheSchedule() {
        val stores = storesFromHome()
        stores.findViewById<RecyclerView>(R.id.home_store_recylcer).row("Kids Planet").tap()
        val details = open(stores.nextIntent()!!)
        val promotions = details.findViewById<RecyclerView>(R.id.store_details_recylcer_news)
        assertEquals(4, promotions.adapter!!.itemCount)
        // row() scrolls only HomeStoreAdapter lists, so this list is scrolled to its last item by
        // hand before the search.
        promotions.scrollToPosition(3)
        settle()
        promotions.row("Kids drawing contest").tap()
        val event = open(details.nextIntent()!!)
        assertTrue(event.texts().toString(), event.texts().any { "Kids drawing contest on the main stage" in it })

        shadowOf(event.application).grantPermissions(android.Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.READ_CALENDAR)
        // The phone's calendars: only a read-only one (holidays) at first, then also the member's own.
        val holidays = arrayOf<Any>(1L, CalendarContract.Calendars.CAL_ACCESS_READ)
        event.calendars(holidays)
        event.findViewById<View>(R.id.store_news_details_bookEnvet).tap()
        // With only a read-only calendar, booking inserts no event and shows no success message.
        assertTrue(shadowOf(event.contentResolver).insertStatements.none { it.uri == CalendarContract.Events.CONTENT_URI })
        assertTrue(shownDialogs().none { "The schedule was added to your calendar" in it.window!!.decorView.texts() })
        // Once an owner-level calendar exists, the event goes to it, id 2, and not to the
        // read-only one with id 1.
        event.calendars(holidays, arrayOf(2L, CalendarContract.Calendars.CAL_ACCESS_OWNER))
        event.findViewById<View>(R.id.store_news_details_bookEnvet).tap()
        val booked = shadowOf(event.contentResolver).insertStatements.single { it.uri == CalendarContract.Events.CONTENT_URI }.contentValues
        assertEquals("Kids drawing contest", booked.getAsString(CalendarContract.Events.TITLE))
        assertEquals(2L, booked.getAsLong(CalendarContract.Events.CALENDAR_ID))
        assertEquals(TimeZone.getDefault().id, booked.getAsString(CalendarContract.Events.EVENT_TIMEZONE))
        // The start is the event's time parsed in the default time zone, the same zone that is
        // written as EVENT_TIMEZONE.
        assertEquals(SimpleDateFormat("dd/MM/yyyy HH:mm").parse("27/12/2026 18:00")!!.time, booked.getAsLong(CalendarContract.Events.DTSTART))
        assertTrue(shownDialogs().any { "The schedule was added to your calendar" in it.window!!.decorView.texts() })
    }

    @Test
    fun aStoreWithoutPicturesOrPromotionsShowsNone() {
        val stores = storesFromHome()
        stores.findViewById<RecyclerView>(R.id.home_store_recylcer).row("Baby Steps").tap()
        val details = open(stores.nextIntent()!!)
        assertTrue("Baby Steps" in details.texts())
        // Without pictures, the first thumbnail and the count are GONE, not just empty.
        for (thumbnail in listOf(R.id.store_details_image1, R.id.store_details_numberPicture))
            assertEquals(View.GONE, details.findViewById<View>(thumbnail).visibility)
        // Without promotions, the list gets no adapter at all.
        assertEquals(null, details.findViewById<RecyclerView>(R.id.store_details_recylcer_news).adapter)
    }

    @Test
    fun offlineTheStoredCopyShows() {
        val online = storesFromHome().names(R.id.home_store_recylcer)
        val app = RuntimeEnvironment.getApplication()
        // Waits until the first page, 20 rows, is stored before the network goes away.
        MemberInfoDatabase.getInstances(app).storeDAO().getStore().await { it.size == 20 }
        // The name changes only after the copy is stored, so an offline list equal to the online
        // one came from the stored copy, not the server.
        ApiServer.seed.getAsJsonObject("store").getAsJsonArray("outlets")[0].asJsonObject.addProperty("Name", "Book Nook")
        // With no active network info, the phone counts as offline.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        // Opened directly, not through the home screen.
        val offline = open(HomeStore::class.java)
        // Compared as sets, so order is left to the next test.
        assertEquals(online.toSet(), offline.names(R.id.home_store_recylcer).toSet())
    }

    @Test
    fun offlineTheStoredCopyKeepsTheNameOrder() {
        val online = storesFromHome().names(R.id.home_store_recylcer)
        val app = RuntimeEnvironment.getApplication()
        MemberInfoDatabase.getInstances(app).storeDAO().getStore().await { it.size == 20 }
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        // The stored copy must come back in the same name order as the online page.
        assertEquals(online, open(HomeStore::class.java).names(R.id.home_store_recylcer))
    }
}
