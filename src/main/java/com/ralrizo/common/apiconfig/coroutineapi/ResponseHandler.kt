package com.ralrizo.common.apiconfig.coroutineapi

import com.google.gson.JsonParser
import okhttp3.ResponseBody

/**
 * Reads the message of a failed answer: the "Message" of a JSON body, else the body's text.
 */
object ResponseHandler {
    fun getErrorMessage(body: ResponseBody?): String {
        val text = try {
            body?.string().orEmpty()
        } catch (e: Exception) {
            ""
        }
        return try {
            JsonParser.parseString(text).asJsonObject.get("Message")?.asString ?: text
        } catch (e: Exception) {
            text
        }
    }
}
