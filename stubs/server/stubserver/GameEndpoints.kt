package stubserver

/**
 * The calls of the lottery game: conditions, turns, codes and prizes.
 */
object GameEndpoints {
    fun register() {
    }
}
