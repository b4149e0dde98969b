/*
 * The handlers share codes, results, bought and issued, and every state reset rebuilds them from
 * the seed's "game" object, turning each seeded DrawnDaysAgo into an absolute DrawnOn.
 * UpdateLotteryCode removes the member's code and picks a prize weighted by Chance; for example,
 * with chances 1 and 3 the draw is 0 to 3, and only 0 gives the first prize. CreateRedeemLottery
 * takes Quantity times the exchange's Point from the member's available points and adds codes
 * numbered from the running counter. Answers about prizes go through result(), where a WaitTake
 * prize past DrawnOn plus ValidDays days reads as Expired.
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.random.Random

/**
 * The calls of the lottery game: conditions, turns, codes and prizes. A turn is a lottery code the
 * member holds; spinning uses it once and the server draws a prize (by the prizes' chances) that
 * it keeps as the member's result (a code already drawn is answered with its kept prize). Turns are bought with points, up to the seed's limit per member.
 */
object GameEndpoints {
    private const val DAY = 24 * 3600 * 1000L
    private lateinit var game: JsonObject

    /** The codes not yet played: MemID, LotteryCode. */
    val codes = mutableListOf<JsonObject>()

    /** The prizes drawn: MemID, LotteryCode, ItemCode, Status, DrawnOn (ms). */
    val results = mutableListOf<JsonObject>()

    /** The turns each member bought with points. */
    private val bought = HashMap<String, Int>()
    private var issued = 0

    fun register() {
        ApiServer.state.onReset { seed ->
            game = seed.getAsJsonObject("game")
            codes.clear(); results.clear(); bought.clear(); issued = 0
            game.getAsJsonArray("codes").forEach { codes += it.asJsonObject.deepCopy() }
            game.getAsJsonArray("results").forEach {
                results += it.asJsonObject.deepCopy().apply {
                    addProperty("DrawnOn", System.currentTimeMillis() - remove("DrawnDaysAgo").asLong * DAY)
                }
            }
        }

        ApiServer.post("GiGa/mob/game/getlotterycondition") { call ->
            Members.authorize(call)
            game.getAsJsonObject("condition").deepCopy().apply {
                add("Image", RewardEndpoints.picture(get("Image").asString))
                addProperty("PageContent", "${ApiServer.BASE}/pages/${get("PageContent").asString}")
            }
        }

        ApiServer.post("GiGa/mob/game/getlotterycodes") { call ->
            val memId = Members.memId(Members.authorize(call))
            val condition = game.getAsJsonObject("condition")
            val own = codes.filter { it.get("MemID").asString == memId }
            val size = call.int("PageSize", 0)
            JsonObject().apply {
                add("Data", JsonArray().apply {
                    ApiServer.page(own, call.int("PageIndex", 0), size).forEach {
                        add(JsonObject().apply {
                            add("LotteryCode", it.get("LotteryCode"))
                            add("FromDate", condition.get("FromDate")); add("ToDate", condition.get("ToDate"))
                        })
                    }
                })
                addProperty("PageCount", ApiServer.pageCount(own.size, size))
                addProperty("PageCondition", "${ApiServer.BASE}/pages/${condition.get("PageContent").asString}")
                add("FromDate", condition.get("FromDate")); add("ToDate", condition.get("ToDate"))
            }
        }

        ApiServer.post("GiGa/mob/game/UpdateLotteryCode") { call ->
            val memId = Members.memId(Members.authorize(call))
            // A code already drawn keeps its prize: asking again draws nothing new.
            if (results.any { it.get("MemID").asString == memId && it.get("LotteryCode").asString == call.str("Code") }) return@post JsonObject()
            val code = codes.firstOrNull { it.get("MemID").asString == memId && it.get("LotteryCode").asString == call.str("Code") }
                ?: throw Refusal(RewardEndpoints.text(call, "This turn can no longer be used", "Lượt quay này không còn sử dụng được"))
            codes.remove(code)
            val prizes = game.getAsJsonArray("prizes").map { it.asJsonObject }
            var draw = Random.nextInt(prizes.sumOf { it.get("Chance").asInt })
            val prize = prizes.first { draw -= it.get("Chance").asInt; draw < 0 }
            results += JsonObject().apply {
                addProperty("MemID", memId); add("LotteryCode", code.get("LotteryCode")); add("ItemCode", prize.get("ItemCode"))
                addProperty("Status", "WaitTake"); addProperty("DrawnOn", System.currentTimeMillis())
            }
            JsonObject()
        }

        ApiServer.post("GiGa/mob/game/getlotteryresult") { call ->
            val memId = Members.memId(Members.authorize(call))
            val own = results.filter { it.get("MemID").asString == memId }.sortedByDescending { it.get("DrawnOn").asLong }
            val size = call.int("PageSize", 20)
            JsonObject().apply {
                add("Data", JsonArray().apply { ApiServer.page(own, call.int("PageIndex", 0), size).forEach { add(result(call, it)) } })
                addProperty("PageCount", ApiServer.pageCount(own.size, size))
            }
        }

        ApiServer.post("GiGa/mob/game/getlotterydetail") { call ->
            val memId = Members.memId(Members.authorize(call))
            val won = results.firstOrNull { it.get("MemID").asString == memId && it.get("LotteryCode").asString == call.str("LotteryCode") }
                ?: throw Refusal(RewardEndpoints.text(call, "Prize not found", "Không tìm thấy giải thưởng"))
            val prize = result(call, won)
            JsonObject().apply { for (key in listOf("ItemCode", "LotteryTitle", "Description", "TermCondition", "Image")) add(key, prize.get(key)) }
        }

        ApiServer.post("GiGa/Mob/Game/GetRedeemLottery") { call ->
            val member = Members.authorize(call)
            JsonObject().apply {
                addProperty("RemainQuantity", remain(member))
                add("Point", game.getAsJsonObject("exchange").get("Point"))
            }
        }

        ApiServer.post("GiGa/Mob/Game/CreateRedeemLottery") { call ->
            val member = Members.authorize(call)
            val quantity = call.int("Quantity", 0)
            if (quantity <= 0) throw Refusal(RewardEndpoints.text(call, "Choose how many turns to get", "Vui lòng chọn số lượt muốn đổi"))
            if (quantity > remain(member)) throw Refusal(RewardEndpoints.text(call, "You can get at most ${remain(member)} turns", "Bạn chỉ có thể đổi tối đa ${remain(member)} lượt"))
            val memId = Members.memId(member)
            member.addProperty("RewardPointAvailable", member.get("RewardPointAvailable").asInt - quantity * game.getAsJsonObject("exchange").get("Point").asInt)
            bought[memId] = (bought[memId] ?: 0) + quantity
            JsonArray().apply {
                repeat(quantity) {
                    val code = JsonObject().apply { addProperty("MemID", memId); addProperty("LotteryCode", "LD-${2001 + issued++}") }
                    codes += code
                    add(code.get("LotteryCode"))
                }
            }
        }
    }

    /** The turns the member may still buy: within the limit per member and the points it has. */
    private fun remain(member: JsonObject): Int {
        val exchange = game.getAsJsonObject("exchange")
        val left = exchange.get("TurnsPerMember").asInt - (bought[Members.memId(member)] ?: 0)
        return minOf(left, member.get("RewardPointAvailable").asInt / exchange.get("Point").asInt)
    }

    /** A prize won as the app reads it (LotteryReward). */
    private fun result(call: Call, won: JsonObject): JsonObject {
        val prize = game.getAsJsonArray("prizes").map { it.asJsonObject }.first { it.get("ItemCode") == won.get("ItemCode") }
        val expire = won.get("DrawnOn").asLong + prize.get("ValidDays").asLong * DAY
        val status = won.get("Status").asString.let { if (it == "WaitTake" && expire < System.currentTimeMillis()) "Expired" else it }
        val days = ((expire - System.currentTimeMillis()) / DAY).toInt() + 1
        return prize.deepCopy().apply {
            remove("Chance"); remove("ValidDays")
            add("LotteryCode", won.get("LotteryCode"))
            addProperty("Image", ApiServer.image(prize.get("Image").asString))
            addProperty("ExpiredDate", SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(Date(expire)))
            addProperty("Status", status)
            addProperty("Message", when (status) {
                "WaitTake" -> RewardEndpoints.text(call, "Waiting to be taken", "Chờ nhận quà")
                "Taked" -> RewardEndpoints.text(call, "Taken", "Đã nhận")
                else -> RewardEndpoints.text(call, "Expired", "Đã hết hạn")
            })
            addProperty("ExpiredMessage", RewardEndpoints.text(call, "$days days left", "Còn $days ngày"))
        }
    }
}
