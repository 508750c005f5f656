/*
 * Stand-in for the app's backend (the real server can't be had here): a small HTTP server on
 * 127.0.0.1 that serves the app's POST /app/api/<name> calls from in-memory state, computing each
 * answer from what the app sent. Each area of the app registers its calls in its own *Routes file.
 * Tests and the start command start it and point the app at it with the system property
 * "backend.url" (read by RetrofitObject).
 */
package standin.backend

import android.os.SystemClock
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

/** One call as the app sent it. */
class Call(val path: String, val headers: Map<String, String>, val bytes: ByteArray) {
    val body: JsonObject by lazy {
        val text = String(bytes, Charsets.UTF_8)
        try {
            JsonParser.parseString(text).let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
        } catch (e: Exception) {
            JsonObject() // not JSON (multipart): read bytes
        }
    }
    /** The session this call belongs to, from the cookie that setDeviceInfo or login issued. */
    val sessionId: String? get() = headers["cookie"]?.split(";")?.map { it.trim() }?.firstOrNull { it.startsWith("sid=") }?.removePrefix("sid=")

    fun string(key: String): String? = body.str(key)
    fun int(key: String): Int? = body.int(key)

    /** The parts of a multipart/form-data body: name to (file name or null, bytes). */
    val parts: Map<String, Pair<String?, ByteArray>> by lazy {
        val boundary = headers["content-type"]?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) return@lazy emptyMap()
        // ISO-8859-1 maps every byte to one char, so the file bytes survive the split.
        String(bytes, Charsets.ISO_8859_1).split("--$boundary").mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            if (head.isEmpty()) return@mapNotNull null
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            val body = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            name to (file to body.toByteArray(Charsets.ISO_8859_1))
        }.toMap()
    }
}

fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
fun JsonObject.int(key: String): Int? = get(key)?.takeUnless { it.isJsonNull }?.asInt

/** One answer: status, JSON body, and the extra headers to send. */
class Reply(val status: Int, val bytes: ByteArray, val headers: Map<String, String> = emptyMap(), val contentType: String = "application/json; charset=UTF-8") {
    constructor(status: Int, body: String, headers: Map<String, String> = emptyMap()) : this(status, body.toByteArray(Charsets.UTF_8), headers)
}

object BackendServer {
    val gson: Gson = GsonBuilder().serializeNulls().create()
    private val routes = HashMap<String, (Call) -> Reply>()
    private val rawRoutes = HashMap<String, (Call) -> Reply>()
    private val sessions = AtomicInteger()
    private var server: HttpServer? = null

    /** Every call the app made, in order, by path (tests read it). */
    val calls = mutableListOf<Call>()

    val baseUrl: String get() = "http://127.0.0.1:${server!!.address.port}/app/"

    /** One page of a list as ContinueFetchModel: page index from 1, page length rows (0: all). */
    fun page(list: List<Any>, index: Int, length: Int): Map<String, Any> {
        val size = if (length > 0) length else list.size.coerceAtLeast(1)
        val from = ((index.coerceAtLeast(1) - 1) * size).coerceAtMost(list.size)
        return mapOf("data" to list.subList(from, (from + size).coerceAtMost(list.size)), "currentIndex" to index,
            "totalPage" to (list.size + size - 1) / size, "totalRecords" to list.size)
    }

    /**
     * The calls the app makes before sign-in (start-up, login, OTP, password, terms, registration and its
     * location list) and those of its plain client, which sends no session (countries and states, gallery).
     */
    private val open = setOf("api/gtsslkysfrdvc", "api/stdvcinfofrdvc", "api/vrfymblfrdvc", "api/vrfyotpfrdvc", "api/rsndotpfrdvc",
        "api/lgnwthpswrdfrdvc", "api/frgtpswrdfrdvc", "api/stnwpswrdfrdvc", "api/acpttrmsfrdvc", "api/gtlctnlstfrdvc", "api/rgstrusrfrdvc",
        "api/gtctyfrdvc", "api/gtstatefrdvc", "api/gtmdiaglryfrdvc", "api/gtallmdiaglrylstfrdvc")

    /** Registers an api/<name> call; all but the open ones answer 401 without a signed-in session. */
    fun route(path: String, handler: (Call) -> Reply) {
        routes[path] = if (path in open) handler else { call -> LoginRoutes.userOf(call)?.let { handler(call) } ?: error(401, "Not logged in") }
    }

    /** Registers a non-API path (files, pages) served as it is; a path ending in / serves each file in that folder. */
    fun rawRoute(path: String, handler: (Call) -> Reply) { rawRoutes[path] = handler }

    /** The standard envelope: {data, errorViewModel, statusCode}. */
    fun ok(data: Any?, headers: Map<String, String> = emptyMap()): Reply =
        Reply(200, gson.toJson(envelope(gson.toJsonTree(data), null)), headers)

    /** A business error: HTTP 200 with errorViewModel {code, message}. */
    fun error(code: Int, message: String): Reply =
        Reply(200, gson.toJson(envelope(JsonNull.INSTANCE, JsonObject().apply { addProperty("code", code); addProperty("message", message) })))

    /** A body sent as it is, without the envelope. */
    fun plain(data: Any?): Reply = Reply(200, gson.toJson(data))

    /** The session headers the app captures from a 200 and replays (Id1, Id2, Id3, SRToken, cookie). */
    fun newSessionHeaders(): Map<String, String> {
        val n = sessions.incrementAndGet()
        return mapOf("Id1" to "id1-$n", "Id2" to "id2-$n", "Id3" to "id3-$n", "SRToken" to "srt-$n", "Set-Cookie" to "sid=$n; Path=/")
    }

    private fun envelope(data: JsonElement, error: JsonObject?) = JsonObject().apply {
        add("data", data)
        add("errorViewModel", error ?: JsonNull.INSTANCE)
        addProperty("statusCode", 200)
    }

    @Synchronized
    fun start(): BackendServer {
        if (server != null) return this
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext("/") { exchange -> handle(exchange) }
        s.start()
        server = s
        Routes.registerAll()
        return this
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /**
     * An API call takes a phone network's time, counted on the app's clock (under Robolectric it moves
     * as the host lets time pass): at least one frame, 16 ms, so a screen's first frame comes before the
     * answers to the calls it made while starting. At most 2 s of real time, should that clock stand.
     */
    private fun travel() {
        val due = SystemClock.uptimeMillis() + 16
        val end = System.currentTimeMillis() + 2000
        while (SystemClock.uptimeMillis() < due && System.currentTimeMillis() < end) Thread.sleep(2)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/")
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(";") }
        val call = Call(path.removePrefix("app/"), headers, exchange.requestBody.readBytes())
        synchronized(calls) { calls.add(call) }
        val handler = routes[call.path] ?: rawRoutes[path] ?: rawRoutes[path.substringBeforeLast('/') + "/"]
        if (routes.containsKey(call.path)) travel()
        val reply = try {
            handler?.invoke(call) ?: Reply(404, "")
        } catch (e: Exception) {
            Reply(500, "")
        }
        val bytes = reply.bytes
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
