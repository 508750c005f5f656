package ralberen.livedata

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * State of one liveData { } block (as lifecycle-livedata-ktx BlockRunner): CoroutineLiveData
 * starts it in scope when active, cancels it timeoutMs after going inactive, and callback runs
 * when the block completes.
 */
internal class BlockRunner<T>(
    val liveData: CoroutineLiveData<T>,
    val block: suspend LiveDataScope<T>.() -> Unit,
    val timeoutMs: Long,
    val scope: CoroutineScope,
    val callback: () -> Unit
) {
    var job: Job? = null
    var cancelJob: Job? = null
}
