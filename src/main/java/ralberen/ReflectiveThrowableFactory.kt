package ralberen

import java.lang.reflect.Constructor
import kotlin.jvm.internal.Lambda

/**
 * Creates a copy of an exception through [constructor], with the original as
 * its cause. [kind] selects the constructor's argument list:
 *   0 -> (message, cause), 1 -> (cause), 2 -> (message), 3 -> ()
 * Returns null if the copy cannot be created.
 */
class ReflectiveThrowableFactory(
    val kind: Int,
    val constructor: Any,
) : Lambda<Throwable?>(1), (Throwable) -> Throwable? {
    override fun invoke(cause: Throwable): Throwable? {
        // Only kinds 0 to 3 are defined
        if (kind !in 0..3) throw NullPointerException()
        // Any failure here, including bad casts or constructor exceptions, yields null instead of
        // throwing.
        return runCatching {
            val ctor = constructor as Constructor<*>
            when (kind) {
                0 -> ctor.newInstance(cause.message, cause) as Throwable
                1 -> ctor.newInstance(cause) as Throwable
                // Kinds 2 and 3 take no cause argument, so the cause is attached afterwards.
                2 -> (ctor.newInstance(cause.message) as Throwable).apply { initCause(cause) }
                else -> (ctor.newInstance() as Throwable).apply { initCause(cause) }
            }
        }.getOrNull()
    }
}
