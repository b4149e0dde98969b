package stubserver

/**
 * The calls of the stores: search, categories, floors, a store and its promotions.
 */
object StoreEndpoints {
    fun register() {
    }
}
