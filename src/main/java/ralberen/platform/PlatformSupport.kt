package ralberen.platform

import ralberen.exceptions.SuppressedExceptionHelper
import ralberen.random.RandomSource

/**
 * The platform's implementations (addSuppressed, the default random source), as held by
 * [SuppressedExceptionHelper].
 */
object PlatformSupport {
    private val implementations = SuppressedExceptionHelper()

    fun defaultRandom(): RandomSource = implementations.getStrategy()
}
