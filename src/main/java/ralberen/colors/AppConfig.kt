package ralberen.colors

import org.json.JSONObject

/**
 * The reader's saved display settings, as AppConfigStore writes them to JSON.
 */
class AppConfig(obj: JSONObject) {
    val font: String = obj.getString("font")
    val fontSize: Int = obj.getInt("font_size")
    val isNightMode: Boolean = obj.getBoolean("is_night_mode")
    val themeColorInt: Int = obj.getInt("theme_color_int")
}
