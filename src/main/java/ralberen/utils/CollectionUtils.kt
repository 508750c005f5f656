package ralberen.utils

/** Small list helpers. */
object CollectionUtils {
    /** The given values that are present, in order (a participant's first and last name). */
    @JvmStatic
    fun <T> toList(vararg items: T?): List<T> = items.filterNotNull()
}
