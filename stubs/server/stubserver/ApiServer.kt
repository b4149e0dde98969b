/*
 * Stand-in for the mall's backend, which can't be had here: a small HTTP server on this machine
 * (127.0.0.1:8083, reached as api.example through stubs/hosts) that answers the app's POST calls
 * from its own seed data (stubs/server/seed.json) and the state it keeps while it runs.
 */
package stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/** A handled call: the request's JSON body (or multipart fields) and the HTTP exchange. */
class Call(val body: JsonObject, val exchange: HttpExchange, val files: Map<String, ByteArray> = emptyMap()) {
    fun str(name: String): String? = body.get(name)?.takeIf { it.isJsonPrimitive }?.asString
    fun int(name: String, default: Int): Int = str(name)?.toIntOrNull() ?: default
    fun obj(name: String): JsonObject? = body.get(name)?.takeIf { it.isJsonObject }?.asJsonObject
    val language: String get() = str("Language") ?: "VN"
}

/** Thrown by a handler to answer with OK false. */
class Refusal(message: String, val errorNumber: Int = 0) : Exception(message)

/** A handler's answer (OK true) with a message for the user. */
class Answer(val content: Any?, val message: String)

object ApiServer {
    const val PORT = 8083
    const val BASE = "http://api.example:8083"
    const val TOKEN_INVALID = 101

    val gson: Gson = GsonBuilder().serializeNulls().create()
    private val routes = HashMap<String, (Call) -> Any?>()
    private val gets = HashMap<String, (Call) -> Any?>()
    private var server: HttpServer? = null
    lateinit var seed: JsonObject
        private set
    val state = State()
    /** Pictures the app uploaded, served under /images/ by name like the placeholders. */
    val uploads = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()

    /** Registers the answer of one endpoint; paths match without case and trailing slash. */
    fun post(path: String, handler: (Call) -> Any?) {
        routes[key(path)] = handler
    }

    /** Registers a GET endpoint: its query parameters are the call's body, its answer plain JSON. */
    fun get(path: String, handler: (Call) -> Any?) {
        gets[key(path)] = handler
    }

    private fun key(path: String) = path.trim('/').lowercase()

    /** Starts the server once; later calls only return. The state starts again from the seed. */
    @Synchronized
    fun start() {
        seed = JsonParser.parseString(File(seedFile()).readText()).asJsonObject
        if (server == null) Endpoints.registerAll()
        state.reset(seed)
        if (server != null) return
        // Where the hosts file sends the app's api.example: 127.0.0.1 (stubs/hosts).
        val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("api.example"), PORT), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        http.executor = Executors.newFixedThreadPool(4)
        http.start()
        server = http
    }

    private fun seedFile(): String =
        listOf("stubs/server/seed.json", "../stubs/server/seed.json").firstOrNull { File(it).exists() }
            ?: error("stubs/server/seed.json not found")

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path
            if (exchange.requestMethod == "GET" && path.startsWith("/images/")) {
                val name = path.removePrefix("/images/")
                reply(exchange, 200, "image/png", uploads[name] ?: Placeholder.png(name))
                return
            }
            if (exchange.requestMethod == "GET" && path.startsWith("/pages/")) {
                val name = path.removePrefix("/pages/")
                val page = (listOf(seed) + seed.entrySet().mapNotNull { it.value.takeIf { v -> v.isJsonObject }?.asJsonObject })
                    .firstNotNullOfOrNull { it.getAsJsonObject("pages")?.get(name)?.asString }
                reply(exchange, if (page == null) 404 else 200, "text/html; charset=utf-8",
                    "<html><body>${page ?: "Not found"}</body></html>".toByteArray())
                return
            }
            val get = gets[key(path)]
            if (exchange.requestMethod == "GET" && get != null) {
                val query = JsonObject().apply {
                    exchange.requestURI.rawQuery.orEmpty().split("&").map { it.split("=", limit = 2) }.filter { it.size == 2 }
                        .forEach { addProperty(it[0], URLDecoder.decode(it[1], "UTF-8")) }
                }
                reply(exchange, 200, "application/json", gson.toJson(get(Call(query, exchange))).toByteArray())
                return
            }
            val handler = routes[key(path)]
            if (handler == null) {
                reply(exchange, 404, "application/json", """{"OK":false,"Message":"No such endpoint"}""".toByteArray())
                return
            }
            val bytes = exchange.requestBody.readBytes()
            val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
            val call = if (type.startsWith("multipart/")) Multipart.parse(type, bytes, exchange)
            else Call(if (bytes.isEmpty()) JsonObject() else JsonParser.parseString(String(bytes)).asJsonObject, exchange)
            val answer = try {
                handler(call).let { if (it is Answer) envelope(true, it.message, 0, it.content) else envelope(true, null, 0, it) }
            } catch (e: Refusal) {
                envelope(false, e.message, e.errorNumber, null)
            }
            reply(exchange, 200, "application/json", gson.toJson(answer).toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
            reply(exchange, 500, "application/json", """{"OK":false,"Message":"Server error"}""".toByteArray())
        }
    }

    private fun envelope(ok: Boolean, message: String?, errorNumber: Int, content: Any?): JsonObject =
        JsonObject().apply {
            addProperty("OK", ok)
            addProperty("Message", message)
            addProperty("ErrorNumber", errorNumber)
            add("Content", if (content is JsonElement) content else gson.toJsonTree(content))
        }

    private fun reply(exchange: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** The address of a placeholder image the server serves. */
    fun image(name: String) = "$BASE/images/$name.png"

    /** One page of a list: page number `index` counted from 0, pageSize items (0: all). */
    fun <T> page(items: List<T>, index: Int, pageSize: Int): List<T> {
        if (pageSize <= 0) return items
        val from = maxOf(index, 0) * pageSize
        return if (from >= items.size) emptyList() else items.subList(from, minOf(items.size, from + pageSize))
    }

    fun pageCount(size: Int, pageSize: Int) = if (pageSize <= 0) 1 else (size + pageSize - 1) / pageSize
}

fun main() {
    ApiServer.start()
    println("Stand-in API server on 127.0.0.1:${ApiServer.PORT}")
}
