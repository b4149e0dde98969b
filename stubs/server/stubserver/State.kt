package stubserver

import com.google.gson.JsonObject

/**
 * What the server keeps while it runs. Each area of endpoints registers how its own state starts
 * from the seed; start() runs them all again, so every test begins from the seed.
 */
class State {
    private val hooks = mutableListOf<(JsonObject) -> Unit>()

    fun onReset(hook: (JsonObject) -> Unit) {
        hooks += hook
    }

    fun reset(seed: JsonObject) {
        hooks.forEach { it(seed) }
    }
}
