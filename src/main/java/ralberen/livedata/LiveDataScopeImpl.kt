/*
 * Emits values from the block on the main thread, first disposing and clearing the target's
 * disposable and then passing the value to b.
 */
package ralberen.livedata

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LiveDataScopeImpl<T>(
    var target: CoroutineLiveData<T>,
    context: CoroutineContext
) : LiveDataScope<T> {

    /**
     * Main is added last, so it overrides any dispatcher in context.
     */
    private val coroutineContext: CoroutineContext = context + Dispatchers.Main

    override suspend fun emit(value: T): Unit = withContext(coroutineContext) {
        target.disposable?.dispose()
        target.disposable = null
        target.b(value)
    }
}
