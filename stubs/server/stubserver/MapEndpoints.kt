package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The calls of the map: the member's Grab codes, the Grab promotion text and the route (GET
 * directions/json, answered as a directions service does: status and routes, no envelope).
 */
object MapEndpoints {
    private fun map() = ApiServer.seed.getAsJsonObject("map")

    fun register() {
        ApiServer.post("GiGa/mob/Redeem/GetGrabCodes") { call ->
            // The member's rewards redeemed from the Grab gifts (RewardEndpoints keeps the rewards).
            JsonObject().apply {
                add("Data", JsonArray().apply { RewardEndpoints.grabRewards(call, Members.authorize(call)).forEach { add(it) } })
            }
        }

        ApiServer.post("GiGa/Mob/Common/GetGrabContent") { call ->
            map().getAsJsonObject("grabContent").let { it.getAsJsonObject(call.language) ?: it.getAsJsonObject("EN") }
        }

        ApiServer.get("directions/json") { call ->
            val origin = point(call.str("origin"))
            val destination = point(call.str("destination"))
            val status = when {
                call.str("key") != map().get("directionsKey").asString -> "REQUEST_DENIED"
                origin == null || destination == null -> "INVALID_REQUEST"
                else -> "OK"
            }
            JsonObject().apply {
                addProperty("status", status)
                add("routes", JsonArray().apply {
                    if (status == "OK") add(JsonObject().apply {
                        // Along the streets of a grid: north or south first, then east or west.
                        val path = listOf(origin!!, origin.first to destination!!.second, destination).distinct()
                        add("overview_polyline", JsonObject().apply { addProperty("points", encode(path)) })
                    })
                })
            }
        }
    }

    /** "lat,lng" as a point, or null when it is not one. */
    private fun point(text: String?): Pair<Double, Double>? {
        val parts = text?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() } ?: return null
        return if (parts.size == 2 && parts[0] in -90.0..90.0 && parts[1] in -180.0..180.0) parts[0] to parts[1] else null
    }

    /** The encoded polyline of the points: deltas in 1e-5 degrees, zig-zag signed, 5-bit chunks offset by 63. */
    private fun encode(points: List<Pair<Double, Double>>): String {
        val out = StringBuilder()
        var last = 0L to 0L
        for ((lat, lng) in points) {
            val next = Math.round(lat * 1e5) to Math.round(lng * 1e5)
            for (delta in listOf(next.first - last.first, next.second - last.second)) {
                var value = if (delta < 0) (delta shl 1).inv() else delta shl 1
                while (value >= 0x20) {
                    out.append(((0x20L or (value and 0x1f)) + 63).toInt().toChar())
                    value = value shr 5
                }
                out.append((value + 63).toInt().toChar())
            }
            last = next
        }
        return out.toString()
    }
}
