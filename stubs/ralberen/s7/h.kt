/* Stand-in for Play services' TaskCompletionSource (obfuscated name; Play services are not served on Maven Central). */
package ralberen.s7

/**
 * Play services' TaskCompletionSource: [a] is its task, which a(result) or a(exception) completes
 * once; listeners added before or after completion are told.
 */
class h<T> {
    private var done = false
    private var result: T? = null
    private var failure: Exception? = null
    private val listeners = ArrayList<c<T>>()

    @JvmField
    val a: g<T> = object : g<T>() {
        override fun d(): Boolean = synchronized(listeners) { done && failure == null }
        override fun b(): T? = synchronized(listeners) { result }
        override fun a(): Exception? = synchronized(listeners) { failure }
        override fun a(listener: c<T>): g<T> {
            val now = synchronized(listeners) { if (!done) listeners.add(listener); done }
            if (now) listener.a(this)
            return this
        }
    }

    fun a(value: T) = complete(value, null)

    fun a(exception: Exception) = complete(null, exception)

    private fun complete(value: T?, exception: Exception?) {
        val waiting = synchronized(listeners) {
            check(!done) { "Task is already complete" }
            done = true
            result = value
            failure = exception
            ArrayList(listeners).also { listeners.clear() }
        }
        for (listener in waiting) listener.a(a)
    }
}
