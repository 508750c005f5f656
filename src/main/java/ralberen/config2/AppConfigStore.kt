/*
 * Stores an AppConfig as one JSON string under the "config" key of the default shared preferences
 * and reads it back, and also offers two network helpers: reading the charset from a connection's
 * content type and picking a port that can be bound.
 */
package ralberen.config2

import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import java.io.IOException
import java.net.ServerSocket
import java.net.URLConnection
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import ralberen.colors.AppConfig

class AppConfigStore{

    companion object{
        private val tag: String = "a"

        fun saveConfig(ctx: Context?, config: AppConfig) {
            val json = JSONObject()
            try {
                json.put("font", config.font)
                json.put("font_size",config.fontSize)
                json.put("is_night_mode", config.isNightMode)
                json.put("theme_color_int",config.themeColorInt)

                val jsonString = json.toString()
                val editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                editor.putString("config", jsonString)
                // commit writes synchronously on the calling thread; a JSON failure skips the
                // write and is only logged.
                editor.commit()
            } catch (ex: JSONException) {
                Log.e(tag, ex.message)
            }
        }

        @JvmStatic
        fun loadConfig(ctx: Context?): AppConfig? {
            // Returns null when nothing was saved or the stored string is not valid JSON.
            val json = PreferenceManager.getDefaultSharedPreferences(ctx).getString("config", null) ?: return null
            try {
                val obj = JSONObject(json)
                return AppConfig(obj)
            } catch (ex: JSONException) {
                Log.e(tag, ex.message)
                return null
            }
        }

        fun charset(connection: URLConnection): String {
            val types = connection.contentType.split(";").dropLastWhile { it.isEmpty() }
            types.forEach {
                val trimmed = it.trim { c -> c <= ' ' }
                // Example: "text/html; charset=ISO-8859-1" splits into two parts, and the trimmed
                // second part matches, giving "ISO-8859-1" with its case kept because substring
                // reads the trimmed text; an empty value or no charset part gives "UTF-8".
                if (trimmed.lowercase(Locale.getDefault()).startsWith("charset=")) {
                    val charset = trimmed.substring("charset=".length)
                    return if (charset.isNullOrEmpty()) "UTF-8" else charset
                }
            }
            return "UTF-8"
        }

        @Throws(IOException::class)
        fun availablePort(portNumber: Int): Int {
            // Binding the requested port proves it free; on any failure, port 0 lets the system
            // choose one. The socket is closed on return, so the number is checked, not held.
            return try {
                ServerSocket(portNumber).use {
                    Log.d(tag, "-> getAvailablePortNumber -> portNumber $portNumber available")
                    return portNumber
                }
            } catch (ex: java.lang.Exception) {
                ServerSocket(0).use {
                    Log.w(tag, "-> getAvailablePortNumber -> portNumber $portNumber not available, ${it.localPort} is available")
                    return it.localPort
                }
            }
        }
    }

}
