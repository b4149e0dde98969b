/*
 * Scans the raw bytes for each boundary; unlike multipart/form-data, which allows repeated names,
 * a later part of the same name replaces the earlier.
 */
package stubserver

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange

/**
 * Reads a multipart/form-data body: text parts become the call's fields, file parts its files.
 */
object Multipart {
    fun parse(contentType: String, body: ByteArray, exchange: HttpExchange): Call {
        val boundary = ("--" + contentType.substringAfter("boundary=").trim('"')).toByteArray()
        val fields = JsonObject()
        val files = HashMap<String, ByteArray>()
        var start = indexOf(body, boundary, 0)
        while (start >= 0) {
            val partStart = start + boundary.size + 2
            val next = indexOf(body, boundary, partStart)
            if (next < 0) break
            val part = body.copyOfRange(partStart, next - 2)
            val split = indexOf(part, "\r\n\r\n".toByteArray(), 0)
            if (split >= 0) {
                val headers = String(part, 0, split)
                val content = part.copyOfRange(split + 4, part.size)
                val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: ""
                if (headers.contains("filename=")) files[name] = content
                else fields.addProperty(name, String(content))
            }
            start = next
        }
        return Call(fields, exchange, files)
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }
}
