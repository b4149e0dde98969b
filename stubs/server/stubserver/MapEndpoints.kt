package stubserver

/**
 * The calls of the map: the member's Grab codes, the Grab promotion text and the route.
 */
object MapEndpoints {
    fun register() {
    }
}
