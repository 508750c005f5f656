package ralberen.lifecycle

import androidx.lifecycle.LiveData
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import ralberen.livedata.CoroutineLiveData
import ralberen.livedata.LiveDataScope

/**
 * The liveData { } builder: the block runs in context while the LiveData has active observers
 * and is cancelled timeoutInMs after the last one goes.
 */
fun <T> liveData(
    context: CoroutineContext = EmptyCoroutineContext,
    timeoutInMs: Long = 5000L,
    block: suspend LiveDataScope<T>.() -> Unit
): LiveData<T> = CoroutineLiveData(context, timeoutInMs, block)
