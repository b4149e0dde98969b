package stubserver

import com.google.gson.JsonObject
import java.util.UUID

/**
 * The members the server knows (the seed's and those who register), their passwords and the
 * tokens issued at login. A member is kept in the JSON shape the app reads (ID, ClassNo, ClassName,
 * points, Profile{...}) plus its "Password".
 */
object Members {
    val all = mutableListOf<JsonObject>()
    private val tokens = HashMap<String, String>()

    fun reset(seed: JsonObject) {
        all.clear()
        tokens.clear()
        seed.getAsJsonArray("members").forEach { all += it.asJsonObject.deepCopy() }
    }

    fun profile(member: JsonObject): JsonObject = member.getAsJsonObject("Profile")

    fun memId(member: JsonObject): String = profile(member).get("MemID").asString

    fun byMemId(memId: String?): JsonObject? = all.firstOrNull { memId != null && memId(it) == memId }

    fun byMobile(mobile: String?): JsonObject? = all.firstOrNull {
        mobile != null && profile(it).get("Mobile")?.asString == mobile
    }

    fun byEmail(email: String?): JsonObject? = all.firstOrNull {
        !email.isNullOrEmpty() && profile(it).get("Email")?.asString.equals(email, ignoreCase = true)
    }

    /** A new session for the member on the device it signed in from. */
    fun issueToken(member: JsonObject, hardwareID: String?): JsonObject {
        val token = UUID.randomUUID().toString()
        tokens[token] = memId(member)
        return JsonObject().apply {
            addProperty("Token", token)
            addProperty("DateIn", java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(java.util.Date()))
            addProperty("HardwareID", hardwareID)
        }
    }

    fun revoke(token: String?) {
        tokens.remove(token)
    }

    /**
     * The member a signed-in call is made for: its MemID (any case of the key) and its
     * TokenInfo.Token must belong together, else the call is refused as TokenInvalid.
     */
    fun authorize(call: Call): JsonObject {
        val memId = call.body.entrySet().firstOrNull { it.key.equals("MemID", true) }?.value
            ?.takeIf { it.isJsonPrimitive }?.asString
        val token = call.body.entrySet().firstOrNull { it.key.equals("TokenInfo", true) }?.value
            ?.takeIf { it.isJsonObject }?.asJsonObject?.get("Token")?.takeIf { it.isJsonPrimitive }?.asString
        val owner = tokens[token]
        if (owner == null || (memId != null && memId != owner)) {
            throw Refusal(if (call.language == "EN") "Your session has ended, please sign in again" else "Phiên đăng nhập đã hết, vui lòng đăng nhập lại", ApiServer.TOKEN_INVALID)
        }
        return byMemId(owner)!!
    }

    /** The member as the app stores it: everything but the password. */
    fun view(member: JsonObject): JsonObject = member.deepCopy().apply { remove("Password") }
}
