package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date

/**
 * The calls of the home screens: the bill photo, events, notifications' screens (news details are
 * StoreEndpoints').
 */
object HomeEndpoints {
    private fun home() = ApiServer.seed.getAsJsonObject("home")

    fun register() {

        // The guide for photographing a bill; a member's call must carry its session.
        ApiServer.post("GiGa/Mob/Common/GetAccCondition") { call ->
            if (call.str("MemID") != null) Members.authorize(call)
            home().getAsJsonObject("guide")
        }

        // The mall's videos, a page of numOfRows after the page token (the index of its first video).
        ApiServer.post("GiGa/mob/Youtube/GetVideoDetails2") { call ->
            val videos = home().getAsJsonArray("videos").toList()
            val rows = call.int("numOfRows", 20).coerceAtLeast(1)
            val token = call.str("pageToken").orEmpty()
            val from = if (token.isEmpty()) 0 else token.takeIf { it.startsWith("p") }?.substring(1)?.toIntOrNull()
                ?.takeIf { it in videos.indices } ?: throw Refusal("Invalid page token")
            val to = minOf(videos.size, from + rows)
            JsonObject().apply {
                add("YouTubeVideoDetails", JsonArray().apply { videos.subList(from, to).forEach { add(it) } })
                addProperty("PrePageToken", if (from == 0) "" else "p${maxOf(0, from - rows)}")
                addProperty("NextPageToken", if (to < videos.size) "p$to" else "")
            }
        }

        // A bill photo: kept as a pending transaction of the member until the mall reviews it.
        ApiServer.post("GiGa/mob/ocr/saveimage") { call ->
            val member = Members.authorize(call)
            val en = call.language == "EN"
            val image = try {
                Base64.getMimeDecoder().decode(call.str("ImageBase64").orEmpty())
            } catch (e: IllegalArgumentException) {
                ByteArray(0)
            }
            if (call.str("Type") != "Transaction" || image.size < 2 || image[0] != 0xFF.toByte() || image[1] != 0xD8.toByte()) {
                throw Refusal(if (en) "The picture could not be read, please take it again" else "Không đọc được ảnh, vui lòng chụp lại")
            }
            val id = "B%04d".format(Bills.bills.size + 1)
            val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(Date())
            ApiServer.uploads["bill-$id"] = image
            Bills.bills += JsonObject().apply {
                addProperty("ID", id)
                add("MemID", member.get("ID"))
                addProperty("CreatedBy", Members.memId(member))
                addProperty("ImageFileName", "$id.jpg")
                addProperty("ImageFullPath", ApiServer.image("bill-$id"))
                addProperty("UploadImageDateTime", now)
                addProperty("CreatedOn", now)
                addProperty("Reviewed", false)
                addProperty("Approved", false)
                addProperty("Message", if (en) "Waiting for review" else "Đang chờ duyệt")
            }
            Answer(JsonObject(), if (en) "Your bill was sent. Points are added once it is reviewed." else "Hóa đơn đã được gửi. Điểm sẽ được cộng sau khi duyệt.")
        }
    }
}
