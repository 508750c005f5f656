package ralberen.config

/** The app's languages: the id stored under "plng" and the locale code it selects. */
enum class Language(val id: Int, val code: String) {
    ENGLISH(1, "en"),
    HINDI(2, "hi");

    companion object {
        /** Unknown ids give English. */
        @JvmStatic fun getCode(id: Int): String = values().firstOrNull { it.id == id }?.code ?: ENGLISH.code
        @JvmStatic fun getCodeForId(id: Int): String = getCode(id)
    }
}
