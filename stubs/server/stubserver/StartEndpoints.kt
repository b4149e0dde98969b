package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The calls of the start and of the home screen: the app's texts, the device's registration and
 * settings, the promotions, the popup ads and the member's notifications.
 */
object StartEndpoints {
    /** The devices registered for push messages (AppID) and those that called Init (HardwareID). */
    val pushDevices = mutableListOf<String>()
    val initDevices = mutableListOf<JsonObject>()

    fun register() {
        ApiServer.state.onReset { pushDevices.clear(); initDevices.clear() }

        ApiServer.post("GiGa/mob/common/GetLangGUI") {
            // The texts of every area: the common ones, then each area's own "languages".
            val all = ApiServer.seed.getAsJsonObject("languages").deepCopy()
            for (area in ApiServer.seed.entrySet().map { it.value }.filter { it.isJsonObject }) {
                val own = area.asJsonObject.getAsJsonObject("languages") ?: continue
                for (lang in listOf("EN", "VN")) own.getAsJsonArray(lang)?.let { all.getAsJsonArray(lang).addAll(it) }
            }
            all
        }

        ApiServer.post("GiGa/mob/common/registerapptogroup") { call ->
            val appId = call.str("AppID") ?: throw Refusal("AppID is required")
            if (appId !in pushDevices) pushDevices += appId
            JsonObject().apply { addProperty("OK", true) }
        }

        ApiServer.post("MSA/Mob/Init") { call ->
            initDevices += call.body
            ApiServer.seed.getAsJsonObject("settings")
        }

        ApiServer.post("GiGa/mob/news/search") { call ->
            val category = call.str("NewsCat")
            val items = ApiServer.seed.getAsJsonArray("news").map { it.asJsonObject }
                .filter { category.isNullOrEmpty() || it.get("NewsCat").asString == category }
            val size = call.int("PageSize", 20)
            JsonObject().apply {
                addProperty("PageCount", ApiServer.pageCount(items.size, size))
                add("Data", JsonArray().apply { ApiServer.page(items, call.int("PageIndex", 0), size).forEach { add(listItem(it)) } })
            }
        }

        ApiServer.post("GiGa/Mob/Common/GetPopups") {
            JsonArray().apply { ApiServer.seed.getAsJsonArray("popups").filter { it.asJsonObject.get("IsActive").asBoolean }.forEach { add(it) } }
        }

        ApiServer.post("GiGa/mob/common/getnotifications") { call ->
            val memId = call.str("MemID").orEmpty()
            val member = if (memId.isEmpty()) null else Members.authorize(call)
            // No notification at all is answered as no content, which the home screen's bell reads as "none".
            JsonArray().apply {
                ApiServer.seed.getAsJsonArray("notifications").map { it.asJsonObject }
                    .filter { it.get("MemID").asString.let { owner -> owner.isEmpty() || member != null && owner == memId } }
                    .forEach { add(it) }
            }.takeIf { it.size() > 0 }
        }
    }

    /** A news item as the lists show it, without its detail page and schedule. */
    private fun listItem(news: JsonObject) = news.deepCopy().apply {
        remove("PageContent"); remove("Phone"); remove("Website"); remove("Schedules")
    }
}
