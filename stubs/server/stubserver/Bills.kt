package stubserver

import com.google.gson.JsonObject

/**
 * The members' bills in the app's Transaction JSON shape: those of the seed ("account": "bills")
 * and the pending ones uploaded with the bill photo (ocr/saveimage). Reviewed false is pending;
 * then Approved tells approved from rejected.
 */
object Bills {
    val bills = mutableListOf<JsonObject>()

    fun reset(seed: JsonObject) {
        bills.clear()
        seed.getAsJsonObject("account")?.getAsJsonArray("bills")?.forEach { bills += it.asJsonObject.deepCopy() }
    }
}
