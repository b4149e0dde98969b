/*
 * Answers the store calls from the seed's "store" section and its "news" list, building each reply
 * afresh from the seed rather than from kept state. Store search filters by floor, category and
 * name text, sorts by the requested fields, then pages. getoutlet adds the store's promotions,
 * which are the news items matched by the store's name or by the IDs in its Events. Categories and
 * floors take their NameVN as Name when the language is VN.
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The calls of the stores: search, categories, floors, a store and its promotions, and the detail
 * of a promotion or event (news/detail, also the home screen's).
 */
object StoreEndpoints {
    private fun store() = ApiServer.seed.getAsJsonObject("store")

    private fun news() = ApiServer.seed.getAsJsonArray("news").map { it.asJsonObject }

    /** A category or floor with its name in the call's language. */
    private fun named(item: JsonObject, language: String) = JsonObject().apply {
        item.entrySet().filter { it.key != "NameVN" }.forEach { add(it.key, it.value) }
        if (language == "VN") add("Name", item.get("NameVN"))
    }

    private fun floor(id: Int, language: String) = store().getAsJsonArray("floors").map { it.asJsonObject }
        .first { it.get("ID").asInt == id }.let { named(it, language) }

    /** A store's promotions: the news of its name, and the events it hosts. */
    private fun promotions(outlet: JsonObject): List<JsonObject> {
        val events = outlet.getAsJsonArray("Events")?.map { it.asInt }.orEmpty()
        return news().filter { it.get("OutletName").asString == outlet.get("Name").asString || it.get("ID").asInt in events }
            .map { item -> item.deepCopy().apply { listOf("PageContent", "Phone", "Website", "Schedules").forEach { remove(it) } } }
    }

    /** A store as the app reads it: its floor (by its number, as "Floor (X)" shows it), pictures and whether it has promotions. */
    private fun outlet(seed: JsonObject, language: String) = JsonObject().apply {
        seed.entrySet().filter { it.key != "Pictures" && it.key != "Events" }.forEach { add(it.key, it.value) }
        val id = seed.get("ID").asInt
        val floor = floor(seed.get("FloorID").asInt, language)
        addProperty("FloorName", floor.get("Number").asString)
        addProperty("FloorImage", ApiServer.image("floor-${floor.get("ID").asInt}"))
        add("Image", picture("store-$id"))
        add("Pictures", JsonArray().apply { (1..seed.get("Pictures").asInt).forEach { add(picture("store-$id-picture-$it")) } })
        addProperty("HavePromotion", promotions(seed).isNotEmpty())
    }

    private fun picture(name: String) = JsonObject().apply {
        addProperty("ThumbPath", ApiServer.image(name))
        addProperty("DetailPath", ApiServer.image("$name-big"))
    }

    private fun list(items: List<JsonObject>) = JsonObject().apply {
        addProperty("PageCount", 1)
        add("Data", JsonArray().apply { items.forEach { add(it) } })
    }

    fun register() {
        ApiServer.post("GiGa/mob/outlet/search") { call ->
            val floorId = call.str("FloorID").orEmpty()
            val categoryId = call.str("CategoryID").orEmpty()
            val text = call.str("SearchText").orEmpty()
            // OrderFields name the app's field names; OutletName is the store's Name.
            val order = call.body.getAsJsonArray("OrderFields")?.map { it.asJsonObject.get("FieldName").asString }.orEmpty()
                .map { if (it == "OutletName") "Name" else it }
            val found = store().getAsJsonArray("outlets").map { it.asJsonObject }
                .filter { floorId.isEmpty() || it.get("FloorID").asString == floorId }
                .filter { categoryId.isEmpty() || it.get("CategoryID").asString == categoryId }
                .filter { it.get("Name").asString.contains(text, ignoreCase = true) }
                .sortedWith { a, b -> order.map { compareValues(a.get(it)?.asString, b.get(it)?.asString) }.firstOrNull { it != 0 } ?: 0 }
            val size = call.int("PageSize", 0)
            JsonObject().apply {
                addProperty("PageCount", ApiServer.pageCount(found.size, size))
                add("Data", JsonArray().apply { ApiServer.page(found, call.int("PageIndex", 0), size).forEach { add(outlet(it, call.language)) } })
            }
        }

        ApiServer.post("GiGa/mob/outlet/getcategories") { call ->
            list(store().getAsJsonArray("categories").map { named(it.asJsonObject, call.language) })
        }

        ApiServer.post("GiGa/mob/outlet/getfloors") { call ->
            list(store().getAsJsonArray("floors").map { named(it.asJsonObject, call.language) })
        }

        ApiServer.post("GiGa/mob/outlet/getoutlet") { call ->
            val seed = store().getAsJsonArray("outlets").map { it.asJsonObject }
                .firstOrNull { it.get("ID").asString == call.str("OutletID") } ?: throw Refusal("Store not found")
            outlet(seed, call.language).apply {
                add("Promotions", JsonArray().apply { promotions(seed).forEach { add(it) } })
            }
        }

        ApiServer.post("GiGa/mob/news/detail") { call ->
            val item = news().firstOrNull { it.get("ID").asString == call.str("ID") } ?: throw Refusal(
                if (call.language == "EN") "This news is no longer available" else "Tin này không còn nữa")
            JsonObject().apply {
                listOf("ID", "NewsCat", "Subject", "PageContent", "Phone", "Website", "Image", "Schedules").forEach { add(it, item.get(it)) }
            }
        }
    }
}
