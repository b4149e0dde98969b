package stubserver

import com.google.gson.JsonObject

/**
 * The bills members photographed (ocr/saveimage), kept as the app's Transaction JSON: the home
 * area adds each upload as pending (Reviewed false), the account area's trans/search reads them.
 * MemID is the member's numeric "ID" (the Transaction model reads an Int).
 */
object Bills {
    val bills = mutableListOf<JsonObject>()

    fun register() {
        ApiServer.state.onReset { bills.clear() }
    }
}
