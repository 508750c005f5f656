/*
 * Records one throwable as suppressed on another by invoking Throwable.addSuppressed reflectively,
 * and hands out a new DefaultRandom as the RandomSource; both methods are open so subclasses can
 * override them.
 */
package ralberen.exceptions

import java.lang.reflect.Method
import ralberen.random.DefaultRandom
import ralberen.random.RandomSource

internal open class SuppressedExceptionHelper {
    open fun addSuppressedException(cause: Throwable, exception: Throwable) {
        // If the lookup found no matching method, the call is skipped and nothing is attached.
        AddSuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun getStrategy(): RandomSource = DefaultRandom()

    private object AddSuppressedMethodHolder {
        // Throwable.addSuppressed(Throwable) looked up reflectively; null when it is not available.
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { method ->
            method.name == "addSuppressed" &&
                    method.parameterTypes.size == 1 &&
                    method.parameterTypes[0] == Throwable::class.java
        }
    }
}
