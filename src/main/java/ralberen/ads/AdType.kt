/*
 * Maps numeric ad type codes to constants, and any unknown code falls back to BANNER.
 */
package ralberen.ads

enum class AdType(val value: Int) {
    BANNER(3),
    DASH(1),
    FULLSCREEN(2);

    companion object {
        fun fromValue(value: Int): AdType =
            values().firstOrNull { it.value == value } ?: BANNER
    }
}
