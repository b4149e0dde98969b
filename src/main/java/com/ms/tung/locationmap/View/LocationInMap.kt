/*
 * Shows a map centred on a fixed destination read from string resources. Once location permission
 * is granted, it adds the device's last known network position and a route fetched through MapVM.
 * onCreate starts loading the map and requests permission at the same time, and the activity
 * fields map, origin and dest carry state between onMapReady and onRequestPermissionsResult, so
 * whichever runs second draws the origin marker and route. A booking button fetches redeem codes
 * through MapVM and then opens an external booking app or a web link. The bottom navigation bar
 * sends the user to other screens through CommonAppInterface.
 */
package com.ms.tung.locationmap.View

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.maps.android.PolyUtil
import com.ms.tung.locationmap.R
import com.ms.tung.locationmap.vm.MapVM
import com.ralrizo.common.BaseActivity
import com.ralrizo.common.Common
import com.ralrizo.common.CommonAppInterface
import com.ralrizo.common.NewAPI.APIManager
import com.ralrizo.common.apiconfig.model.Map.InputGetDirection
import com.ralrizo.common.apiconfig.model.Redeem.ContentRedeemHistory

import kotlinx.coroutines.launch

class LocationInMap : BaseActivity(), OnMapReadyCallback {

    /**
     * Last known device position, filled by getLocation; it stays 0.0 when no last known location
     * exists.
     */
    private var mMyLat : Double = 0.0
    private var mMyLong : Double = 0.0
    /**
     * Destination coordinates, parsed from string resources in onCreate and turned into dest in
     * onMapReady.
     */
    private var mLat : Double = 0.0
    private var mLong : Double = 0.0
    private var mNameOultet: String? = null
    private var mDescription: String? = null
    private var mListLatLng: List<LatLng>? = null

    companion object {
        /**
         * The same request code is used by both permission requests, so onRequestPermissionsResult
         * handles them alike.
         */
        private const val REQUEST_LOCATION = 1
    }

    private var map: GoogleMap? = null
    private var supportMapFragment: SupportMapFragment? = null
    private lateinit var locationManager: LocationManager
    private var btnBack : ImageView? = null
    /**
     * dest is set in onMapReady; origin is set only in getLocation when a last known location is
     * found. drawnPolyline formats both into the route request.
     */
    private var dest: LatLng? = null
    private var origin: LatLng? = null
    /**
     * Lazy, so the ViewModel is fetched on first use, after the activity exists.
     */
    private val mapVM: MapVM by lazy { ViewModelProviders.of(this).get(MapVM::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_in_map)

        // Setup actionbar
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setCustomView(R.layout.titlemap)
        supportActionBar?.setHomeButtonEnabled(true)


        // Lat and Long General Gi Ga
        mLat = resources.getString(R.string.LatitudeGiGa).toDouble()
        mLong = resources.getString(R.string.LongitudeGiGa).toDouble()

        mListLatLng = ArrayList<LatLng>()


        // findFragment
        supportMapFragment = supportFragmentManager.findFragmentById(R.id.DirectionsMapBooking) as SupportMapFragment?
        supportMapFragment?.getMapAsync(this)


        // request permission
        ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION)

        bindControl()

        // Setup NavigationMenu
        findViewById<BottomNavigationView>(R.id.home_location_BottomNavigationMenu).itemIconTintList = null
        findViewById<BottomNavigationView>(R.id.home_location_BottomNavigationMenu).setOnNavigationItemSelectedListener  { item ->
            navigationClick(item)
            return@setOnNavigationItemSelectedListener true
        }

        //Translate
        findViewById<ConstraintLayout>(R.id.title_map).apply {
            // The layout's tag must be a String, or the cast throws ClassCastException.
            translateLanguage(this, this.tag as String)
        }
        changeTextNavigation()

        initEvent()
    }

    fun initEvent() {
        // A code passed in the launching intent skips the code-picker dialog, because the observer
        // below then calls callGrab directly.
        grabCode = intent.getStringExtra("grabCode")
        btnBack?.setOnClickListener {
            this.finish()
        }
        // The observer is registered before any click, so each getGrabCode result reaches it. If
        // data is non-null, an empty intent code shows the picker, otherwise the intent code is
        // used. If data is null, the response message is shown, or a blank message when that is
        // null.
        mapVM.resultGetGrabCode(appExecutors)?.observe(this, Observer {
            this.loading(it) {
                    it.content?.data?.let {
                        if (grabCode.isNullOrEmpty())
                            dialogGrabCode(it)
                        else callGrab(grabCode)
                    } ?: showDialogMessage(it.message ?: "")
            }
        })

        findViewById<Button>(R.id.grab_book)?.setOnClickListener {
            val memberInfo = Common.instaces.memberInfo
            if (memberInfo != null) {
                // The activity's hardwareID is written into the token before it is sent with the
                // request.
                memberInfo.token?.apply {
                    hardwareID = this@LocationInMap.hardwareID
                }
                // A member with no profile is sent as an empty memId rather than being blocked.
                mapVM.getGrabCode(memberInfo.profile?.memId ?: "", memberInfo.token)
            } else {
                CommonAppInterface.app.showLogin()
            }
        }

        // The coroutine is bound to the activity lifecycle. The subject and description views
        // become visible only when the response reports ok == true.
        lifecycleScope.launch {
            val response = mapVM.getGrabContent()
            if (response?.ok == true) {
                findViewById<TextView>(R.id.tvSub).text = response.content?.subject
                findViewById<TextView>(R.id.tvDes).text = response.content?.description
                findViewById<TextView>(R.id.tvSub).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvDes).visibility = View.VISIBLE
            }
        }
    }

    var grabCode : String? = null
    fun callGrab(grabCode : String?) {
        try {
            // getPackageInfo throws NameNotFoundException when the app is not installed, which
            // sends control to the catch branch and opens the web link instead.
            packageManager.getPackageInfo("com.grabtaxi.passenger", PackageManager.GET_ACTIVITIES)
            // The drop-off point is fixed in the URI and not taken from mLat/mLong. A code such as
            // "ABC" is appended as "&promotionCode=ABC", and a null or empty code leaves the
            // parameter off.
            val uri = if (grabCode.isNullOrEmpty()) Uri.parse("grab://open?screenType=BOOKING&sourceID=YOUR_GRAB_SOURCE_ID&dropOffLatitude=10.827620&dropOffLongitude=106.721323") else Uri.parse("grab://open?screenType=BOOKING&sourceID=YOUR_GRAB_SOURCE_ID&dropOffLatitude=10.827620&dropOffLongitude=106.721323&promotionCode=$grabCode")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } catch (e: PackageManager.NameNotFoundException) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // NEW_TASK lets the link open in whatever app handles it, outside this activity's
                // task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                data = Uri.parse("https://grab.onelink.me/2695613898?pid=your-source-id&c=your-source-campaign-name&af_dp=your-deeplinking-url")
            }
            startActivity(intent)
        }
    }

    /**
     * Lists the returned codes. Tapping a row passes that row's redeemCode to callGrab, through
     * the adapter factory that MapVM supplies.
     */
    fun dialogGrabCode(data: List<ContentRedeemHistory>) {
        Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView((getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.recycler_grab_code, null).apply {
                findViewById<RecyclerView>(R.id.recycler_grab_code)?.apply {
                    layoutManager = LinearLayoutManager(this@LocationInMap).apply { orientation = LinearLayoutManager.VERTICAL }
                    adapter = mapVM.grabCodeAdapter.invoke(data) { callGrab(it.redeemCode) }
                }
            })

            // The attributes object is edited and then assigned back, so the window applies the
            // centred gravity.
            window?.attributes?.apply { gravity = Gravity.CENTER }?.let { window?.attributes = it }
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            show()
        }
    }

    private fun bindControl() {
        btnBack = findViewById(R.id.img_map_back)
    }

    /**
     * Ids not matched here, including actionLocation, do nothing. The listener still returns true,
     * so the tapped item stays selected.
     */
    private fun navigationClick(item: MenuItem) {
        when (item.itemId) {
            R.id.action_Profile -> {
                if(Common.instaces.memberInfo != null) {
                    CommonAppInterface.app.showProfile()
                }else{
                    CommonAppInterface.app.showLogin()
                }
            }
            R.id.actionHome -> CommonAppInterface.app.showHome()
            R.id.actionOutlet -> CommonAppInterface.app.showStore()
        }
    }

    /**
     * Either fine or coarse permission is enough. Only the network provider's last known location
     * is read, so a null result leaves origin unset and draws nothing.
     */
    private fun getLocation() {
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager


        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showDialogMessage("Bạn cần cấp quyền truy cập vị trí cho ứng dụng để tiếp tục!")
            return
        }
        map?.isMyLocationEnabled = true
        map?.uiSettings?.isMyLocationButtonEnabled = true

        val location = locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        if (location != null) {
            mMyLat = location.latitude // Lưu trữ latitude trực tiếp
            mMyLong = location.longitude // Lưu trữ longitude trực tiếp
            origin = LatLng(mMyLat, mMyLong) // Thiết lập điểm xuất phát

            // A permission result can arrive before onMapReady. In that case the location is
            // stored, and onMapReady draws the origin marker and route.
            if (map != null) {
                // origin was assigned just above, so the non-null assertions cannot fail here.
                map?.moveCamera(CameraUpdateFactory.newLatLngZoom(origin!!, 15f))
                map?.addMarker(MarkerOptions()
                    .title("Vị trí của bạn")
                    .snippet("")
                    .position(origin!!))
                // Each successful call adds another marker and starts another route request.
                // Nothing removes earlier ones.
                drawnPolyline()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Resuming reselects the location tab. Setting selectedItemId also fires the selection
        // listener, and navigationClick has no branch for this id.
        findViewById<BottomNavigationView>(R.id.home_location_BottomNavigationMenu).selectedItemId = R.id.actionLocation
        changeTextNavigation()
    }

    /**
     * The destination marker is drawn first, so it shows even when permission is missing.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        dest = LatLng(mLat, mLong)
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(dest!!, 15f))
        map?.addMarker(MarkerOptions().title(mNameOultet).snippet(mDescription).position(dest!!))

        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Returning before isMyLocationEnabled matters, because enabling the my-location layer
            // without permission throws SecurityException.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_LOCATION
            )
            return
        }
        map?.isMyLocationEnabled = true
        map?.uiSettings?.isMyLocationButtonEnabled = true
        // origin is non-null only if the permission result already ran getLocation before the map
        // was ready. In that case the marker and route are drawn now that map exists.
        if (origin != null) getLocation()
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_LOCATION -> {
                // Called for grants and denials alike. getLocation re-checks the permissions and
                // shows the message when neither is granted.
                getLocation()
            }
        }
    }


    /**
     * Coordinates are sent as "lat,long", for example "10.5,106.7". The first route's overview
     * polyline is decoded into points and drawn as one line. An empty route list shows the
     * response status instead.
     */
    private fun drawnPolyline() {
        val direction = InputGetDirection()
        direction.apikey = resources.getString(R.string.MapAPIKey)
        direction.origin = "${ origin?.latitude }," + "${ origin?.longitude }"
        direction.destination = "${ dest?.latitude }," + "${ dest?.longitude }"
        this.mapVM.getPoline(appExecutors, direction).observe(this, Observer {
            val data = it?.data ?: return@Observer
            val routes = data.routes ?: return@Observer
            if (routes.isNotEmpty()) {
                val decodePath = PolyUtil.decode(routes[0].overviewPolyline?.points)
                val polyLineOptions = PolylineOptions().addAll(decodePath)
                val polyline = this.map?.addPolyline(polyLineOptions)
                polyline?.color = Color.parseColor("#80997014")
                polyline?.width = 10f
            }else{
                showDialogMessage(data.status.toString())
            }
        })
        // This runs right after the observer is registered, not after the route response arrives.
        APIManager.resetBaseUrl()
    }

    private fun changeTextNavigation() {
        val menu: BottomNavigationView = findViewById(R.id.home_location_BottomNavigationMenu)
        // Only items 1 to 3 are retitled, so the menu must have at least four items or getItem
        // throws. Any language other than "VN" gets English titles.
        if (Common.instaces.language == "VN") {
            menu.menu.getItem(1).title = "Đặt xe"
            menu.menu.getItem(2).title = "Cửa hàng"
            menu.menu.getItem(3).title = "Tài khoản"
        } else {
            menu.menu.getItem(1).title = "Location"
            menu.menu.getItem(2).title = "Store"
            menu.menu.getItem(3).title = "Account"
        }
    }

}
