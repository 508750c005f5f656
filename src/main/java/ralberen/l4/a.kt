package ralberen.l4

import com.folioreader.model.locators.ReadLocator

/** FolioReader's ReadLocator under its obfuscated name: a(json) is fromJson, o is LOG_TAG. */
class a(bookId: String = "", href: String = "", created: Long = 0, progression: Double = 0.0) :
    ReadLocator(bookId, href, created, progression) {
    companion object {
        @JvmField
        val o: String = ReadLocator.LOG_TAG

        @JvmStatic
        fun a(json: String?): a? = fromJson(json, a::class.java)

        /** The same place as a library locator. */
        @JvmStatic
        fun of(locator: ReadLocator?): a? = locator?.let { a(it.bookId, it.href, it.created, it.progression) }
    }
}
