package ralberen.arrays

/** Kotlin's collection plus (the elements of both, in order) under the name FeatureGate uses. */
object ArrayUtils {
    @JvmStatic
    fun <T> plus(first: Iterable<T>, second: Iterable<T>): List<T> = first + second
}
