package stubserver

/**
 * The calls of the home screens: news details, the bill photo, events, notifications' screens.
 */
object HomeEndpoints {
    fun register() {
    }
}
