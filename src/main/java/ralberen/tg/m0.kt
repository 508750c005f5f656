package ralberen.tg

import kotlinx.coroutines.CoroutineDispatcher

/** Obfuscated kotlinx.coroutines.Dispatchers: b is IO. */
object m0 {
    @JvmField
    val b: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
}

typealias Dispatchers = m0
