/*
 * Maps media labels to enum constants, matching labels without regard to case, and maps unknown or
 * null labels to NONE.
 */
package ralberen.facility

enum class MediaType(val value: String) {
    NONE(value = ""),
    IMAGE(value = "Image"),
    VIDEO(value = "Video"),
    YOUTUBE_VIDEO(value = "Youtube"),
    AUDIO(value = "Audio"),
    PDF(value = "PDF");

    fun equalsTo(other: String): Boolean {
        // Because unknown labels map to NONE, calling this on NONE returns true for any
        // unrecognised string.
        return fromLabel(other) == this
    }

    companion object {
        // Case-insensitive match on the label; unknown labels map to NONE
        fun fromLabel(value: String?): MediaType {
            return values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: NONE
        }

        fun fromValue(value: String?): MediaType = fromLabel(value)
    }
}
