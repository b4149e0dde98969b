// Stands for the map library's fragment and map (a service that can't be had here): the fragment
// shows a plain area and hands its GoogleMap to getMapAsync callbacks; the map keeps the camera,
// markers and polylines it is given.
package com.google.android.gms.maps

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

class SupportMapFragment : Fragment() {
    private val map = GoogleMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(inflater.context).apply { setBackgroundColor(Color.parseColor("#E5E8E0")) }

    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }
}

class GoogleMap {
    var camera: CameraUpdate? = null
        private set
    val markers = mutableListOf<MarkerOptions>()
    val polylines = mutableListOf<Polyline>()
    var isMyLocationEnabled = false
    val uiSettings = UiSettings()

    fun moveCamera(update: CameraUpdate) {
        camera = update
    }

    fun addMarker(options: MarkerOptions) {
        markers.add(options)
    }

    fun addPolyline(options: PolylineOptions): Polyline = Polyline(options.points).also { polylines.add(it) }
}

class UiSettings {
    var isMyLocationButtonEnabled = false
}

class CameraUpdate(val target: LatLng, val zoom: Float)

object CameraUpdateFactory {
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(latLng, zoom)
}
