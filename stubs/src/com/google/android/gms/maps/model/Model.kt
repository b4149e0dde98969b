// Stands for the map library's model classes: a point, a marker's options, a line's options and
// the drawn line (colour and width).
package com.google.android.gms.maps.model

data class LatLng(val latitude: Double, val longitude: Double)

class MarkerOptions {
    var title: String? = null
        private set
    var snippet: String? = null
        private set
    var position: LatLng? = null
        private set

    fun title(title: String?) = apply { this.title = title }
    fun snippet(snippet: String?) = apply { this.snippet = snippet }
    fun position(position: LatLng) = apply { this.position = position }
}

class PolylineOptions {
    val points = mutableListOf<LatLng>()

    fun addAll(points: Iterable<LatLng>) = apply { this.points.addAll(points) }
}

class Polyline(val points: List<LatLng>) {
    var color = 0
    var width = 0f
}
