/** The map job: the mall, the member's route to it, the Grab text and the member's Grab codes. */
package com.ms.tung.locationmap

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ms.tung.locationmap.View.LocationInMap
import com.ralrizo.common.CommonAppInterface
import com.ralrizo.home.View.NewsHome
import com.ralrizo.register_login.View.Login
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.RewardEndpoints

@RunWith(AppTestRunner::class)
class LocationInMapTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The mall's position, expected as the first marker in each map these tests check.
     */
    private val mall = LatLng(10.827620, 106.721323)

    @Before
    fun boot() = Phone.boot()

    /**
     * The map tab of the home screen, the system answering its ask for the location; [early]: the
     * answer comes before the map is handed over (which waits for the main looper).
     */
    private fun mapFromHome(granted: Boolean, early: Boolean = false): LocationInMap {
        val home = open(NewsHome::class.java)
        // Choosing the map tab makes the home screen start LocationInMap, which is then picked up
        // through home.nextIntent().
        home.findViewById<BottomNavigationView>(R.id.home_BottomNavigationMenu).selectedItemId = R.id.actionLocation
        // With early, the activity is only created, so the permission answer below reaches it
        // before start and resume. Otherwise it is opened fully first, and opening stays null.
        val opening = if (early) Robolectric.buildActivity(LocationInMap::class.java, home.nextIntent()!!).create() else null
        val map = opening?.get() ?: open(home.nextIntent()!!) as LocationInMap
        // The answer reuses the request code and permissions of the screen's own last request, so
        // the screen can match it.
        val asked = shadowOf(map).lastRequestedPermission
        map.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED))
        opening?.start()?.postCreate(null)?.resume()?.visible()
        settle()
        return map
    }

    private fun AppCompatActivity.googleMap(): GoogleMap {
        // The map comes only through this callback. settle(50) runs pending work so the callback
        // can fire, and map!! fails the test if it never did.
        var map: GoogleMap? = null
        (supportFragmentManager.findFragmentById(R.id.DirectionsMapBooking) as SupportMapFragment).getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(googleMap: GoogleMap) { map = googleMap }
        })
        settle(50)
        return map!!
    }

    @Test
    fun mapShowsTheMallTheRouteToItAndTheGrabText() {
        // Granted up front as well, so the screen may read the last known location set just below.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val here = LatLng(10.776530, 106.700981)
        // Only the network provider is given a position, here, and the test expects it as the
        // second marker.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER,
            Location(LocationManager.NETWORK_PROVIDER).apply { latitude = here.latitude; longitude = here.longitude })
        val screen = mapFromHome(granted = true)
        val map = screen.googleMap()
        // Order counts: the mall first, then the member.
        assertEquals(listOf(mall, here), map.markers.map { it.position })
        val route = map.polylines.single().points
        // The route runs from the member to the mall, and its ends are compared with assertNear,
        // not exactly.
        assertNear(here, route.first())
        assertNear(mall, route.last())
        assertTrue(screen.texts().toString(), "Đi xe đến GiGa Mall giá ưu đãi" in screen.texts())

        // The permission held from before, the answer can come first: the same marks and route.
        val early = mapFromHome(granted = true, early = true).googleMap()
        // Answering before the map is ready must give the same two markers and exactly one route.
        assertEquals(listOf(mall, here), early.markers.map { it.position })
        assertEquals(1, early.polylines.size)
    }

    /** Equal to the 1e-5 degrees an encoded polyline keeps. */
    private fun assertNear(expected: LatLng, actual: LatLng) {
        assertEquals(expected.latitude, actual.latitude, 1e-5)
        assertEquals(expected.longitude, actual.longitude, 1e-5)
    }

    @Test
    fun grabListsTheMembersCodesAndATapOpensGrab() {
        // Location is denied here, yet signing in after the screen opened is still enough for
        // booking to list codes.
        val screen = mapFromHome(granted = false)
        Phone.signIn()
        screen.findViewById<View>(R.id.grab_book).tap()
        val codes = shownDialogs().last().findViewById<RecyclerView>(R.id.recycler_grab_code)
        // Two rows, each showing a description and then its code; child 1 is the second row,
        // GIGAGRAB30B.
        assertEquals(listOf("100,000 VND car ride", "GIGAGRAB50A", "30,000 VND ride to the mall", "GIGAGRAB30B"), codes.texts())
        codes.getChildAt(1).tap()
        // Before the booking app's package is installed, the tap opens a web link. Once it is
        // installed, the same tap ends the link with the row's promotion code.
        assertTrue(screen.nextIntent()!!.dataString!!.startsWith("https://grab.onelink.me/"))
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.grabtaxi.passenger" })
        codes.getChildAt(1).tap()
        assertTrue(screen.nextIntent()!!.dataString!!.endsWith("&promotionCode=GIGAGRAB30B"))

        // A redeemed Grab reward opens the map with its code: booking takes that code.
        CommonAppInterface.app.showGrabMap("GIGAGRAB50A")
        // When the map is opened from a redeemed reward, one tap on book already carries the given
        // code, with no row picked.
        val fromReward = open(screen.nextIntent()!!)
        fromReward.findViewById<View>(R.id.grab_book).tap()
        assertTrue(fromReward.nextIntent()!!.dataString!!.endsWith("&promotionCode=GIGAGRAB50A"))
    }

    @Test
    fun withoutPermissionSignInOrCodesTheMallStillShows() {
        val screen = mapFromHome(granted = false)
        val map = screen.googleMap()
        // Without permission, only the mall is marked, no route is drawn, and a dialog asks for
        // location access.
        assertEquals(listOf(mall), map.markers.map { it.position })
        assertEquals(0, map.polylines.size)
        assertTrue(shownDialogs().any { "Bạn cần cấp quyền truy cập vị trí cho ứng dụng để tiếp tục!" in it.window!!.decorView.texts() })

        screen.findViewById<View>(R.id.grab_book).tap()
        // Signed out, booking leads to Login instead of a code list.
        assertEquals(Login::class.java.name, screen.nextIntent()!!.component!!.className)

        Phone.signIn()
        // Dropping every reward whose code starts with GIGAGRAB leaves the member none, so the
        // list opens with zero rows rather than not at all.
        RewardEndpoints.rewards.removeAll { it.get("RedeemCode").asString.startsWith("GIGAGRAB") }
        screen.findViewById<View>(R.id.grab_book).tap()
        assertEquals(0, shownDialogs().last().findViewById<RecyclerView>(R.id.recycler_grab_code).adapter!!.itemCount)
    }
}
