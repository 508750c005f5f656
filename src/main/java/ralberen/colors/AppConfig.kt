package ralberen.colors

import org.json.JSONObject

/**
 * The reader's saved display settings, as AppConfigStore writes them to JSON.
 */
class AppConfig(obj: JSONObject) {
    @JvmField val font: String = obj.getString("font")
    @JvmField val fontSize: Int = obj.getInt("font_size")
    @JvmField val darkMode: Boolean = obj.getBoolean("is_night_mode")
    @JvmField val themeColor: Int = obj.getInt("theme_color_int")

    val isNightMode: Boolean get() = darkMode
    val themeColorInt: Int get() = themeColor
}
