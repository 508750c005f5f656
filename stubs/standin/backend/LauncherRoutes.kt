/* Stand-in backend: the start-up calls (SSL keys and device registration). */
package standin.backend

import com.google.gson.JsonObject
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64

object LauncherRoutes {
    /** Registered devices by the id the app sent: the body of their registration. */
    val devices = LinkedHashMap<String, JsonObject>()

    /** Versions answered at registration; the app (version 9) must update below them. */
    var compulsoryVersion = 9
    var latestVersion = 9

    /** When set, registration answers with this business error code instead. */
    var registrationError: Int? = null

    /** When set, the SSL keys are sent with a hash that does not match them. */
    var wrongKeyHash = false

    private val primaryKey = randomKey()
    private val secondaryKey = randomKey()

    fun register() {
        BackendServer.route("api/gtsslkysfrdvc") {
            BackendServer.plain(mapOf(
                "primaryKey" to primaryKey,
                "secondaryKey" to secondaryKey,
                "primaryHash" to if (wrongKeyHash) hash("x") else hash(pin(primaryKey)),
                "secondaryHash" to hash(pin(secondaryKey))
            ))
        }
        BackendServer.route("api/stdvcinfofrdvc") { call ->
            registrationError?.let { return@route BackendServer.error(it, "Device registration refused") }
            val id = call.string("Id") ?: ""
            devices[id] = call.body
            BackendServer.ok(mapOf(
                "deviceId" to "device-${devices.keys.indexOf(id) + 1}",
                "packageName" to "com.jainteerthmathura.myprayer",
                "appVersion" to mapOf("compulsoryVersion" to compulsoryVersion, "latestVersion" to latestVersion)
            ), BackendServer.newSessionHeaders())
        }
    }

    /** A key as the app receives it: the hex of 32 random bytes. */
    private fun randomKey(): String = ByteArray(32).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02x".format(it) }

    /** The pin the app makes of a hex key: its bytes in URL-safe base64 without padding, then "=" added and "_" made "/". */
    private fun pin(hex: String): String {
        val bytes = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        return (Base64.getUrlEncoder().withoutPadding().encodeToString(bytes) + "=").replace("_", "/")
    }

    /** The hash the app checks a pin against: SHA-256 of its UTF-8 bytes, in hex. */
    private fun hash(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
