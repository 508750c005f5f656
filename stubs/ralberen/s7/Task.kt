/* Stand-in for Play services' Task (obfuscated name; Play services are not served on Maven Central). */
package ralberen.s7

/** Play services' Task under its obfuscated names: d() isSuccessful, b() result, a() exception, a(listener) addOnCompleteListener. */
abstract class g<T> {
    abstract fun d(): Boolean
    abstract fun b(): T?
    abstract fun a(): Exception?
    abstract fun a(listener: c<T>): g<T>
}

/** Play services' OnCompleteListener: a(task) is onComplete. */
interface c<T> {
    fun a(task: g<T>)
}
