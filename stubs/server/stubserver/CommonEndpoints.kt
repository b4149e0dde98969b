/*
 * Answers GetAccountInfo from the authorized member's record and profile.
 */
package stubserver

import com.google.gson.JsonObject

/**
 * The calls of the start and of common: the member's account.
 */
object CommonEndpoints {
    fun register() {
        ApiServer.post("GiGa/mob/customer/GetAccountInfo") { call ->
            val member = Members.authorize(call)
            JsonObject().apply {
                for (key in listOf("ClassNo", "ClassName", "CloseAmount", "NeedAmount", "RewardRate", "RewardPointAvailable", "RewardPointTotal")) {
                    add(key, member.get(key))
                }
                add("AccSales", member.get("AccSales"))
                add("FullName", Members.profile(member).get("FullName"))
                addProperty("MemID", Members.memId(member))
            }
        }
    }
}
