/*
 * Keeps the reward state in memory, shared by all callers: each reset reloads the groups and gifts
 * from the seed and rebuilds the seeded rewards, dating each one from its RedeemedDaysAgo and its
 * expiry from the gift's ValidDays. CreateRedeemTrans checks the member's RewardPointAvailable
 * against the gift's Points, then adds a Pending reward whose code is GRAB or RW plus a counter
 * that only a reset sets back. ConfirmReceiveRedeemItems needs the caller's own reward, still
 * Pending and unexpired, plus the gift's StoreCode, and then marks it Taked. Expired is worked out
 * from ExpireDate at each read and is not written into the reward. history() builds each answer
 * from the gift's view, adding the reward's status, message, days left and dates.
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The calls of the rewards: gift groups and items, redeeming, receipts and the reward history.
 * The seed's "reward" key holds the groups, the gifts (ItemRedeem's JSON names; pictures by name)
 * and the members' rewards; a reward keeps its gift's code, its own redeem code, its status and
 * its dates. Redeeming takes the gift's points from the member.
 */
object RewardEndpoints {
    private const val DAY = 24 * 3600 * 1000L
    private val groups = mutableListOf<JsonObject>()
    private val items = mutableListOf<JsonObject>()

    /** The members' rewards: ID, MemID, ItemCode, RedeemCode, Status, RedeemedOn and ExpireDate (ms). */
    val rewards = mutableListOf<JsonObject>()
    private var issued = 0

    /** A date as the app's Gson reads it. */
    fun date(millis: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(Date(millis))

    /** A picture the app reads (ThumbPath, DetailPath) from a placeholder's name. */
    fun picture(name: String) = JsonObject().apply {
        addProperty("ThumbPath", ApiServer.image(name))
        addProperty("DetailPath", ApiServer.image("$name-big"))
    }

    fun text(call: Call, en: String, vn: String) = if (call.language == "EN") en else vn

    fun register() {
        ApiServer.state.onReset { seed ->
            val own = seed.getAsJsonObject("reward")
            groups.clear(); items.clear(); rewards.clear(); issued = 0
            own.getAsJsonArray("groups").forEach { groups += it.asJsonObject }
            own.getAsJsonArray("items").forEach { items += it.asJsonObject }
            val now = System.currentTimeMillis()
            own.getAsJsonArray("rewards").forEach {
                val row = it.asJsonObject.deepCopy()
                val on = now - row.remove("RedeemedDaysAgo").asLong * DAY
                row.addProperty("ID", "T${1000 + rewards.size}")
                row.addProperty("RedeemedOn", on)
                row.addProperty("ExpireDate", on + item(row.get("ItemCode").asString)!!.get("ValidDays").asLong * DAY)
                rewards += row
            }
        }

        ApiServer.post("GiGa/Mob/Reward/GetRedeemItemGroups") {
            JsonObject().apply { add("Data", JsonArray().apply { groups.forEach { add(it) } }) }
        }

        ApiServer.post("GiGa/mob/reward/gettopredeemitems") { call ->
            val top = call.int("SelectTop", 5)
            JsonArray().apply {
                for (group in groups.filter { it.get("ID").asInt > 0 }) {
                    val own = inGroup(group.get("ID").asInt).take(if (top > 0) top else Int.MAX_VALUE)
                    add(JsonObject().apply {
                        add("ID", group.get("ID")); add("Name", group.get("Name"))
                        add("Items", JsonArray().apply { own.forEach { add(view(it)) } })
                    })
                }
            }
        }

        ApiServer.post("GiGa/mob/reward/getallredeemitems") { call ->
            val list = inGroup(call.int("Group", 0))
            val size = call.int("PageSize", 20)
            JsonObject().apply {
                add("Data", JsonArray().apply { ApiServer.page(list, call.int("PageIndex", 0), size).forEach { add(view(it)) } })
                addProperty("PageCount", ApiServer.pageCount(list.size, size))
            }
        }

        ApiServer.post("GiGa/mob/Redeem/CreateRedeemTrans") { call ->
            val member = Members.authorize(call)
            val item = item(call.str("ItemCode")) ?: throw Refusal(text(call, "This gift is no longer available", "Quà này không còn nữa"))
            val points = member.get("RewardPointAvailable").asInt
            val price = item.get("Points").asInt
            if (points < price) throw Refusal(text(call, "You need $price points for this gift, you have $points", "Bạn cần $price điểm để đổi quà này, bạn đang có $points điểm"))
            member.addProperty("RewardPointAvailable", points - price)
            val now = System.currentTimeMillis()
            val reward = JsonObject().apply {
                addProperty("ID", "T${1000 + rewards.size}")
                addProperty("MemID", Members.memId(member))
                add("ItemCode", item.get("ItemCode"))
                addProperty("RedeemCode", (if (item.get("UseType").asString == "OpenGrabApp") "GRAB" else "RW") + (200001 + issued++))
                addProperty("Status", "Pending")
                addProperty("RedeemedOn", now)
                addProperty("ExpireDate", now + item.get("ValidDays").asLong * DAY)
            }
            rewards += reward
            history(call, reward)
        }

        ApiServer.post("MSA/Mob/Reward/CheckFieldRequired") { call ->
            val profile = Members.profile(Members.authorize(call))
            val missing = listOf("FullName", "Mobile", "Email", "BirthDay").filter { profile.get(it)?.asString.isNullOrBlank() }
            if (missing.isNotEmpty()) throw Refusal(text(call, "Please complete your profile before using a gift: ", "Vui lòng cập nhật thông tin cá nhân trước khi dùng quà: ") + missing.joinToString())
            JsonObject()
        }

        ApiServer.post("GiGa/mob/Redeem/ConfirmReceiveRedeemItems") { call ->
            val reward = own(Members.authorize(call)) { it.get("ID").asString == call.str("TransID") }
                ?: throw Refusal(text(call, "Reward not found", "Không tìm thấy quà"))
            if (status(reward) != "Pending") throw Refusal(text(call, "This reward can no longer be used", "Quà này không còn sử dụng được"))
            if (item(reward.get("ItemCode").asString)!!.get("StoreCode")?.asString != call.str("RedeemCode"))
                throw Refusal(text(call, "The store's code is not right, please ask the store again", "Mã cửa hàng không đúng, vui lòng hỏi lại cửa hàng"))
            reward.addProperty("Status", "Taked")
            history(call, reward)
        }

        ApiServer.post("GiGa/mob/Redeem/GetRewardHistory") { call ->
            val memId = Members.memId(Members.authorize(call))
            val list = rewards.filter { it.get("MemID").asString == memId }.sortedByDescending { it.get("RedeemedOn").asLong }
            val size = call.int("PageSize", 20)
            JsonObject().apply {
                add("Data", JsonArray().apply { ApiServer.page(list, call.int("PageIndex", 0), size).forEach { add(history(call, it)) } })
                addProperty("PageCount", ApiServer.pageCount(list.size, size))
            }
        }

        ApiServer.post("GiGa/Mob/Redeem/GetRewardHistoryDetail") { call ->
            history(call, own(Members.authorize(call)) { it.get("RedeemCode").asString == call.str("RedeemCode") }
                ?: throw Refusal(text(call, "Reward not found", "Không tìm thấy quà")))
        }
    }

    private fun item(code: String?) = items.firstOrNull { it.get("ItemCode").asString == code }

    /** The member's rewards of the gifts that open the Grab app, newest first, as the history shows them. */
    fun grabRewards(call: Call, member: JsonObject): List<JsonObject> =
        rewards.filter { it.get("MemID").asString == Members.memId(member) && item(it.get("ItemCode").asString)!!.get("UseType").asString == "OpenGrabApp" }
            .sortedByDescending { it.get("RedeemedOn").asLong }.map { history(call, it) }

    /** A group's gifts by priority; group 0 is every gift. */
    private fun inGroup(group: Int) = items.filter { group <= 0 || it.get("Group").asInt == group }.sortedBy { it.get("Priority").asInt }

    private fun own(member: JsonObject, match: (JsonObject) -> Boolean) =
        rewards.firstOrNull { it.get("MemID").asString == Members.memId(member) && match(it) }

    private fun status(reward: JsonObject) = reward.get("Status").asString.let {
        if (it == "Pending" && reward.get("ExpireDate").asLong < System.currentTimeMillis()) "Expired" else it
    }

    /** A gift as the app reads it (ItemRedeem): pictures as addresses, the store's code left out. */
    private fun view(item: JsonObject) = item.deepCopy().apply {
        remove("StoreCode"); remove("ValidDays"); remove("Group")
        addProperty("ID", item.get("ItemCode").asString)
        add("Image", picture(item.get("Image").asString))
        add("Images", JsonArray().also { list -> item.getAsJsonArray("Images").forEach { list.add(picture(it.asString)) } })
        addProperty("OutletImage", ApiServer.image(item.get("OutletImage").asString))
        addProperty("FloorImage", ApiServer.image(item.get("FloorImage").asString))
    }

    /** A member's reward as the app reads it (ContentRedeemHistory). */
    private fun history(call: Call, reward: JsonObject) = view(item(reward.get("ItemCode").asString)!!).apply {
        val status = status(reward)
        val expire = reward.get("ExpireDate").asLong
        val days = ((expire - System.currentTimeMillis()) / DAY).toInt() + 1
        add("ID", reward.get("ID")); add("RedeemCode", reward.get("RedeemCode"))
        addProperty("Status", status)
        addProperty("MessageStatus", when (status) {
            "Pending" -> text(call, "Ready to use", "Chưa sử dụng")
            "Taked" -> text(call, "Received", "Đã nhận")
            else -> text(call, "Expired", "Đã hết hạn")
        })
        addProperty("ExpireMessage", if (status == "Pending") text(call, "$days days left", "Còn $days ngày") else null)
        addProperty("FromDate", date(reward.get("RedeemedOn").asLong))
        addProperty("ToDate", date(expire)); addProperty("ExpireDate", date(expire))
        addProperty("ShowCode", get("UseType").asString == "ShowBarCode")
    }
}
