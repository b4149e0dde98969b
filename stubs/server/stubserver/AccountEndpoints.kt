/*
 * Registers the handlers for sign-up, sign-in, passwords, provinces, profile, share code, member
 * classes, bills and avatar upload, and works on the members in Members.all, changing them in
 * place. Sign-up goes in three steps: RequestOTP stores a six-digit code under "OtpType:Receiver",
 * ConfirmOTP adds that key to confirmed, and Register needs both the confirmed key and the same
 * code again, then removes them. Each state reset empties both collections. Passwords arrive
 * encoded, and password() decodes them before they are stored or compared; any decode failure
 * gives an empty string. Refusals carry the English or Vietnamese text, chosen by call.language.
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Base64
import kotlin.random.Random

/**
 * The calls of sign-up, sign-in, passwords and the member's profile, bills and classes.
 */
object AccountEndpoints {
    /** The OTP codes issued and not yet used, by "OtpType:Receiver"; and those confirmed. */
    val otps = HashMap<String, String>()
    private val confirmed = HashSet<String>()
    private val account: JsonObject get() = ApiServer.seed.getAsJsonObject("account")

    private fun say(call: Call, vn: String, en: String) = if (call.language == "EN") en else vn

    /** The password the app sends: Base64 of the password followed by "giga". */
    private fun password(encoded: String?): String =
        runCatching { String(Base64.getDecoder().decode(encoded.orEmpty())).removeSuffix("giga") }.getOrDefault("")

    /** Members.authorize for calls that carry the member and token in other fields. */
    private fun authorize(call: Call, memId: String, token: String?) = Members.authorize(Call(JsonObject().apply {
        addProperty("MemID", memId)
        add("TokenInfo", JsonObject().apply { addProperty("Token", token) })
        addProperty("Language", call.language)
    }, call.exchange))

    private fun provinces() = account.getAsJsonArray("provinces").map { it.asJsonObject }
    private fun classes() = account.getAsJsonArray("classes").map { it.asJsonObject }

    private fun idName(item: JsonObject) = JsonObject().apply { add("ID", item.get("ID")); add("Name", item.get("Name")) }

    private fun owns(member: JsonObject, bill: JsonObject) =
        bill.get("MemID")?.asString in setOf(member.get("ID").asString, Members.memId(member))

    private fun status(bill: JsonObject) = when {
        bill.get("Reviewed")?.asBoolean != true -> "Pending"
        bill.get("Approved")?.asBoolean == true -> "Approved"
        else -> "Reject"
    }

    fun register() {
        ApiServer.state.onReset { otps.clear(); confirmed.clear() }

        ApiServer.post("GiGa/mob/common/RequestOTP") { call ->
            val receiver = call.str("Receiver").orEmpty()
            val key = "${call.str("OtpType")}:$receiver"
            if (receiver.isEmpty()) throw Refusal(say(call, "Vui lòng nhập số điện thoại", "Please enter your mobile number"))
            if (call.str("OtpType") == "Register" && Members.byMobile(receiver) != null) {
                throw Refusal(say(call, "Số điện thoại $receiver đã được đăng ký", "$receiver is already registered"))
            }
            val code = "%06d".format(Random.nextInt(1_000_000))
            otps[key] = code
            confirmed -= key
            println("SMS to $receiver: your GiGa Mall code is $code")
            Answer(null, say(call, "Mã xác nhận đã được gửi tới $receiver", "A code was sent to $receiver"))
        }

        ApiServer.post("GiGa/mob/common/ConfirmOTP") { call ->
            val key = "${call.str("OtpType")}:${call.str("Receiver")}"
            if (otps[key] == null || otps[key] != call.str("OtpCode")) throw Refusal(say(call, "Mã xác nhận không đúng", "The code is not correct"))
            confirmed += key
            null
        }

        ApiServer.post("GiGa/v2/mob/customer/Register") { call ->
            val data = call.obj("Data") ?: JsonObject()
            fun field(name: String) = data.get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
            val mobile = field("Mobile")
            val key = "Register:$mobile"
            if (key !in confirmed || otps[key] != call.str("OtpCode")) throw Refusal(say(call, "Mã xác nhận không đúng", "The code is not correct"))
            if (Members.byMobile(mobile) != null) throw Refusal(say(call, "Số điện thoại $mobile đã được đăng ký", "$mobile is already registered"))
            if (Members.byEmail(field("Email")) != null) throw Refusal(say(call, "Email ${field("Email")} đã được sử dụng", "${field("Email")} is already used"))
            val pwd = password(field("Pwd"))
            if (field("FullName").isEmpty() || pwd.isEmpty()) throw Refusal(say(call, "Vui lòng nhập họ tên và mật khẩu", "Please enter your name and a password"))
            val referrer = field("RefCode").takeIf { it.isNotEmpty() }?.let { code ->
                Members.all.firstOrNull { Members.profile(it).get("SharedCode").asString.equals(code, true) }
                    ?: throw Refusal(say(call, "Mã giới thiệu $code không tồn tại", "There is no share code $code"))
            }
            val id = Members.all.maxOf { it.get("ID").asInt } + 1
            val first = classes()[0]
            val member = JsonObject().apply {
                addProperty("ID", id)
                add("ClassNo", first.get("ClassNo"))
                add("ClassName", first.get("ClassName"))
                addProperty("CloseAmount", 0)
                add("NeedAmount", classes()[1].get("FromPoints"))
                add("RewardRate", first.get("RewardRate"))
                addProperty("RewardPointAvailable", 0)
                addProperty("RewardPointTotal", 0)
                addProperty("AccSales", 0)
                addProperty("Password", pwd)
                referrer?.let { addProperty("ReferredBy", Members.memId(it)) }
                add("Profile", JsonObject().apply {
                    addProperty("MemID", "M%04d".format(id))
                    for (name in listOf("FullName", "Mobile", "Email", "Gender", "BirthDay", "ProvinceID", "DistrictID")) addProperty(name, field(name))
                    addProperty("CardNo", "GM%04d".format(id))
                    addProperty("MemCode", "893000%07d".format(id))
                    for (name in listOf("IDNo", "ShortAddress", "Tel", "Occupation", "MaritalStatus", "WeddingAniversary", "Income", "Image", "FacebookID", "ZaloID")) addProperty(name, "")
                    addProperty("SharedCode", field("FullName").filter { it in 'A'..'Z' || it in 'a'..'z' }.uppercase().take(4) + "%04d".format(id))
                })
            }
            Members.all += member
            otps -= key
            confirmed -= key
            Members.view(member)
        }

        ApiServer.post("GiGa/v2/mob/customer/Login") { call ->
            val user = call.str("UserID").orEmpty()
            val member = Members.byMobile(user) ?: Members.byEmail(user)
            if (member == null || member.get("Password").asString != password(call.str("Pwd"))) {
                throw Refusal(say(call, "Tài khoản hoặc mật khẩu không đúng", "The account or password is not correct"))
            }
            Members.view(member).apply { add("TokenInfo", Members.issueToken(member, call.str("HardwareID"))) }
        }

        ApiServer.post("GiGa/mob/customer/ResetPwd") { call ->
            val user = call.str("UserID").orEmpty()
            val byEmail = call.str("SendMethod") == "Email"
            val member = (if (byEmail) Members.byEmail(user) else Members.byMobile(user))
                ?: throw Refusal(say(call, "Không tìm thấy tài khoản $user", "There is no account $user"))
            val pwd = "%06d".format(Random.nextInt(1_000_000))
            member.addProperty("Password", pwd)
            println("${if (byEmail) "Mail" else "SMS"} to $user: your new GiGa Mall password is $pwd")
            Answer(null, say(call, "Mật khẩu mới đã được gửi tới $user", "A new password was sent to $user"))
        }

        ApiServer.post("GiGa/mob/common/GetProvinces") { JsonArray().apply { provinces().forEach { add(idName(it)) } } }

        ApiServer.post("GiGa/mob/common/GetDistricts") { call ->
            val province = provinces().firstOrNull { it.get("ID").asString == call.str("provinceID") }
                ?: throw Refusal(say(call, "Vui lòng chọn tỉnh/thành", "Please choose a province"))
            JsonArray().apply { province.getAsJsonArray("Districts").forEach { add(idName(it.asJsonObject)) } }
        }

        ApiServer.post("GiGa/mob/common/termcondition") { JsonObject().apply { addProperty("PageContent", "${ApiServer.BASE}/pages/terms") } }

        ApiServer.post("GiGa/mob/common/faq") { JsonObject().apply { addProperty("PageContent", "${ApiServer.BASE}/pages/faq") } }

        ApiServer.post("GiGa/mob/customer/Getprofile") { call -> Members.profile(Members.authorize(call)) }

        ApiServer.post("GiGa/mob/customer/Updateprofile") { call ->
            val input = call.obj("InputProfile") ?: JsonObject()
            val member = authorize(call, input.get("MemID")?.asString.orEmpty(), call.obj("TokenInfo")?.get("Token")?.asString)
            val profile = Members.profile(member)
            val email = input.get("Email")?.asString.orEmpty()
            if (email.isNotEmpty() && !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw Refusal(say(call, "Email không hợp lệ", "The email is not valid"))
            if (Members.byEmail(email).let { it != null && it !== member }) throw Refusal(say(call, "Email $email đã được sử dụng", "$email is already used"))
            val province = provinces().firstOrNull { it.get("ID").asString == input.get("ProvinceID")?.asString }
            if (province != null && province.getAsJsonArray("Districts").none { it.asJsonObject.get("ID").asString == input.get("DistrictID")?.asString }) {
                throw Refusal(say(call, "Vui lòng chọn quận/huyện", "Please choose a district"))
            }
            for (name in listOf("Email", "IDNo", "BirthDay", "ProvinceID", "DistrictID", "ShortAddress", "Gender", "FacebookID", "ZaloID")) {
                input.get(name)?.takeIf { it.isJsonPrimitive }?.let { profile.add(name, it) }
            }
            input.get("Image")?.asString?.takeIf { it.isNotEmpty() }?.let { profile.addProperty("Image", it) }
            Answer(profile, say(call, "Cập nhật thông tin thành công", "Your profile was saved"))
        }

        ApiServer.post("GiGa/mob/customer/Logout") { call ->
            Members.authorize(call)
            Members.revoke(call.obj("TokenInfo")?.get("Token")?.asString)
            null
        }

        ApiServer.post("GiGa/mob/customer/ConnectSocialNetwork") { call ->
            val member = Members.authorize(call)
            val field = when (call.str("socialNetwork")) {
                "Facebook" -> "FacebookID"
                "Zalo" -> "ZaloID"
                else -> throw Refusal(say(call, "Mạng xã hội không được hỗ trợ", "This network is not supported"))
            }
            Members.profile(member).addProperty(field, call.str("userID"))
            null
        }

        ApiServer.post("GiGa/mob/Customer/GetShareCode") { call ->
            // The app names the member by its number (ID) here.
            val owner = Members.all.firstOrNull { it.get("ID").asInt == call.int("MemID", 0) }
            val member = authorize(call, owner?.let { Members.memId(it) }.orEmpty(), call.obj("TokenInfo")?.get("Token")?.asString)
            val code = Members.profile(member).get("SharedCode").asString
            val share = account.getAsJsonObject("share").getAsJsonObject(call.language)
            JsonObject().apply {
                addProperty("ShareCode", code)
                add("Condition", JsonObject().apply { add("Subject", share.get("Subject")); add("Description", share.get("Description")) })
                addProperty("ShareLink", "${ApiServer.BASE}/pages/invite")
                addProperty("ShareContent", share.get("Content").asString.replace("(code)", code))
            }
        }

        ApiServer.post("GiGa/mob/customer/Changepwd") { call ->
            val member = Members.authorize(call)
            if (password(call.str("OldPwd")) != member.get("Password").asString) throw Refusal(say(call, "Mật khẩu hiện tại không đúng", "The current password is not correct"))
            val pwd = password(call.str("NewPwd"))
            if (pwd.isEmpty()) throw Refusal(say(call, "Vui lòng nhập mật khẩu mới", "Please enter a new password"))
            member.addProperty("Password", pwd)
            Answer(null, say(call, "Đổi mật khẩu thành công", "Your password was changed"))
        }

        ApiServer.post("GiGa/mob/customer/getmemberclasses") { call ->
            Members.authorize(call)
            JsonArray().apply {
                classes().forEach { c ->
                    add(JsonObject().apply { add("ClassNo", c.get("ClassNo")); add("ClassName", c.get("ClassName")); add("Description", c.getAsJsonObject("Description").get(call.language)) })
                }
            }
        }

        ApiServer.post("GiGa/mob/trans/search") { call ->
            val member = Members.authorize(call)
            val items = Bills.bills.filter { owns(member, it) && status(it) == call.str("TransStatus") }
                .sortedByDescending { it.get("UploadImageDateTime")?.asString.orEmpty() }
            val size = call.int("PageSize", 20)
            JsonObject().apply {
                addProperty("PageCount", ApiServer.pageCount(items.size, size))
                add("Data", JsonArray().apply { ApiServer.page(items, call.int("PageIndex", 0), size).forEach { add(it) } })
            }
        }

        ApiServer.post("GiGa/mob/trans/detail") { call ->
            val member = Members.authorize(call)
            Bills.bills.firstOrNull { owns(member, it) && it.get("ID").asString == call.str("TransID") }
                ?: throw Refusal(say(call, "Không tìm thấy hóa đơn", "There is no such bill"))
        }

        ApiServer.post("api/Common/UploadAvatar") { call ->
            val member = authorize(call, call.str("MemID").orEmpty(), call.str("Token"))
            val image = call.files["Image"]?.takeIf { it.isNotEmpty() } ?: throw Refusal(say(call, "Chưa có ảnh", "There is no picture"))
            val name = "avatar-${Members.memId(member)}-${System.currentTimeMillis()}.jpg"
            ApiServer.uploads[name] = image
            "${ApiServer.BASE}/images/$name".also { Members.profile(member).addProperty("Image", it) }
        }
    }
}
