package ralberen.reader

/**
 * A publication's writing mode: left to right, right to left, CJK vertical or CJK horizontal.
 */
enum class WritingMode(val key: String) {
    LTR("ltr"),
    RTL("rtl"),
    CJK_VERTICAL("cjkv"),
    CJK_HORIZONTAL("cjkh");

    companion object {
        /** The mode of this key ("ltr", "rtl", "cjkv", "cjkh"); any other key gives LTR. */
        fun from(key: String): WritingMode = values().firstOrNull { it.key == key } ?: LTR
    }
}
