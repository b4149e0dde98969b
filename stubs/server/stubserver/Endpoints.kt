package stubserver

/**
 * Every area of endpoints, registered once when the server starts.
 */
object Endpoints {
    fun registerAll() {
        ApiServer.state.onReset(Members::reset)
        ApiServer.state.onReset(Bills::reset)
        CommonEndpoints.register()
        StartEndpoints.register()
        HomeEndpoints.register()
        StoreEndpoints.register()
        MapEndpoints.register()
        AccountEndpoints.register()
        RewardEndpoints.register()
        GameEndpoints.register()
    }
}
