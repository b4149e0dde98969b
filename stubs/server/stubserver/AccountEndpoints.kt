package stubserver

/**
 * The calls of sign-up, sign-in, passwords and the member's profile, bills and classes.
 */
object AccountEndpoints {
    fun register() {
    }
}
