package ralberen.arrays

/** Collection helpers under the names the Java callers use. */
object ArrayUtils {
    /** The elements of both, in order (kotlin.collections.plus). */
    @JvmStatic
    fun <T> plus(first: Iterable<T>, second: Iterable<T>): List<T> = first + second
}
