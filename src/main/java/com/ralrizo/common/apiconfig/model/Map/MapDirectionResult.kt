package com.ralrizo.common.apiconfig.model.Map

import com.google.gson.annotations.SerializedName

/**
 * The directions service's answer: its status and the routes, each with an encoded polyline.
 */
class MapDirectionResult {
    @SerializedName("status")
    var status: String? = null
    @SerializedName("routes")
    var routes: List<Route>? = null

    class Route {
        @SerializedName("overview_polyline")
        var overviewPolyline: Polyline? = null
    }

    class Polyline {
        @SerializedName("points")
        var points: String? = null
    }
}
