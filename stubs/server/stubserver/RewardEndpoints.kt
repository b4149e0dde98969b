package stubserver

/**
 * The calls of the rewards: gift groups and items, redeeming, receipts and the reward history.
 */
object RewardEndpoints {
    fun register() {
    }
}
